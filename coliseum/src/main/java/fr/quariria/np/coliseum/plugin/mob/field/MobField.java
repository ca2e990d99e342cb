/*
 * Lists every editable field of a custom mob, each pairing a MobFieldType that says how its value
 * is entered with the MobScreen that offers it. getId turns the constant name into a lower-case,
 * dash-separated slug, so renaming a constant also changes its slug. The nine cloud constants at
 * the end are gathered by MobCloudFields into ground, main-weapon and off-weapon groups, which
 * pick which cloud an edit reaches.
 */
package fr.quariria.np.coliseum.plugin.mob.field;

import lombok.Getter;

import java.util.Locale;

/**
 * The editable fields of a custom mob, grouped by the {@link MobScreen}
 * that offers them.
 *
 * <p>Every field declares its {@link MobFieldType} and the screen it belongs to.</p>
 */
@Getter
public enum MobField {

    // ── Identity & general behaviour ────────────────────────────────────
    CUSTOM_NAME(MobFieldType.TEXT, MobScreen.IDENTITY),
    /**
     * A field's place in the list follows its screen, not its type, so DOUBLE, CYCLE and TOGGLE
     * fields mix freely within one screen group.
     */
    SCALE(MobFieldType.DOUBLE, MobScreen.IDENTITY),
    BOSS_BAR_COLOR(MobFieldType.CYCLE, MobScreen.IDENTITY),
    BOSS_BAR_STYLE(MobFieldType.CYCLE, MobScreen.IDENTITY),
    BOSS_BAR_RANGE(MobFieldType.DOUBLE, MobScreen.IDENTITY),
    PERSISTENT(MobFieldType.TOGGLE, MobScreen.IDENTITY),
    AI_MODE(MobFieldType.CYCLE, MobScreen.IDENTITY),
    GLOWING(MobFieldType.TOGGLE, MobScreen.IDENTITY),
    INVULNERABLE(MobFieldType.TOGGLE, MobScreen.IDENTITY),
    SILENT(MobFieldType.TOGGLE, MobScreen.IDENTITY),
    /**
     * This TOGGLE is a separate constant from the DOUBLE GRAVITY in the stats group; their slugs
     * are "gravity-enabled" and "gravity", so both can coexist.
     */
    GRAVITY_ENABLED(MobFieldType.TOGGLE, MobScreen.IDENTITY),

    // ── Stats ───────────────────────────────────────────────────────────
    MAX_HEALTH(MobFieldType.DOUBLE, MobScreen.STATS),
    /**
     * INT fields such as this take whole numbers only, unlike the DOUBLE stats around them.
     */
    KILL_POINTS(MobFieldType.INT, MobScreen.STATS),
    EXPERIENCE_DROP(MobFieldType.INT, MobScreen.STATS),
    ATTACK_DAMAGE(MobFieldType.DOUBLE, MobScreen.STATS),
    ATTACK_SPEED(MobFieldType.DOUBLE, MobScreen.STATS),
    MOVEMENT_SPEED(MobFieldType.DOUBLE, MobScreen.STATS),
    ARMOR(MobFieldType.DOUBLE, MobScreen.STATS),
    ARMOR_TOUGHNESS(MobFieldType.DOUBLE, MobScreen.STATS),
    KNOCKBACK_RESISTANCE(MobFieldType.DOUBLE, MobScreen.STATS),
    ATTACK_KNOCKBACK(MobFieldType.DOUBLE, MobScreen.STATS),
    FOLLOW_RANGE(MobFieldType.DOUBLE, MobScreen.STATS),
    FALL_DAMAGE_MULTIPLIER(MobFieldType.DOUBLE, MobScreen.STATS),
    STEP_HEIGHT(MobFieldType.DOUBLE, MobScreen.STATS),
    GRAVITY(MobFieldType.DOUBLE, MobScreen.STATS),
    JUMP_STRENGTH(MobFieldType.DOUBLE, MobScreen.STATS),
    SAFE_FALL_DISTANCE(MobFieldType.DOUBLE, MobScreen.STATS),
    BURNING_TIME(MobFieldType.DOUBLE, MobScreen.STATS),
    EXPLOSION_KNOCKBACK_RESISTANCE(MobFieldType.DOUBLE, MobScreen.STATS),
    SNEAKING_SPEED(MobFieldType.DOUBLE, MobScreen.STATS),
    SPAWN_REINFORCEMENTS(MobFieldType.DOUBLE, MobScreen.STATS),

