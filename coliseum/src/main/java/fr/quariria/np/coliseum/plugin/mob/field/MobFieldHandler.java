/*
 * Reads, shows, flips, cycles, parses chat input for, and resets the per-field values of a
 * CustomMobData, picking the right getter or setter for each MobField through one switch per
 * operation. Weapon fields are passed on to MobWeaponFields and cloud fields to MobCloudFields, in
 * both value handling and defaults. Defaults come from two sources: a shared freshly built
 * CustomMobData for most fields, and the MobVanillaDefaults snapshot of the mob's entity type for
 * the 18 Stats-screen attributes. resetToDefault calls MobVanillaDefaults.warm before reading a
 * snapshot, while getDefaultDisplayValue reads the snapshot without that call.
 */
package fr.quariria.np.coliseum.plugin.mob.field;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobAiMode;
import fr.quariria.np.coliseum.plugin.mob.data.MobBossBarColor;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobVanillaDefaults;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponFields;
import fr.quariria.np.core.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.DyeColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Panda;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Rabbit;

/** One place for a mob field's display value, boolean state, toggle, cycle, chat input apply and defaults. */
public final class MobFieldHandler {

    /**
     * Only static methods are offered, so the private constructor keeps the class from being
     * instantiated.
     */
    private MobFieldHandler() {
    }

