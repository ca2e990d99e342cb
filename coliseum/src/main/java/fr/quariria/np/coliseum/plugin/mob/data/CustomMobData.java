package fr.quariria.np.coliseum.plugin.mob.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.np.core.utils.YamlComment;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.DyeColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Panda;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Rabbit;
import org.bukkit.inventory.ItemStack;

/**
 * Data model for a "custom mob" - a mapping of a vanilla {@link EntityType} to a
 * fully-customized spawn: its name/boss bar, any potion effects it has from the start, and a full
 * set of vanilla attribute overrides, named to match Bukkit/Paper's own {@code Attribute} enum.
 * <p>
 * Each field carries a {@link YamlComment} so a server admin reading/hand-editing the saved
 * {@code .yml} file directly can tell what each one does.
 * <p>
 * Per-type extras (e.g. a slime's size, a wolf's collar) only apply when the chosen
 * {@link #entityType} supports them.
 */
@Getter
@Setter
@Accessors(chain = true)
public class CustomMobData extends AbstractModuleData<String> {

	/** Vanilla entity type this custom mob is based on. */
	@YamlComment("Vanilla entity type this custom mob is based on")
	private EntityType entityType = EntityType.ZOMBIE;

	/** Display name shown in-game (supports '&' color codes and '#RRGGBB' hex codes directly), distinct from this mob's file/id, empty = no custom name. */
	@YamlComment("Display name shown in-game (supports '&' color codes and '#RRGGBB' hex codes directly), distinct from this mob's file/id, empty = no custom name")
	private String customName = "";

	/** Boss bar color shown to nearby players while this mob is alive, NONE = no boss bar. */
	@YamlComment("Boss bar color shown to nearby players while this mob is alive, NONE = no boss bar")
	private MobBossBarColor bossBarColor = MobBossBarColor.NONE;

	/** Boss bar segmentation style, only relevant when bossBarColor is not NONE. */
	@YamlComment("Boss bar segmentation style, only relevant when bossBarColor is not NONE")
	private BarStyle bossBarStyle = BarStyle.SOLID;

	/** Boss bar visible range in blocks, only relevant when bossBarColor is not NONE. */
	@YamlComment("Boss bar visible range in blocks, only relevant when bossBarColor is not NONE")
	private double bossBarRange = 64.0D;

	/** Entity scale, vanilla range is 0.0625 to 16.0. */
	@YamlComment("Entity scale, vanilla range is 0.0625 to 16.0")
	private double scale = 1.0D;

	/** Spawns as the baby variant (only applies to entity types that support aging). */
	@YamlComment("Spawns as the baby variant (only applies to entity types that support aging)")
	private boolean baby = false;

	/** Id of another custom mob template (see MobManager) this mob rides as a mount when spawned, null/blank = no mount. */
	@YamlComment("Id of another custom mob template (see MobManager) this mob rides as a mount when spawned, null/blank = no mount")
	private String mount;

	/** Id of a BetterModel model (a .bbmodel file name in BetterModel/models) rendered over this mob when spawned, empty = vanilla look - ignored if BetterModel isn't installed or no longer has that model. */
	@YamlComment("Id of a BetterModel model (a .bbmodel file name in BetterModel/models) rendered over this mob when spawned, empty = vanilla look - ignored if BetterModel isn't installed or no longer has that model")
	private String model = "";

	/** Never despawns due to distance/time from any player (Bukkit's 'persistence required'). */
	@YamlComment("Never despawns due to distance/time from any player (Bukkit's 'persistence required')")
	private boolean persistent = true;

	/** AI behavior - DEFAULT keeps the entity type's own vanilla AI, NO_AI freezes it in place (still damageable/knockback-able, useful for a stationary target dummy), PLAYER_HOSTILE only ever targets/damages players (never another mob) and is never passive/neutral toward them. */
	@YamlComment("AI behavior - DEFAULT keeps the entity type's own vanilla AI, NO_AI freezes it in place (still damageable/knockback-able, useful for a stationary target dummy), PLAYER_HOSTILE only ever targets/damages players (never another mob) and is never passive/neutral toward them")
	private MobAiMode aiMode = MobAiMode.DEFAULT;

	/** Glowing outline visible through walls. */
	@YamlComment("Glowing outline visible through walls")
	private boolean glowing = false;

	/** Cannot take any damage from any source. */
	@YamlComment("Cannot take any damage from any source")
	private boolean invulnerable = false;

	/** Suppresses ambient/idle sounds. */
	@YamlComment("Suppresses ambient/idle sounds")
	private boolean silent = false;

	/** Whether gravity pulls this entity down at all - false makes it float in place. */
	@YamlComment("Whether gravity pulls this entity down at all - false makes it float in place")
	private boolean gravityEnabled = true;