    // ── Equipment (drop chances only) ───────────────────────────────────
    HELMET_DROP_CHANCE(MobFieldType.DOUBLE, MobScreen.EQUIPMENT),
    /**
     * All six drop-chance fields are DOUBLE and share the EQUIPMENT screen.
     */
    CHESTPLATE_DROP_CHANCE(MobFieldType.DOUBLE, MobScreen.EQUIPMENT),
    LEGGINGS_DROP_CHANCE(MobFieldType.DOUBLE, MobScreen.EQUIPMENT),
    BOOTS_DROP_CHANCE(MobFieldType.DOUBLE, MobScreen.EQUIPMENT),
    MAIN_HAND_DROP_CHANCE(MobFieldType.DOUBLE, MobScreen.EQUIPMENT),
    OFF_HAND_DROP_CHANCE(MobFieldType.DOUBLE, MobScreen.EQUIPMENT),

    // ── Specific ────────────────────────────────────────────────────────
    BABY(MobFieldType.TOGGLE, MobScreen.SPECIFIC),
    IMMUNE_TO_ZOMBIFICATION(MobFieldType.TOGGLE, MobScreen.SPECIFIC),
    NO_BURN_IN_DAY(MobFieldType.TOGGLE, MobScreen.SPECIFIC),
    SLIME_SIZE(MobFieldType.INT, MobScreen.SPECIFIC),
    PHANTOM_SIZE(MobFieldType.INT, MobScreen.SPECIFIC),
    CREEPER_POWERED(MobFieldType.TOGGLE, MobScreen.SPECIFIC),
    CREEPER_EXPLOSION_RADIUS(MobFieldType.INT, MobScreen.SPECIFIC),
    CREEPER_FUSE_TICKS(MobFieldType.INT, MobScreen.SPECIFIC),
    GHAST_FIREBALL_POWER(MobFieldType.DOUBLE, MobScreen.SPECIFIC),
    WITHER_INVULNERABILITY_TICKS(MobFieldType.INT, MobScreen.SPECIFIC),
    SHEEP_COLOR(MobFieldType.CYCLE, MobScreen.SPECIFIC),
    SHEEP_SHEARED(MobFieldType.TOGGLE, MobScreen.SPECIFIC),
    WOLF_COLLAR_COLOR(MobFieldType.CYCLE, MobScreen.SPECIFIC),
    WOLF_ANGRY(MobFieldType.TOGGLE, MobScreen.SPECIFIC),
    CAT_COLLAR_COLOR(MobFieldType.CYCLE, MobScreen.SPECIFIC),
    PARROT_VARIANT(MobFieldType.CYCLE, MobScreen.SPECIFIC),
    RABBIT_TYPE(MobFieldType.CYCLE, MobScreen.SPECIFIC),
    FOX_TYPE(MobFieldType.CYCLE, MobScreen.SPECIFIC),
    PANDA_GENE(MobFieldType.CYCLE, MobScreen.SPECIFIC),
    LLAMA_COLOR(MobFieldType.CYCLE, MobScreen.SPECIFIC),
    SHULKER_COLOR(MobFieldType.CYCLE, MobScreen.SPECIFIC),

    // ── Main-hand weapon ────────────────────────────────────────────────
    MAIN_WEAPON_MIN_RANGE(MobFieldType.DOUBLE, MobScreen.WEAPON),
    /**
     * Main-hand and off-hand weapon fields share the single WEAPON screen, so only the MAIN_ or
     * OFF_ prefix tells which weapon a field edits.
     */
    MAIN_WEAPON_MAX_RANGE(MobFieldType.DOUBLE, MobScreen.WEAPON),
    MAIN_WEAPON_CHARGE(MobFieldType.INT, MobScreen.WEAPON),
    MAIN_WEAPON_COOLDOWN(MobFieldType.INT, MobScreen.WEAPON),
    MAIN_WEAPON_VELOCITY(MobFieldType.DOUBLE, MobScreen.WEAPON),
    MAIN_WEAPON_INACCURACY(MobFieldType.DOUBLE, MobScreen.WEAPON),
    /**
     * A CYCLE field steps through a closed set of values instead of taking typed input.
     */
    MAIN_WEAPON_PROJECTILE(MobFieldType.CYCLE, MobScreen.WEAPON),
    MAIN_WEAPON_PROJECTILE_DAMAGE(MobFieldType.DOUBLE, MobScreen.WEAPON),
    MAIN_WEAPON_EXPLOSION_DAMAGE(MobFieldType.DOUBLE, MobScreen.WEAPON),
    MAIN_WEAPON_EXPLOSION_RADIUS(MobFieldType.DOUBLE, MobScreen.WEAPON),
    MAIN_WEAPON_PULL_STRENGTH(MobFieldType.DOUBLE, MobScreen.WEAPON),