    /** Display value, name-color codes kept raw. */
    public static String getDisplayValue(CustomMobData mob, MobField field) {
        // This switch expression has no default branch, so it must name every MobField constant;
        // adding a constant without a case here is a compile error, which makes this the complete
        // list that the other switches are checked against.
        return switch (field) {
            // The name is returned as stored, with no color-code translation, so a name such as
            // "&cBoss" is shown with its codes.
            case CUSTOM_NAME -> mob.getCustomName();
            case SCALE -> String.valueOf(mob.getScale());
            // Enum-valued fields show their constant name passed through Utils.formatEnumName,
            // while numeric fields use String.valueOf; a double scale of 1 therefore shows as
            // "1.0".
            case BOSS_BAR_COLOR -> Utils.formatEnumName(mob.getBossBarColor().name());
            case BOSS_BAR_STYLE -> Utils.formatEnumName(mob.getBossBarStyle().name());
            case BOSS_BAR_RANGE -> String.valueOf(mob.getBossBarRange());
            case AI_MODE -> Utils.formatEnumName(mob.getAiMode().name());
            case MAX_HEALTH -> String.valueOf(mob.getMaxHealth());
            case KILL_POINTS -> String.valueOf(mob.getKillPoints());
            case EXPERIENCE_DROP -> String.valueOf(mob.getExperienceDrop());
            case ATTACK_DAMAGE -> String.valueOf(mob.getAttackDamage());
            case ATTACK_SPEED -> String.valueOf(mob.getAttackSpeed());
            case MOVEMENT_SPEED -> String.valueOf(mob.getMovementSpeed());
            case ARMOR -> String.valueOf(mob.getArmor());
            case ARMOR_TOUGHNESS -> String.valueOf(mob.getArmorToughness());
            case KNOCKBACK_RESISTANCE -> String.valueOf(mob.getKnockbackResistance());
            case ATTACK_KNOCKBACK -> String.valueOf(mob.getAttackKnockback());
            case FOLLOW_RANGE -> String.valueOf(mob.getFollowRange());
            case HELMET_DROP_CHANCE -> String.valueOf(mob.getHelmetDropChance());
            case CHESTPLATE_DROP_CHANCE -> String.valueOf(mob.getChestplateDropChance());
            case LEGGINGS_DROP_CHANCE -> String.valueOf(mob.getLeggingsDropChance());
            case BOOTS_DROP_CHANCE -> String.valueOf(mob.getBootsDropChance());
            case MAIN_HAND_DROP_CHANCE -> String.valueOf(mob.getMainHandDropChance());
            case OFF_HAND_DROP_CHANCE -> String.valueOf(mob.getOffHandDropChance());
            case FALL_DAMAGE_MULTIPLIER -> String.valueOf(mob.getFallDamageMultiplier());
            case STEP_HEIGHT -> String.valueOf(mob.getStepHeight());
            case GRAVITY -> String.valueOf(mob.getGravity());
            case JUMP_STRENGTH -> String.valueOf(mob.getJumpStrength());
            case SAFE_FALL_DISTANCE -> String.valueOf(mob.getSafeFallDistance());
            case BURNING_TIME -> String.valueOf(mob.getBurningTime());
            case EXPLOSION_KNOCKBACK_RESISTANCE -> String.valueOf(mob.getExplosionKnockbackResistance());
            case SNEAKING_SPEED -> String.valueOf(mob.getSneakingSpeed());
            case SPAWN_REINFORCEMENTS -> String.valueOf(mob.getSpawnReinforcements());
            case SLIME_SIZE -> String.valueOf(mob.getSlimeSize());
            case PHANTOM_SIZE -> String.valueOf(mob.getPhantomSize());
            case CREEPER_EXPLOSION_RADIUS -> String.valueOf(mob.getCreeperExplosionRadius());
            case CREEPER_FUSE_TICKS -> String.valueOf(mob.getCreeperFuseTicks());
            case GHAST_FIREBALL_POWER -> String.valueOf(mob.getGhastFireballPower());
            case WITHER_INVULNERABILITY_TICKS -> String.valueOf(mob.getWitherInvulnerabilityTicks());
            case SHEEP_COLOR -> Utils.formatEnumName(mob.getSheepColor().name());
            case WOLF_COLLAR_COLOR -> Utils.formatEnumName(mob.getWolfCollarColor().name());
            case CAT_COLLAR_COLOR -> Utils.formatEnumName(mob.getCatCollarColor().name());
            case PARROT_VARIANT -> Utils.formatEnumName(mob.getParrotVariant().name());
            case RABBIT_TYPE -> Utils.formatEnumName(mob.getRabbitType().name());
            case FOX_TYPE -> Utils.formatEnumName(mob.getFoxType().name());
            case PANDA_GENE -> Utils.formatEnumName(mob.getPandaGene().name());
            case LLAMA_COLOR -> Utils.formatEnumName(mob.getLlamaColor().name());
            case SHULKER_COLOR -> Utils.formatEnumName(mob.getShulkerColor().name());
            // These weapon fields are the same set that applyInput hands to MobWeaponFields, so
            // display and parsing for them live in one place.
            case MAIN_WEAPON_CHARGE, MAIN_WEAPON_INACCURACY, OFF_WEAPON_CHARGE, OFF_WEAPON_INACCURACY,
                    MAIN_WEAPON_COOLDOWN, MAIN_WEAPON_VELOCITY, MAIN_WEAPON_PROJECTILE,
                    MAIN_WEAPON_PROJECTILE_DAMAGE, MAIN_WEAPON_EXPLOSION_DAMAGE, MAIN_WEAPON_EXPLOSION_RADIUS,
                    OFF_WEAPON_COOLDOWN, OFF_WEAPON_VELOCITY, OFF_WEAPON_PROJECTILE,
                    OFF_WEAPON_PROJECTILE_DAMAGE, OFF_WEAPON_EXPLOSION_DAMAGE, OFF_WEAPON_EXPLOSION_RADIUS,
                    MAIN_WEAPON_MIN_RANGE, MAIN_WEAPON_MAX_RANGE, OFF_WEAPON_MIN_RANGE, OFF_WEAPON_MAX_RANGE,
                    MAIN_WEAPON_PULL_STRENGTH, OFF_WEAPON_PULL_STRENGTH ->
                    MobWeaponFields.getDisplayValue(mob, field);
            // The three *_CLOUD_SHRINK flags are displayed here through MobCloudFields rather than
            // by the boolean branch below, matching how getBoolean and toggle route them.
            case GROUND_CLOUD_RADIUS, GROUND_CLOUD_DURATION, GROUND_CLOUD_SHRINK, MAIN_WEAPON_CLOUD_RADIUS,
                    MAIN_WEAPON_CLOUD_DURATION, MAIN_WEAPON_CLOUD_SHRINK, OFF_WEAPON_CLOUD_RADIUS,
                    OFF_WEAPON_CLOUD_DURATION, OFF_WEAPON_CLOUD_SHRINK ->
                    MobCloudFields.getDisplayValue(mob, field);
            // Own boolean flags are shown through getBoolean, so display and toggle state read the
            // same getter; the result is "true" or "false".
            case BABY, PERSISTENT, GLOWING, INVULNERABLE, SILENT, GRAVITY_ENABLED,
                    IMMUNE_TO_ZOMBIFICATION, NO_BURN_IN_DAY,
                    CREEPER_POWERED, SHEEP_SHEARED, WOLF_ANGRY -> String.valueOf(getBoolean(mob, field));
        };
    }