	/** Maximum health (Attribute.MAX_HEALTH). */
	@YamlComment("Maximum health (Attribute.MAX_HEALTH)")
	private double maxHealth = 20D;

	/** Points awarded to whoever gets credit for killing this mob - read by arena/game/ArenaGame#awardKillPoints to feed the in-game sidebar scoreboard. */
	@YamlComment("Points awarded to whoever gets credit for killing this mob (CDC: 'Points \u00e0 la mort d'un mob, valeur d\u00e9finie par mob') - read by arena/game/ArenaGame#awardKillPoints to feed the in-game sidebar scoreboard")
	private int killPoints = 10;

	/** Vanilla XP orbs dropped on death - -1 (the default) leaves this entity type's own natural vanilla amount untouched, any other value overrides it. */
	@YamlComment("Vanilla XP orbs dropped on death - -1 (the default) leaves this entity type's own natural vanilla amount untouched, any other value overrides it")
	private int experienceDrop = -1;

	/** Potion effects applied to this mob on spawn. */
	@YamlComment("Potion effects applied to this mob on spawn")
	private List<MobEffectData> effects = new ArrayList<>();

	/** Melee attack damage (Attribute.ATTACK_DAMAGE). */
	@YamlComment("Melee attack damage (Attribute.ATTACK_DAMAGE)")
	private double attackDamage = 2D;

	/** Attack speed (Attribute.ATTACK_SPEED). */
	@YamlComment("Attack speed (Attribute.ATTACK_SPEED)")
	private double attackSpeed = 4D;

	/** Movement speed (Attribute.MOVEMENT_SPEED). */
	@YamlComment("Movement speed (Attribute.MOVEMENT_SPEED)")
	private double movementSpeed = 0.23D;

	/** Raw armor value, independent of worn armor pieces (Attribute.ARMOR). */
	@YamlComment("Raw armor value, independent of worn armor pieces (Attribute.ARMOR)")
	private double armor = 0D;

	/** Armor toughness (Attribute.ARMOR_TOUGHNESS). */
	@YamlComment("Armor toughness (Attribute.ARMOR_TOUGHNESS)")
	private double armorToughness = 0D;

	/** Resistance to being knocked back, 0-1 (Attribute.KNOCKBACK_RESISTANCE). */
	@YamlComment("Resistance to being knocked back, 0-1 (Attribute.KNOCKBACK_RESISTANCE)")
	private double knockbackResistance = 0D;

	/** Knockback force dealt to players on hit (Attribute.ATTACK_KNOCKBACK). */
	@YamlComment("Knockback force dealt to players on hit (Attribute.ATTACK_KNOCKBACK)")
	private double attackKnockback = 0D;

	/** Detection/aggro range (Attribute.FOLLOW_RANGE). */
	@YamlComment("Detection/aggro range (Attribute.FOLLOW_RANGE)")
	private double followRange = 16D;

	/** Fall damage multiplier, 0 = immune to fall damage (Attribute.FALL_DAMAGE_MULTIPLIER). */
	@YamlComment("Fall damage multiplier, 0 = immune to fall damage (Attribute.FALL_DAMAGE_MULTIPLIER)")
	private double fallDamageMultiplier = 1D;

	/** Block height this entity can walk up without jumping (Attribute.STEP_HEIGHT). */
	@YamlComment("Block height this entity can walk up without jumping (Attribute.STEP_HEIGHT)")
	private double stepHeight = 0.6D;

	/** Gravity acceleration strength, independent of gravityEnabled above (Attribute.GRAVITY). */
	@YamlComment("Gravity acceleration strength, independent of gravityEnabled above (Attribute.GRAVITY)")
	private double gravity = 0.08D;

	/** Jump strength (Attribute.JUMP_STRENGTH). */
	@YamlComment("Jump strength (Attribute.JUMP_STRENGTH)")
	private double jumpStrength = 0.42D;

	/** Fall distance (blocks) before fall damage starts applying (Attribute.SAFE_FALL_DISTANCE). */
	@YamlComment("Fall distance (blocks) before fall damage starts applying (Attribute.SAFE_FALL_DISTANCE)")
	private double safeFallDistance = 3D;

	/** Multiplier on how long this entity burns once set on fire (Attribute.BURNING_TIME). */
	@YamlComment("Multiplier on how long this entity burns once set on fire (Attribute.BURNING_TIME)")
	private double burningTime = 1D;

	/** Resistance to explosion knockback, 0-1 (Attribute.EXPLOSION_KNOCKBACK_RESISTANCE). */
	@YamlComment("Resistance to explosion knockback, 0-1 (Attribute.EXPLOSION_KNOCKBACK_RESISTANCE)")
	private double explosionKnockbackResistance = 0D;