    // ── Off-hand weapon ─────────────────────────────────────────────────
    OFF_WEAPON_MIN_RANGE(MobFieldType.DOUBLE, MobScreen.WEAPON),
    OFF_WEAPON_MAX_RANGE(MobFieldType.DOUBLE, MobScreen.WEAPON),
    OFF_WEAPON_CHARGE(MobFieldType.INT, MobScreen.WEAPON),
    OFF_WEAPON_COOLDOWN(MobFieldType.INT, MobScreen.WEAPON),
    OFF_WEAPON_VELOCITY(MobFieldType.DOUBLE, MobScreen.WEAPON),
    OFF_WEAPON_INACCURACY(MobFieldType.DOUBLE, MobScreen.WEAPON),
    OFF_WEAPON_PROJECTILE(MobFieldType.CYCLE, MobScreen.WEAPON),
    OFF_WEAPON_PROJECTILE_DAMAGE(MobFieldType.DOUBLE, MobScreen.WEAPON),
    OFF_WEAPON_EXPLOSION_DAMAGE(MobFieldType.DOUBLE, MobScreen.WEAPON),
    OFF_WEAPON_EXPLOSION_RADIUS(MobFieldType.DOUBLE, MobScreen.WEAPON),
    OFF_WEAPON_PULL_STRENGTH(MobFieldType.DOUBLE, MobScreen.WEAPON),

    // ── Ground cloud ────────────────────────────────────────────────────
    GROUND_CLOUD_RADIUS(MobFieldType.DOUBLE, MobScreen.GROUND_EFFECTS),
    /**
     * Cloud durations are INT. MobCloudFields parses them with Integer.parseInt, stores any
     * negative value as -1 and clamps other values to 1..72000, so typing 100000 gives 72000.
     */
    GROUND_CLOUD_DURATION(MobFieldType.INT, MobScreen.GROUND_EFFECTS),
    /**
     * Cloud shrink fields are TOGGLE, so MobCloudFields flips them instead of parsing text, and
     * its applyInput rejects them with IllegalArgumentException.
     */
    GROUND_CLOUD_SHRINK(MobFieldType.TOGGLE, MobScreen.GROUND_EFFECTS),

    // ── Main-hand weapon cloud ──────────────────────────────────────────
    MAIN_WEAPON_CLOUD_RADIUS(MobFieldType.DOUBLE, MobScreen.MAIN_WEAPON_EFFECTS),
    /**
     * Unlike the weapon stats, each weapon cloud has its own screen, MAIN_WEAPON_EFFECTS here and
     * OFF_WEAPON_EFFECTS below.
     */
    MAIN_WEAPON_CLOUD_DURATION(MobFieldType.INT, MobScreen.MAIN_WEAPON_EFFECTS),
    MAIN_WEAPON_CLOUD_SHRINK(MobFieldType.TOGGLE, MobScreen.MAIN_WEAPON_EFFECTS),

    // ── Off-hand weapon cloud ───────────────────────────────────────────
    OFF_WEAPON_CLOUD_RADIUS(MobFieldType.DOUBLE, MobScreen.OFF_WEAPON_EFFECTS),
    /**
     * The radius above is DOUBLE and is parsed with Double.parseDouble. A negative radius is
     * stored as -1, others are clamped to 0.5..32, and NaN is rejected.
     */
    OFF_WEAPON_CLOUD_DURATION(MobFieldType.INT, MobScreen.OFF_WEAPON_EFFECTS),
    OFF_WEAPON_CLOUD_SHRINK(MobFieldType.TOGGLE, MobScreen.OFF_WEAPON_EFFECTS),
    /**
     * Declaration order sets each constant's ordinal and the order values() returns, so inserting
     * a constant shifts the ordinals of every later one.
     */
    ;

    /**
     * Read through the Lombok-generated getType(); it tells callers whether to take text, parse a
     * number, flip a boolean or step a cycle.
     */
    private final MobFieldType type;
    /**
     * Read through getScreen(); it places each field on exactly one screen.
     */
    private final MobScreen screen;

    /**
     * Both arguments are required for every constant, so a new field cannot be declared without a
     * type and a screen.
     */
    MobField(MobFieldType type, MobScreen screen) {
        this.type = type;
        this.screen = screen;
    }

    /** The lower-case, dash-separated slug of this field. */
    public String getId() {
        // BOSS_BAR_COLOR gives "boss-bar-color"; Locale.ROOT keeps the slug the same whatever
        // the JVM default locale.
        return name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