    /**
     * Accepts the eleven own flags plus the three cloud shrink flags; any other field throws
     * IllegalArgumentException, so callers must know a field is a toggle before asking.
     */
    public static boolean getBoolean(CustomMobData mob, MobField field) {
        return switch (field) {
            case BABY -> mob.isBaby();
            case PERSISTENT -> mob.isPersistent();
            case GLOWING -> mob.isGlowing();
            case INVULNERABLE -> mob.isInvulnerable();
            case SILENT -> mob.isSilent();
            case GRAVITY_ENABLED -> mob.isGravityEnabled();
            case IMMUNE_TO_ZOMBIFICATION -> mob.isImmuneToZombification();
            case NO_BURN_IN_DAY -> mob.isNoBurnInDay();
            case CREEPER_POWERED -> mob.isCreeperPowered();
            case SHEEP_SHEARED -> mob.isSheepSheared();
            case WOLF_ANGRY -> mob.isWolfAngry();
            case GROUND_CLOUD_SHRINK, MAIN_WEAPON_CLOUD_SHRINK, OFF_WEAPON_CLOUD_SHRINK ->
                    MobCloudFields.getBoolean(mob, field);
            default -> throw new IllegalArgumentException(field + " is not a toggle field");
        };
    }

    /**
     * Each case reads the current value with its getter and writes the negation, over the same
     * fields getBoolean accepts; non-toggle fields throw, so nothing is changed for them.
     */
    public static void toggle(CustomMobData mob, MobField field) {
        switch (field) {
            case BABY -> mob.setBaby(!mob.isBaby());
            case PERSISTENT -> mob.setPersistent(!mob.isPersistent());
            case GLOWING -> mob.setGlowing(!mob.isGlowing());
            case INVULNERABLE -> mob.setInvulnerable(!mob.isInvulnerable());
            case SILENT -> mob.setSilent(!mob.isSilent());
            case GRAVITY_ENABLED -> mob.setGravityEnabled(!mob.isGravityEnabled());
            case IMMUNE_TO_ZOMBIFICATION -> mob.setImmuneToZombification(!mob.isImmuneToZombification());
            case NO_BURN_IN_DAY -> mob.setNoBurnInDay(!mob.isNoBurnInDay());
            case CREEPER_POWERED -> mob.setCreeperPowered(!mob.isCreeperPowered());
            case SHEEP_SHEARED -> mob.setSheepSheared(!mob.isSheepSheared());
            case WOLF_ANGRY -> mob.setWolfAngry(!mob.isWolfAngry());
            case GROUND_CLOUD_SHRINK, MAIN_WEAPON_CLOUD_SHRINK, OFF_WEAPON_CLOUD_SHRINK ->
                    MobCloudFields.toggle(mob, field);
            default -> throw new IllegalArgumentException(field + " is not a toggle field");
        }
    }

    /**
     * Advances an enum-valued field to the next constant of its enum, wrapping from the last back
     * to the first; projectile fields are passed to MobWeaponFields, and anything else throws
     * before any change.
     */
    public static void cycle(CustomMobData mob, MobField field) {
        switch (field) {
            case BOSS_BAR_COLOR -> mob.setBossBarColor(next(MobBossBarColor.values(), mob.getBossBarColor()));
            case BOSS_BAR_STYLE -> mob.setBossBarStyle(next(BarStyle.values(), mob.getBossBarStyle()));
            case AI_MODE -> mob.setAiMode(next(MobAiMode.values(), mob.getAiMode()));
            case SHEEP_COLOR -> mob.setSheepColor(next(DyeColor.values(), mob.getSheepColor()));
            case WOLF_COLLAR_COLOR -> mob.setWolfCollarColor(next(DyeColor.values(), mob.getWolfCollarColor()));
            case CAT_COLLAR_COLOR -> mob.setCatCollarColor(next(DyeColor.values(), mob.getCatCollarColor()));
            case PARROT_VARIANT -> mob.setParrotVariant(next(Parrot.Variant.values(), mob.getParrotVariant()));
            case RABBIT_TYPE -> mob.setRabbitType(next(Rabbit.Type.values(), mob.getRabbitType()));
            case FOX_TYPE -> mob.setFoxType(next(Fox.Type.values(), mob.getFoxType()));
            case PANDA_GENE -> mob.setPandaGene(next(Panda.Gene.values(), mob.getPandaGene()));
            case LLAMA_COLOR -> mob.setLlamaColor(next(Llama.Color.values(), mob.getLlamaColor()));
            case SHULKER_COLOR -> mob.setShulkerColor(next(DyeColor.values(), mob.getShulkerColor()));
            case MAIN_WEAPON_PROJECTILE, OFF_WEAPON_PROJECTILE -> MobWeaponFields.cycle(mob, field);
            default -> throw new IllegalArgumentException(field + " is not a cycle field");
        }
    }