	/** Movement speed multiplier while sneaking (Attribute.SNEAKING_SPEED). */
	@YamlComment("Movement speed multiplier while sneaking (Attribute.SNEAKING_SPEED)")
	private double sneakingSpeed = 0.3D;

	/** Chance to call zombie reinforcements when attacked, 0 = never (Attribute.SPAWN_REINFORCEMENTS, zombie family only). */
	@YamlComment("Chance to call zombie reinforcements when attacked, 0 = never (Attribute.SPAWN_REINFORCEMENTS, zombie family only)")
	private double spawnReinforcements = 0D;

	// --- Equipment ---

	/** Helmet item, including any enchantments/armor trim set directly on it. */
	@YamlComment("Helmet item, including any enchantments/armor trim set directly on it")
	private ItemStack helmet;

	/** Chestplate item, including any enchantments/armor trim set directly on it. */
	@YamlComment("Chestplate item, including any enchantments/armor trim set directly on it")
	private ItemStack chestplate;

	/** Leggings item, including any enchantments/armor trim set directly on it. */
	@YamlComment("Leggings item, including any enchantments/armor trim set directly on it")
	private ItemStack leggings;

	/** Boots item, including any enchantments/armor trim set directly on it. */
	@YamlComment("Boots item, including any enchantments/armor trim set directly on it")
	private ItemStack boots;

	/** Main hand item. */
	@YamlComment("Main hand item")
	private ItemStack mainHand;

	/** Off hand item. */
	@YamlComment("Off hand item")
	private ItemStack offHand;

	/** Chance (0-1) that the helmet drops on death. */
	@YamlComment("Chance (0-1) that the helmet drops on death")
	private double helmetDropChance = 0D;

	/** Chance (0-1) that the chestplate drops on death. */
	@YamlComment("Chance (0-1) that the chestplate drops on death")
	private double chestplateDropChance = 0D;

	/** Chance (0-1) that the leggings drop on death. */
	@YamlComment("Chance (0-1) that the leggings drop on death")
	private double leggingsDropChance = 0D;

	/** Chance (0-1) that the boots drop on death. */
	@YamlComment("Chance (0-1) that the boots drop on death")
	private double bootsDropChance = 0D;

	/** Chance (0-1) that the main hand item drops on death. */
	@YamlComment("Chance (0-1) that the main hand item drops on death")
	private double mainHandDropChance = 0D;

	/** Chance (0-1) that the off hand item drops on death. */
	@YamlComment("Chance (0-1) that the off hand item drops on death")
	private double offHandDropChance = 0D;

	/** Weapon settings for the main hand item: its usage range, plus everything else while it is a ranged weapon (see mob/weapon/). */
	@YamlComment("Weapon settings for the main hand item: its usage range, plus everything else while it is a ranged weapon (see mob/weapon/)")
	private MobWeaponData mainHandWeapon = new MobWeaponData();

	/** Weapon settings for the off hand item: its usage range, plus everything else while it is a ranged weapon (see mob/weapon/). */
	@YamlComment("Weapon settings for the off hand item: its usage range, plus everything else while it is a ranged weapon (see mob/weapon/)")
	private MobWeaponData offHandWeapon = new MobWeaponData();

	/** Additional items dropped on death, on top of the equipped items above. */
	@YamlComment("Additional items dropped on death, on top of the equipped items above")
	private List<MobDropData> extraDrops = new ArrayList<>();

	/** Whether this mob drops its normal (vanilla loot table) items on death - independent of equipment/extraDrops, which always roll regardless of this. Defaults to false: an arena mob's loot is expected to be entirely admin-authored (equipment/extraDrops), not vanilla's own table. */
	@YamlComment("Whether this mob drops its normal (vanilla loot table) items on death - independent of equipment/extraDrops, which always roll regardless of this. Defaults to false: an arena mob's loot is expected to be entirely admin-authored (equipment/extraDrops), not vanilla's own table")
	private boolean vanillaDropsEnabled = false;

	// --- Per-entity-type extras - each only applies for a matching entityType ---

	/** Piglin/Piglin Brute/Hoglin only: prevents converting into a Zombified Piglin/Zoglin. */
	@YamlComment("Piglin/Piglin Brute/Hoglin only: prevents converting into a Zombified Piglin/Zoglin")
	private boolean immuneToZombification = false;

	/** Zombie family/Skeleton family only: prevents catching fire in daylight. */
	@YamlComment("Zombie family/Skeleton family only: prevents catching fire in daylight")
	private boolean noBurnInDay = false;

