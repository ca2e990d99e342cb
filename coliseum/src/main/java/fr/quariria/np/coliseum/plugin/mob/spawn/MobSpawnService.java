package fr.quariria.np.coliseum.plugin.mob.spawn;

import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.ai.MobHostileAi;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobAiMode;
import fr.quariria.np.coliseum.plugin.mob.model.MobBetterModelSupport;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobPotionSync;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponAi;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Hoglin;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Panda;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.PiglinAbstract;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Shulker;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Spawns a {@link CustomMobData} template: the entity with every setting of the template, its
 * boss bar, its AI, its mount and its model. Drops, XP, the creeper ground cloud, the ghast
 * fireball power and the daylight burn are read later from the {@link MobPdcKeys#MOB_ID} tag by
 * the listeners of this package.
 */
public final class MobSpawnService {

    /** '&' colour codes and '&#RRGGBB' hex codes, as in the editor's preview. */
    private static final LegacyComponentSerializer LEGACY_AMPERSAND = LegacyComponentSerializer.legacyAmpersand();
    /** Boss bar titles and Spigot names keep hex colours. */
    private static final LegacyComponentSerializer LEGACY_SECTION = LegacyComponentSerializer.builder()
            .hexColors().useUnusualXRepeatedCharacterHexFormat().build();
    /** A '#RRGGBB' written without its '&', which the template documentation allows. */
    private static final Pattern BARE_HEX = Pattern.compile("(?<!&)#(?=[0-9a-fA-F]{6})");
    /** Boss bar refresh period (ticks). */
    private static final long BOSS_BAR_PERIOD = 5L;

    private MobSpawnService() {
    }

    /**
     * Spawns {@code data} at {@code location}, on the main thread.
     *
     * @return the spawned entity (the rider when the template has a mount), or null when the
     *         template's type cannot be spawned there or the spawn was cancelled
     */
    public static LivingEntity spawn(CustomMobData data, Location location) {
        return spawn(data, location, new HashSet<>());
    }

    /** {@code chain} holds the templates being spawned, so two templates riding each other stop. */
    private static LivingEntity spawn(CustomMobData data, Location location, Set<String> chain) {
        EntityType type = data.getEntityType();
        if (type == null || !type.isSpawnable() || !type.isAlive() || location.getWorld() == null
                || !chain.add(data.getUniqueDataId())) {
            return null;
        }
        Component name = data.getCustomName() == null || data.getCustomName().isBlank() ? null
                : LEGACY_AMPERSAND.deserialize(BARE_HEX.matcher(data.getCustomName()).replaceAll("&#"));
        // Everything but the AI, the mount and the model is set before the entity joins the world.
        LivingEntity entity = location.getWorld().spawn(location,
                type.getEntityClass().asSubclass(LivingEntity.class), living -> configure(living, data, name));
        if (!entity.isValid()) {
            return null;
        }

        if (entity instanceof Mob mob) {
            // The hostile AI replaces the move/look goals, so it runs before the weapon AI adds its
            // own; the weapon AI reads the equipment set in configure.
            if (data.getAiMode() == MobAiMode.PLAYER_HOSTILE) {
                MobHostileAi.start(mob, data);
            }
            MobWeaponAi.start(mob, data);
        }
        data.getBossBarColor().toBarColor().ifPresent(color -> showBossBar(entity, data,
                Bukkit.createBossBar(name == null ? entity.getName() : LEGACY_SECTION.serialize(name),
                        color, data.getBossBarStyle())));

        String mountId = data.getMount();
        CustomMobData mountData = mountId == null || mountId.isBlank() ? null
                : NPColiseumPlugin.getMobManager().getData().get(mountId);
        LivingEntity mount = mountData == null ? null : spawn(mountData, location, chain);
        if (mount != null) {
            mount.addPassenger(entity);
        }
        MobBetterModelSupport.apply(entity, data.getModel());
        return entity;
    }

    private static void configure(LivingEntity entity, CustomMobData data, Component name) {
        entity.getPersistentDataContainer().set(MobPdcKeys.MOB_ID, PersistentDataType.STRING, data.getUniqueDataId());
        if (name != null) {
            if (PlatformUtils.isPaper()) {
                entity.customName(name);
            } else {
                entity.setCustomName(LEGACY_SECTION.serialize(name));
            }
        }

        // The type fields first: a slime's size resets its health, damage and speed.
        applyTypeFields(entity, data);
        Map<Attribute, Double> stats = Map.ofEntries(
                Map.entry(Attribute.SCALE, data.getScale()),
                Map.entry(Attribute.MAX_HEALTH, data.getMaxHealth()),
                Map.entry(Attribute.ATTACK_DAMAGE, data.getAttackDamage()),
                Map.entry(Attribute.ATTACK_SPEED, data.getAttackSpeed()),
                Map.entry(Attribute.MOVEMENT_SPEED, data.getMovementSpeed()),
                Map.entry(Attribute.ARMOR, data.getArmor()),
                Map.entry(Attribute.ARMOR_TOUGHNESS, data.getArmorToughness()),
                Map.entry(Attribute.KNOCKBACK_RESISTANCE, data.getKnockbackResistance()),
                Map.entry(Attribute.ATTACK_KNOCKBACK, data.getAttackKnockback()),
                Map.entry(Attribute.FOLLOW_RANGE, data.getFollowRange()),
                Map.entry(Attribute.FALL_DAMAGE_MULTIPLIER, data.getFallDamageMultiplier()),
                Map.entry(Attribute.STEP_HEIGHT, data.getStepHeight()),
                Map.entry(Attribute.GRAVITY, data.getGravity()),
                Map.entry(Attribute.JUMP_STRENGTH, data.getJumpStrength()),
                Map.entry(Attribute.SAFE_FALL_DISTANCE, data.getSafeFallDistance()),
                Map.entry(Attribute.BURNING_TIME, data.getBurningTime()),
                Map.entry(Attribute.EXPLOSION_KNOCKBACK_RESISTANCE, data.getExplosionKnockbackResistance()),
                Map.entry(Attribute.SNEAKING_SPEED, data.getSneakingSpeed()),
                Map.entry(Attribute.SPAWN_REINFORCEMENTS, data.getSpawnReinforcements()));
        stats.forEach((attribute, value) -> {
            // Types without the attribute (e.g. attack damage on a sheep) skip it.
            AttributeInstance instance = entity.getAttribute(attribute);
            if (instance != null) {
                instance.setBaseValue(value);
            }
        });
        entity.setHealth(entity.getAttribute(Attribute.MAX_HEALTH).getValue());

        if (entity instanceof Ageable ageable) {
            // Set both ways, since a natural spawn may pick a baby on its own.
            if (data.isBaby()) {
                ageable.setBaby();
            } else {
                ageable.setAdult();
            }
        }
        entity.setRemoveWhenFarAway(!data.isPersistent());
        entity.setGlowing(data.isGlowing());
        entity.setInvulnerable(data.isInvulnerable());
        entity.setSilent(data.isSilent());
        entity.setGravity(data.isGravityEnabled());
        if (data.getAiMode() == MobAiMode.NO_AI) {
            entity.setAI(false);
        }
        data.getEffects().forEach(effect -> entity.addPotionEffect(MobPotionSync.toPotionEffect(effect)));

        EntityEquipment equipment = entity.getEquipment();
        if (equipment != null) {
            // An empty slot in the template clears the type's own gear (e.g. a skeleton's bow).
            equipment.setHelmet(data.getHelmet());
            equipment.setChestplate(data.getChestplate());
            equipment.setLeggings(data.getLeggings());
            equipment.setBoots(data.getBoots());
            equipment.setItemInMainHand(data.getMainHand());
            equipment.setItemInOffHand(data.getOffHand());
            equipment.setDropChance(EquipmentSlot.HEAD, (float) data.getHelmetDropChance());
            equipment.setDropChance(EquipmentSlot.CHEST, (float) data.getChestplateDropChance());
            equipment.setDropChance(EquipmentSlot.LEGS, (float) data.getLeggingsDropChance());
            equipment.setDropChance(EquipmentSlot.FEET, (float) data.getBootsDropChance());
            equipment.setDropChance(EquipmentSlot.HAND, (float) data.getMainHandDropChance());
            equipment.setDropChance(EquipmentSlot.OFF_HAND, (float) data.getOffHandDropChance());
        }
    }

    private static void applyTypeFields(LivingEntity entity, CustomMobData data) {
        if (entity instanceof PiglinAbstract piglin) {
            piglin.setImmuneToZombification(data.isImmuneToZombification());
        }
        if (entity instanceof Hoglin hoglin) {
            hoglin.setImmuneToZombification(data.isImmuneToZombification());
        }
        if (entity instanceof Slime slime) {
            slime.setSize(data.getSlimeSize());
        }
        if (entity instanceof Phantom phantom) {
            phantom.setSize(data.getPhantomSize());
        }
        if (entity instanceof Creeper creeper) {
            creeper.setPowered(data.isCreeperPowered());
            creeper.setExplosionRadius(data.getCreeperExplosionRadius());
            creeper.setMaxFuseTicks(data.getCreeperFuseTicks());
        }
        if (entity instanceof Wither wither) {
            wither.setInvulnerabilityTicks(data.getWitherInvulnerabilityTicks());
        }
        if (entity instanceof Sheep sheep) {
            sheep.setColor(data.getSheepColor());
            sheep.setSheared(data.isSheepSheared());
        }
        if (entity instanceof Wolf wolf) {
            wolf.setCollarColor(data.getWolfCollarColor());
            wolf.setAngry(data.isWolfAngry());
        }
        if (entity instanceof Cat cat) {
            cat.setCollarColor(data.getCatCollarColor());
        }
        if (entity instanceof Parrot parrot) {
            parrot.setVariant(data.getParrotVariant());
        }
        if (entity instanceof Rabbit rabbit) {
            rabbit.setRabbitType(data.getRabbitType());
        }
        if (entity instanceof Fox fox) {
            fox.setFoxType(data.getFoxType());
        }
        if (entity instanceof Panda panda) {
            panda.setMainGene(data.getPandaGene());
        }
        if (entity instanceof Llama llama) {
            llama.setColor(data.getLlamaColor());
        }
        if (entity instanceof Shulker shulker) {
            shulker.setColor(data.getShulkerColor());
        }
    }

    /**
     * Shows {@code bar} to the players within the template's range and keeps its progress at the
     * mob's health, until the mob dies or leaves the world.
     */
    private static void showBossBar(LivingEntity entity, CustomMobData data, BossBar bar) {
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!entity.isValid() || entity.isDead()) {
                    bar.removeAll();
                    cancel();
                    return;
                }
                double max = entity.getAttribute(Attribute.MAX_HEALTH).getValue();
                bar.setProgress(Math.clamp(entity.getHealth() / max, 0D, 1D));
                Location at = entity.getLocation();
                for (Player player : bar.getPlayers()) {
                    if (!player.isOnline() || player.getWorld() != at.getWorld()
                            || player.getLocation().distance(at) > data.getBossBarRange()) {
                        bar.removePlayer(player);
                    }
                }
                for (Player player : at.getWorld().getPlayers()) {
                    if (player.getLocation().distance(at) <= data.getBossBarRange()) {
                        bar.addPlayer(player);
                    }
                }
            }
        }.runTaskTimer(NPColiseumPlugin.INSTANCE, 0L, BOSS_BAR_PERIOD);
    }

}