    /**
     * The index is the ordinal plus one, modulo the array length: with four constants and current
     * at ordinal 3, (3 + 1) % 4 = 0 gives the first constant. values must be the full values()
     * array of current's enum, and current must not be null, or ordinal() throws
     * NullPointerException.
     */
    private static <T extends Enum<T>> T next(T[] values, T current) {
        return values[(current.ordinal() + 1) % values.length];
    }

    /**
     * Returns false when numeric input could not be parsed.
     */
    public static boolean applyInput(CustomMobData mob, MobField field, String raw) {
        // Surrounding spaces are removed before parsing, so " 20 " parses as 20; the trimmed text
        // is also what the weapon and cloud delegates receive.
        String trimmed = raw.trim();
        try {
            switch (field) {
                // Names longer than 64 characters keep only their first 64, e.g. a 70-character
                // entry is cut to 64; color codes count toward that length.
                case CUSTOM_NAME -> mob.setCustomName(trimmed.length() > 64 ? trimmed.substring(0, 64) : trimmed);
                // Out-of-range numbers are clamped rather than rejected: "20" stores 16.0 and "0"
                // stores 0.0625, and both return true.
                case SCALE -> mob.setScale(clamp(Double.parseDouble(trimmed), 0.0625, 16.0));
                case BOSS_BAR_RANGE -> mob.setBossBarRange(clamp(Double.parseDouble(trimmed), 0, 512));
                case MAX_HEALTH -> mob.setMaxHealth(clamp(Double.parseDouble(trimmed), 0.01, 1024));
                // Integer fields use Integer.parseInt, so "2.5" or a value past the int range such
                // as "3000000000" throws NumberFormatException and makes the method return false
                // instead of clamping.
                case KILL_POINTS -> mob.setKillPoints(clampInt(Integer.parseInt(trimmed), 0, 1_000_000));
                // The lower bound here is -1, so "-5" is stored as -1 while "-1" passes through
                // unchanged.
                case EXPERIENCE_DROP -> mob.setExperienceDrop(clampInt(Integer.parseInt(trimmed), -1, 1_000_000));
                case ATTACK_DAMAGE -> mob.setAttackDamage(clamp(Double.parseDouble(trimmed), 0, 2048));
                case ATTACK_SPEED -> mob.setAttackSpeed(clamp(Double.parseDouble(trimmed), 0, 1024));
                case MOVEMENT_SPEED -> mob.setMovementSpeed(clamp(Double.parseDouble(trimmed), 0, 1024));
                case ARMOR -> mob.setArmor(clamp(Double.parseDouble(trimmed), 0, 30));
                case ARMOR_TOUGHNESS -> mob.setArmorToughness(clamp(Double.parseDouble(trimmed), 0, 20));
                case KNOCKBACK_RESISTANCE -> mob.setKnockbackResistance(clamp(Double.parseDouble(trimmed), 0, 1));
                case ATTACK_KNOCKBACK -> mob.setAttackKnockback(clamp(Double.parseDouble(trimmed), 0, 5));
                case FOLLOW_RANGE -> mob.setFollowRange(clamp(Double.parseDouble(trimmed), 0, 2048));
                case HELMET_DROP_CHANCE -> mob.setHelmetDropChance(clamp(Double.parseDouble(trimmed), 0, 1));
                case CHESTPLATE_DROP_CHANCE -> mob.setChestplateDropChance(clamp(Double.parseDouble(trimmed), 0, 1));
                case LEGGINGS_DROP_CHANCE -> mob.setLeggingsDropChance(clamp(Double.parseDouble(trimmed), 0, 1));
                case BOOTS_DROP_CHANCE -> mob.setBootsDropChance(clamp(Double.parseDouble(trimmed), 0, 1));
                case MAIN_HAND_DROP_CHANCE -> mob.setMainHandDropChance(clamp(Double.parseDouble(trimmed), 0, 1));
                case OFF_HAND_DROP_CHANCE -> mob.setOffHandDropChance(clamp(Double.parseDouble(trimmed), 0, 1));
                case FALL_DAMAGE_MULTIPLIER -> mob.setFallDamageMultiplier(clamp(Double.parseDouble(trimmed), 0, 10));
                case STEP_HEIGHT -> mob.setStepHeight(clamp(Double.parseDouble(trimmed), 0, 10));
                // Unlike most attributes, this range allows negatives: "-3" becomes -1 and "0.5"
                // stays 0.5.
                case GRAVITY -> mob.setGravity(clamp(Double.parseDouble(trimmed), -1, 1));
                case JUMP_STRENGTH -> mob.setJumpStrength(clamp(Double.parseDouble(trimmed), 0, 5));
                // The range runs from -64 to 1024, so "-100" is stored as -64.
                case SAFE_FALL_DISTANCE -> mob.setSafeFallDistance(clamp(Double.parseDouble(trimmed), -64, 1024));
                case BURNING_TIME -> mob.setBurningTime(clamp(Double.parseDouble(trimmed), 0, 10));
                case EXPLOSION_KNOCKBACK_RESISTANCE ->
                        mob.setExplosionKnockbackResistance(clamp(Double.parseDouble(trimmed), 0, 1));
                case SNEAKING_SPEED -> mob.setSneakingSpeed(clamp(Double.parseDouble(trimmed), 0, 2));
                case SPAWN_REINFORCEMENTS -> mob.setSpawnReinforcements(clamp(Double.parseDouble(trimmed), 0, 10));
                case SLIME_SIZE -> mob.setSlimeSize(clampInt(Integer.parseInt(trimmed), 1, 256));
                case PHANTOM_SIZE -> mob.setPhantomSize(clampInt(Integer.parseInt(trimmed), 0, 64));
                case CREEPER_EXPLOSION_RADIUS ->
                        mob.setCreeperExplosionRadius(clampInt(Integer.parseInt(trimmed), 0, 32));
                case CREEPER_FUSE_TICKS -> mob.setCreeperFuseTicks(clampInt(Integer.parseInt(trimmed), 0, 1000));
                case GHAST_FIREBALL_POWER -> mob.setGhastFireballPower(clamp(Double.parseDouble(trimmed), 0, 32));
                case WITHER_INVULNERABILITY_TICKS ->
                        mob.setWitherInvulnerabilityTicks(clampInt(Integer.parseInt(trimmed), 0, 1000));
                // A NumberFormatException thrown inside the weapon delegate is caught below as
                // well, so it also yields false.
                case MAIN_WEAPON_CHARGE, MAIN_WEAPON_INACCURACY, OFF_WEAPON_CHARGE, OFF_WEAPON_INACCURACY,
                        MAIN_WEAPON_COOLDOWN, MAIN_WEAPON_VELOCITY, MAIN_WEAPON_PROJECTILE,
                        MAIN_WEAPON_PROJECTILE_DAMAGE, MAIN_WEAPON_EXPLOSION_DAMAGE, MAIN_WEAPON_EXPLOSION_RADIUS,
                        OFF_WEAPON_COOLDOWN, OFF_WEAPON_VELOCITY, OFF_WEAPON_PROJECTILE,
                        OFF_WEAPON_PROJECTILE_DAMAGE, OFF_WEAPON_EXPLOSION_DAMAGE, OFF_WEAPON_EXPLOSION_RADIUS,
                        MAIN_WEAPON_MIN_RANGE, MAIN_WEAPON_MAX_RANGE, OFF_WEAPON_MIN_RANGE, OFF_WEAPON_MAX_RANGE,
                        MAIN_WEAPON_PULL_STRENGTH, OFF_WEAPON_PULL_STRENGTH ->
                        MobWeaponFields.applyInput(mob, field, trimmed);
                case GROUND_CLOUD_RADIUS, GROUND_CLOUD_DURATION, GROUND_CLOUD_SHRINK, MAIN_WEAPON_CLOUD_RADIUS,
                        MAIN_WEAPON_CLOUD_DURATION, MAIN_WEAPON_CLOUD_SHRINK, OFF_WEAPON_CLOUD_RADIUS,
                        OFF_WEAPON_CLOUD_DURATION, OFF_WEAPON_CLOUD_SHRINK ->
                        MobCloudFields.applyInput(mob, field, trimmed);
                // Enum and boolean fields are changed by cycle or toggle, not by typed text; this
                // IllegalArgumentException is not caught by the NumberFormatException handler and
                // reaches the caller.
                case BOSS_BAR_COLOR, BOSS_BAR_STYLE, AI_MODE, SHEEP_COLOR, WOLF_COLLAR_COLOR,
                        CAT_COLLAR_COLOR, PARROT_VARIANT, RABBIT_TYPE, FOX_TYPE, PANDA_GENE, LLAMA_COLOR,
                        SHULKER_COLOR, BABY, PERSISTENT, GLOWING, INVULNERABLE, SILENT, GRAVITY_ENABLED,
                        IMMUNE_TO_ZOMBIFICATION, NO_BURN_IN_DAY, CREEPER_POWERED, SHEEP_SHEARED,
                        WOLF_ANGRY ->
                        throw new IllegalArgumentException(field + " is not a chat-input field");
                // A field with no case here returns true and leaves the mob unchanged.
                default -> {
                }
            }
            // True is reached after any setter or delegate call that did not throw
            // NumberFormatException.
            return true;
        } catch (NumberFormatException ignored) {
            // Only parse failures, and NaN rejected by clamp, end here; the mob is unchanged
            // because the setter call never completed.
            return false;
        }
    }