	/** Slime/Magma Cube only: vanilla 'Size' - unlike {@link #scale}, this also drives health/damage/how many smaller slimes spawn on death. */
	@YamlComment("Slime/Magma Cube only: vanilla 'Size' - unlike scale above, this also drives health/damage/how many smaller slimes spawn on death")
	private int slimeSize = 1;

	/** Phantom only: vanilla 'Size' - affects hitbox/model size. */
	@YamlComment("Phantom only: vanilla 'Size' - affects hitbox/model size")
	private int phantomSize = 0;

	/** Creeper only: charged/powered creeper (bigger explosion). */
	@YamlComment("Creeper only: charged/powered creeper (bigger explosion)")
	private boolean creeperPowered = false;

	/** Creeper only: explosion radius. */
	@YamlComment("Creeper only: explosion radius")
	private int creeperExplosionRadius = 3;

	/** Creeper only: fuse duration in ticks before exploding. */
	@YamlComment("Creeper only: fuse duration in ticks before exploding")
	private int creeperFuseTicks = 30;

	/** Creeper only: potion effects left on the ground (lingering cloud) when this creeper dies, empty = no cloud at all - replaces vanilla's own behavior of leaking this creeper's active effects (see {@link #effects}) into an explosion cloud when charged, which MobDeathListener always suppresses regardless of this list. */
	@YamlComment("Creeper only: potion effects left on the ground (lingering cloud) when this creeper dies, empty = no cloud at all - replaces vanilla's own behavior of leaking this creeper's active effects (see effects above) into an explosion cloud when charged, which MobDeathListener always suppresses regardless of this list")
	private List<MobEffectData> groundEffects = new ArrayList<>();

	/** Creeper only: radius/duration/shrinking of the {@link #groundEffects} cloud above - doesn't shrink by default, like before this setting existed. */
	@YamlComment("Creeper only: radius/duration/shrinking of the groundEffects cloud above - doesn't shrink by default, like before this setting existed")
	private MobCloudData groundCloud = new MobCloudData().setShrink(false);

	/** Ghast only: explosion power (yield) of the fireballs this ghast shoots, same scale as a creeper's explosion radius - vanilla default is 1.0. */
	@YamlComment("Ghast only: explosion power (yield) of the fireballs this ghast shoots, same scale as a creeper's explosion radius - vanilla default is 1.0")
	private double ghastFireballPower = 1.0D;

	/** Wither only: invulnerability ticks at spawn, 0 = skip the intro shield phase entirely (vanilla default 220). */
	@YamlComment("Wither only: invulnerability ticks at spawn, 0 = skip the intro shield phase entirely (vanilla default 220)")
	private int witherInvulnerabilityTicks = 220;

	/** Sheep only: wool color. */
	@YamlComment("Sheep only: wool color")
	private DyeColor sheepColor = DyeColor.WHITE;

	/** Sheep only: spawns already sheared. */
	@YamlComment("Sheep only: spawns already sheared")
	private boolean sheepSheared = false;

	/** Wolf only: collar color. */
	@YamlComment("Wolf only: collar color")
	private DyeColor wolfCollarColor = DyeColor.RED;

	/** Wolf only: spawns already angry. */
	@YamlComment("Wolf only: spawns already angry")
	private boolean wolfAngry = false;

	/** Cat only: collar color. */
	@YamlComment("Cat only: collar color")
	private DyeColor catCollarColor = DyeColor.RED;

	/** Parrot only: color variant. */
	@YamlComment("Parrot only: color variant")
	private Parrot.Variant parrotVariant = Parrot.Variant.RED;

	/** Rabbit only: type variant, includes THE_KILLER_BUNNY (a hostile variant that attacks players). */
	@YamlComment("Rabbit only: type variant, includes THE_KILLER_BUNNY (a hostile variant that attacks players)")
	private Rabbit.Type rabbitType = Rabbit.Type.BROWN;

	/** Fox only: type variant (also changes native biome look). */
	@YamlComment("Fox only: type variant (also changes native biome look)")
	private Fox.Type foxType = Fox.Type.RED;

	/** Panda only: main gene - AGGRESSIVE pandas will attack players, unlike other genes. */
	@YamlComment("Panda only: main gene - AGGRESSIVE pandas will attack players, unlike other genes")
	private Panda.Gene pandaGene = Panda.Gene.NORMAL;

	/** Llama/Trader Llama only: color variant. */
	@YamlComment("Llama/Trader Llama only: color variant")
	private Llama.Color llamaColor = Llama.Color.WHITE;

	/** Shulker only: color. */
	@YamlComment("Shulker only: color")
	private DyeColor shulkerColor = DyeColor.PURPLE;

}