    /**
     * Double.parseDouble accepts "NaN", and Math.min and Math.max would pass NaN through, so NaN
     * is turned into a NumberFormatException to make applyInput return false. "Infinity" is
     * accepted and clamped: for SCALE, "-Infinity" becomes 0.0625.
     */
    private static double clamp(double value, double min, double max) {
        if (Double.isNaN(value)) {
            throw new NumberFormatException("not a number");
        }
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Bounds are inclusive: with bounds 1 and 256, 0 becomes 1, 300 becomes 256, and 17 is kept.
     */
    private static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A CustomMobData made by its no-argument constructor supplies the coded baseline values; this
     * class only reads it, through getters, getDisplayValue and getBoolean.
     */
    private static final CustomMobData DEFAULTS = new CustomMobData();

    /**
     * Default display value: weapon and cloud fields delegate, Stats-screen attributes use the entity
     * type's vanilla value, everything else the coded baseline.
     */
    public static String getDefaultDisplayValue(CustomMobData mob, MobField field) {
        // Weapon and cloud fields are checked before the vanilla lookup so their own default rules
        // apply; the weapon defaults receive the mob, while the cloud defaults depend on the field
        // alone.
        if (MobWeaponFields.isWeaponField(field)) {
            return MobWeaponFields.getDefaultDisplayValue(mob, field);
        }
        if (MobCloudFields.isCloudField(field)) {
            return MobCloudFields.getDefaultDisplayValue(field);
        }
        // Fields outside the Stats-screen set get null here and fall back to the DEFAULTS display;
        // unlike resetToDefault, no warm call comes before this lookup.
        Double vanillaStat = vanillaStatOrNull(mob.getEntityType(), field);
        // A vanilla value of 20.0 is shown as "20.0", formatted the same way getDisplayValue
        // formats a stored double.
        return vanillaStat != null ? String.valueOf(vanillaStat) : getDisplayValue(DEFAULTS, field);
    }

    /**
     * Cloud shrink flags take MobCloudFields' default; every other field is read from DEFAULTS
     * through getBoolean, which throws IllegalArgumentException for fields that are not toggles.
     */
    public static boolean getDefaultBoolean(MobField field) {
        if (MobCloudFields.isCloudField(field)) {
            return MobCloudFields.getDefaultBoolean(field);
        }
        return getBoolean(DEFAULTS, field);
    }

    /** Vanilla value of a Stats-screen attribute for the entity type, or null for any other field. */
    private static Double vanillaStatOrNull(EntityType type, MobField field) {
        // This membership test guards the switch below, so a field in the set but missing a case
        // would hit the IllegalStateException; the set and the switch cases must list the same 18
        // fields.
        if (!STATS_SCREEN_ATTRIBUTE_FIELDS.contains(field)) {
            return null;
        }
        // The snapshot is resolved again on every call, for the type passed in.
        MobVanillaDefaults.Snapshot snapshot = MobVanillaDefaults.resolve(type);
        return switch (field) {
            case MAX_HEALTH -> snapshot.maxHealth();
            case ATTACK_DAMAGE -> snapshot.attackDamage();
            case ATTACK_SPEED -> snapshot.attackSpeed();
            case MOVEMENT_SPEED -> snapshot.movementSpeed();
            case ARMOR -> snapshot.armor();
            case ARMOR_TOUGHNESS -> snapshot.armorToughness();
            case KNOCKBACK_RESISTANCE -> snapshot.knockbackResistance();
            case ATTACK_KNOCKBACK -> snapshot.attackKnockback();
            case FOLLOW_RANGE -> snapshot.followRange();
            case FALL_DAMAGE_MULTIPLIER -> snapshot.fallDamageMultiplier();
            case STEP_HEIGHT -> snapshot.stepHeight();
            case GRAVITY -> snapshot.gravity();
            case JUMP_STRENGTH -> snapshot.jumpStrength();
            case SAFE_FALL_DISTANCE -> snapshot.safeFallDistance();
            case BURNING_TIME -> snapshot.burningTime();
            case EXPLOSION_KNOCKBACK_RESISTANCE -> snapshot.explosionKnockbackResistance();
            case SNEAKING_SPEED -> snapshot.sneakingSpeed();
            case SPAWN_REINFORCEMENTS -> snapshot.spawnReinforcements();
            default -> throw new IllegalStateException("unreachable, guarded by STATS_SCREEN_ATTRIBUTE_FIELDS");
        };
    }

    // The 18 Stats-screen fields whose default comes from the entity type's vanilla attribute values.
    private static final Set<MobField> STATS_SCREEN_ATTRIBUTE_FIELDS = EnumSet.of(
            MobField.MAX_HEALTH, MobField.ATTACK_DAMAGE, MobField.ATTACK_SPEED, MobField.MOVEMENT_SPEED,
            MobField.ARMOR, MobField.ARMOR_TOUGHNESS, MobField.KNOCKBACK_RESISTANCE, MobField.ATTACK_KNOCKBACK,
            MobField.FOLLOW_RANGE, MobField.FALL_DAMAGE_MULTIPLIER, MobField.STEP_HEIGHT, MobField.GRAVITY,
            MobField.JUMP_STRENGTH, MobField.SAFE_FALL_DISTANCE, MobField.BURNING_TIME,
            MobField.EXPLOSION_KNOCKBACK_RESISTANCE, MobField.SNEAKING_SPEED, MobField.SPAWN_REINFORCEMENTS);

    /**
     * Resets {@code field}: weapon and cloud fields delegate, Stats-screen attributes take the vanilla
     * value for {@code mob}'s entity type, every other field snaps to the coded baseline.
     */
    public static void resetToDefault(CustomMobData mob, MobField field) {
        // The order is weapon delegate, cloud delegate, vanilla attribute, then coded baseline;
        // each earlier branch returns so a field is reset by only one path.
        if (MobWeaponFields.isWeaponField(field)) {
            MobWeaponFields.resetToDefault(mob, field);
            return;
        }
        if (MobCloudFields.isCloudField(field)) {
            MobCloudFields.resetToDefault(mob, field);
            return;
        }
        // Make sure the vanilla values for this entity type are available before reading them.
        if (STATS_SCREEN_ATTRIBUTE_FIELDS.contains(field)) {
            MobVanillaDefaults.warm(mob.getEntityType());
        }
        // For a Stats-screen field this yields the snapshot value, and for every other field null.
        Double vanillaStat = vanillaStatOrNull(mob.getEntityType(), field);
        if (vanillaStat != null) {
            // The vanilla value goes through applyInput as text, so it gets the same clamp as chat
            // input: a max health of 20.0 becomes "20.0", parses to 20.0 and stays inside 0.01 to
            // 1024. The returned boolean is ignored, so a NaN value ("NaN" makes clamp throw)
            // leaves the field unchanged without any signal.
            applyInput(mob, field, String.valueOf(vanillaStat));
            return;
        }
        // Everything else falls back to the coded baseline.
        switch (field) {
            // Each case copies the matching value from DEFAULTS; these are the fields that are
            // neither weapon, cloud nor Stats-screen attributes.
            case CUSTOM_NAME -> mob.setCustomName(DEFAULTS.getCustomName());
            case SCALE -> mob.setScale(DEFAULTS.getScale());
            case BOSS_BAR_COLOR -> mob.setBossBarColor(DEFAULTS.getBossBarColor());
            case BOSS_BAR_STYLE -> mob.setBossBarStyle(DEFAULTS.getBossBarStyle());
            case BOSS_BAR_RANGE -> mob.setBossBarRange(DEFAULTS.getBossBarRange());
            case AI_MODE -> mob.setAiMode(DEFAULTS.getAiMode());
            case KILL_POINTS -> mob.setKillPoints(DEFAULTS.getKillPoints());
            case EXPERIENCE_DROP -> mob.setExperienceDrop(DEFAULTS.getExperienceDrop());
            case HELMET_DROP_CHANCE -> mob.setHelmetDropChance(DEFAULTS.getHelmetDropChance());
            case CHESTPLATE_DROP_CHANCE -> mob.setChestplateDropChance(DEFAULTS.getChestplateDropChance());
            case LEGGINGS_DROP_CHANCE -> mob.setLeggingsDropChance(DEFAULTS.getLeggingsDropChance());
            case BOOTS_DROP_CHANCE -> mob.setBootsDropChance(DEFAULTS.getBootsDropChance());
            case MAIN_HAND_DROP_CHANCE -> mob.setMainHandDropChance(DEFAULTS.getMainHandDropChance());
            case OFF_HAND_DROP_CHANCE -> mob.setOffHandDropChance(DEFAULTS.getOffHandDropChance());
            case SLIME_SIZE -> mob.setSlimeSize(DEFAULTS.getSlimeSize());
            case PHANTOM_SIZE -> mob.setPhantomSize(DEFAULTS.getPhantomSize());
            case CREEPER_EXPLOSION_RADIUS -> mob.setCreeperExplosionRadius(DEFAULTS.getCreeperExplosionRadius());
            case CREEPER_FUSE_TICKS -> mob.setCreeperFuseTicks(DEFAULTS.getCreeperFuseTicks());
            case GHAST_FIREBALL_POWER -> mob.setGhastFireballPower(DEFAULTS.getGhastFireballPower());
            case WITHER_INVULNERABILITY_TICKS ->
                    mob.setWitherInvulnerabilityTicks(DEFAULTS.getWitherInvulnerabilityTicks());
            case SHEEP_COLOR -> mob.setSheepColor(DEFAULTS.getSheepColor());
            case WOLF_COLLAR_COLOR -> mob.setWolfCollarColor(DEFAULTS.getWolfCollarColor());
            case CAT_COLLAR_COLOR -> mob.setCatCollarColor(DEFAULTS.getCatCollarColor());
            case PARROT_VARIANT -> mob.setParrotVariant(DEFAULTS.getParrotVariant());
            case RABBIT_TYPE -> mob.setRabbitType(DEFAULTS.getRabbitType());
            case FOX_TYPE -> mob.setFoxType(DEFAULTS.getFoxType());
            case PANDA_GENE -> mob.setPandaGene(DEFAULTS.getPandaGene());
            case LLAMA_COLOR -> mob.setLlamaColor(DEFAULTS.getLlamaColor());
            case SHULKER_COLOR -> mob.setShulkerColor(DEFAULTS.getShulkerColor());
            case BABY -> mob.setBaby(DEFAULTS.isBaby());
            case PERSISTENT -> mob.setPersistent(DEFAULTS.isPersistent());
            case GLOWING -> mob.setGlowing(DEFAULTS.isGlowing());
            case INVULNERABLE -> mob.setInvulnerable(DEFAULTS.isInvulnerable());
            case SILENT -> mob.setSilent(DEFAULTS.isSilent());
            case GRAVITY_ENABLED -> mob.setGravityEnabled(DEFAULTS.isGravityEnabled());
            case IMMUNE_TO_ZOMBIFICATION -> mob.setImmuneToZombification(DEFAULTS.isImmuneToZombification());
            case NO_BURN_IN_DAY -> mob.setNoBurnInDay(DEFAULTS.isNoBurnInDay());
            case CREEPER_POWERED -> mob.setCreeperPowered(DEFAULTS.isCreeperPowered());
            case SHEEP_SHEARED -> mob.setSheepSheared(DEFAULTS.isSheepSheared());
            case WOLF_ANGRY -> mob.setWolfAngry(DEFAULTS.isWolfAngry());
            // Stats-screen fields have no case here, so one whose snapshot value came back null
            // ends here and is left unchanged.
            default -> {
            }
        }
    }
}
