package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobWeaponData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.core.utils.Utils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * The 22 per-hand weapon fields: it builds the list shown for a weapon hand (only what makes sense
 * for that hand's weapon), and reads, cycles, resets and input-parses their values.
 */
public final class MobWeaponFields {

    /**
     * {@link MobField} naming scheme of the two hands: {@code MAIN_WEAPON_<SETTING>} /
     * {@code OFF_WEAPON_<SETTING>} map back to the {@link MobWeaponData} attribute {@code <SETTING>}.
     */
    private static final String MAIN_PREFIX = "MAIN_WEAPON_";
    private static final String OFF_PREFIX = "OFF_WEAPON_";

    /**
     * The label and input keyword of a field left at its default.
     */
    private static final String AUTO = "auto";

    /**
     * Display marker of the "inherited" inaccuracy ({@link MobProjectile#getInaccuracy()} negative)
     * — the sentinel itself has no at-a-glance meaning, so we show this sign in its place.
     */
    public static final String WEAPON_DEFAULT_MARKER = "{weapon-default}";

    /**
     * The default values, to reset a field to (a fresh config = the defaults).
     */
    private static final MobWeaponData DEFAULT_CONFIG = new MobWeaponData();

    /**
     * The 22 weapon fields, for membership checks. The order of this declaration is
     * NOT the display order (see {@link #applicableFields}).
     */
    private static final Set<MobField> FIELDS = EnumSet.of(
            MobField.MAIN_WEAPON_CHARGE,
            MobField.MAIN_WEAPON_INACCURACY,
            MobField.OFF_WEAPON_CHARGE,
            MobField.OFF_WEAPON_INACCURACY,
            MobField.MAIN_WEAPON_COOLDOWN,
            MobField.MAIN_WEAPON_VELOCITY,
            MobField.MAIN_WEAPON_PROJECTILE,
            MobField.MAIN_WEAPON_PROJECTILE_DAMAGE,
            MobField.MAIN_WEAPON_EXPLOSION_DAMAGE,
            MobField.MAIN_WEAPON_EXPLOSION_RADIUS,
            MobField.OFF_WEAPON_COOLDOWN,
            MobField.OFF_WEAPON_VELOCITY,
            MobField.OFF_WEAPON_PROJECTILE,
            MobField.OFF_WEAPON_PROJECTILE_DAMAGE,
            MobField.OFF_WEAPON_EXPLOSION_DAMAGE,
            MobField.OFF_WEAPON_EXPLOSION_RADIUS,
            MobField.MAIN_WEAPON_MIN_RANGE,
            MobField.MAIN_WEAPON_MAX_RANGE,
            MobField.OFF_WEAPON_MIN_RANGE,
            MobField.OFF_WEAPON_MAX_RANGE,
            MobField.MAIN_WEAPON_PULL_STRENGTH,
            MobField.OFF_WEAPON_PULL_STRENGTH);

    /**
     * The setting a {@link MobField} refers to on its hand.
     */
    private enum Setting {
        MIN_RANGE,
        MAX_RANGE,
        CHARGE,
        COOLDOWN,
        VELOCITY,
        INACCURACY,
        PROJECTILE,

        /**
         * Direct impact damage of the projectile.
         */
        PROJECTILE_DAMAGE,

        /**
         * Damage of the projectile's explosion.
         */
        EXPLOSION_DAMAGE,
        EXPLOSION_RADIUS,

        /**
         * Pull force of a fishing rod's hook.
         */
        PULL_STRENGTH
    }

    private MobWeaponFields() {
        // Utility class, not instantiable.
    }

    /**
     * @param field the field to test.
     * @return true if the field is one of the 22 per-hand weapon fields.
     */
    public static boolean isWeaponField(final MobField field) {
        return FIELDS.contains(field);
    }

    /**
     * The ranged weapon of a hand, if its item is a coliseum ranged weapon.
     *
     * @param mob  the mob.
     * @param hand the hand to inspect.
     * @return the ranged weapon of the hand, or empty if that hand carries no weapon.
     */
    public static Optional<MobWeaponType> rangedType(final CustomMobData mob, final MobWeaponHand hand) {
        return MobWeaponType.of(hand.item(mob));
    }

    /**
     * @param mob the mob.
     * @return true if at least one hand carries a ranged weapon.
     */
    public static boolean hasRangedWeapon(final CustomMobData mob) {
        return rangedType(mob, MobWeaponHand.MAIN).isPresent() || rangedType(mob, MobWeaponHand.OFF).isPresent();
    }

    /**
     * The projectile a hand launches with the mob's configuration (resolution rules:
     * {@link MobProjectile}).
     *
     * @param mob  the mob.
     * @param hand the hand to inspect.
     * @return the resolved projectile, or null if that hand carries no ranged weapon.
     */
    public static MobProjectile resolvedProjectile(final CustomMobData mob, final MobWeaponHand hand) {
        return resolvedProjectile(mob, hand, hand.config(mob));
    }

    /**
     * Resolution against an explicit configuration, with the other hand's item as ammo if it is ammo.
     */
    private static MobProjectile resolvedProjectile(final CustomMobData mob, final MobWeaponHand hand,
                                                    final MobWeaponData config) {
        final Optional<MobWeaponType> type = rangedType(mob, hand);
        if (type.isEmpty()) {
            return null;
        }
        // The other hand's item counts as ammo only if it is ammo; otherwise the projectile
        // resolves without ammo.
        final ItemStack other = hand.other().item(mob);
        return MobProjectile.resolve(type.get(), config.getProjectile(),
                MobWeaponType.isAmmo(other) ? other : null);
    }

    /**
     * The weapon fields that make sense for a weapon in {@code hand}, in display order: the two range
     * fields for any weapon; if the hand carries a ranged weapon, charge, cooldown, velocity and
     * inaccuracy; the projectile picker only for bows and crossbows; the projectile damage if the
     * resolved projectile deals direct damage; the explosion's damage and radius for explosive
     * projectiles; the pull strength for fishing rods.
     * Empty if the mob carries no ranged weapon or {@code hand} has no weapon role.
     *
     * @param mob  the mob.
     * @param hand the hand.
     * @return the ordered weapon fields of that hand, or an empty list.
     */
    public static List<MobField> applicableFields(final CustomMobData mob, final MobWeaponHand hand) {
        // Even a melee hand gets its range fields when the other hand is ranged; with no ranged
        // weapon on the mob there is nothing to show.
        if (!hasRangedWeapon(mob) || MobWeaponRanges.role(mob, hand) == MobWeaponRanges.Role.NONE) {
            return List.of();
        }
        final List<MobField> fields = new ArrayList<>();
        fields.add(field(hand, Setting.MIN_RANGE));
        fields.add(field(hand, Setting.MAX_RANGE));
        final Optional<MobWeaponType> type = rangedType(mob, hand);
        // A hand with a weapon role but no ranged item stops after the two range fields.
        if (type.isEmpty()) {
            return fields;
        }
        final MobProjectile projectile = resolvedProjectile(mob, hand);
        fields.add(field(hand, Setting.CHARGE));
        fields.add(field(hand, Setting.COOLDOWN));
        fields.add(field(hand, Setting.VELOCITY));
        fields.add(field(hand, Setting.INACCURACY));
        // The projectile picker applies only to bows and crossbows; the other ranged weapons keep
        // their own projectile.
        if (type.get() == MobWeaponType.BOW || type.get() == MobWeaponType.CROSSBOW) {
            fields.add(field(hand, Setting.PROJECTILE));
        }
        if (projectile.hasDirectDamage()) {
            fields.add(field(hand, Setting.PROJECTILE_DAMAGE));
        }
        if (projectile.isExplosive()) {
            fields.add(field(hand, Setting.EXPLOSION_DAMAGE));
            fields.add(field(hand, Setting.EXPLOSION_RADIUS));
        }
        if (type.get() == MobWeaponType.FISHING_ROD) {
            fields.add(field(hand, Setting.PULL_STRENGTH));
        }
        return fields;
    }

    /**
     * The value displayed for a weapon field, "auto" suffix included.
     *
     * @param mob   the mob.
     * @param field the field.
     * @return the formatted value.
     */
    public static String getDisplayValue(final CustomMobData mob, final MobField field) {
        final MobWeaponHand hand = handOf(field);
        return display(mob, hand, hand.config(mob), settingOf(field));
    }

    /**
     * The default value a field would have with no configuration change: same format as
     * {@link #getDisplayValue}.
     *
     * @param mob   the mob.
     * @param field the field.
     * @return the formatted default.
     */
    public static String getDefaultDisplayValue(final CustomMobData mob, final MobField field) {
        return display(mob, handOf(field), DEFAULT_CONFIG, settingOf(field));
    }

    /**
     * Formats one setting for a configuration, "auto" suffix included: for an unset value the
     * effective default is shown rather than the configured sentinel, when it is known.
     *
     * @param mob     the mob whose items decide the defaults.
     * @param hand    the weapon's hand.
     * @param config  the configuration to read.
     * @param setting the setting.
     * @return the formatted value.
     */
    private static String display(final CustomMobData mob, final MobWeaponHand hand, final MobWeaponData config,
                                  final Setting setting) {
        final Optional<MobWeaponType> type = rangedType(mob, hand);
        // Resolves against the given config, not the hand's own, so the default display shows the
        // projectile the default config would pick.
        final MobProjectile projectile = resolvedProjectile(mob, hand, config);
        final ItemStack weapon = hand.item(mob);
        return switch (setting) {
            case MIN_RANGE -> config.getMinRange() >= 0.0
                    ? String.valueOf(config.getMinRange())
                    : auto(String.valueOf(MobWeaponRanges.defaultMin(mob, hand)));
            case MAX_RANGE -> config.getMaxRange() >= 0.0
                    ? String.valueOf(config.getMaxRange())
                    : auto(String.valueOf(MobWeaponRanges.defaultMax(mob, hand)));
            case CHARGE -> config.getChargeTicks() >= 0
                    ? String.valueOf(config.getChargeTicks())
                    : auto(type.map(t -> String.valueOf(t.chargeTicks(weapon))).orElse(null));
            case COOLDOWN -> config.getCooldownTicks() >= 0
                    ? String.valueOf(config.getCooldownTicks())
                    : auto(type.map(t -> String.valueOf(t.getCooldownTicks())).orElse(null));
            // Velocity is the only setting whose unset test is "> 0" rather than ">= 0", so 0 also
            // displays as auto.
            case VELOCITY -> config.getVelocity() > 0.0
                    ? String.valueOf(config.getVelocity())
                    : auto(projectile == null ? null : String.valueOf(projectile.getSpeed()));
            case INACCURACY -> config.getInaccuracy() >= 0.0
                    ? String.valueOf(config.getInaccuracy())
                    : auto(projectile == null ? null
                    : projectile.getInaccuracy() < 0.0 ? WEAPON_DEFAULT_MARKER
                    : String.valueOf(projectile.getInaccuracy()));
            case PROJECTILE -> config.getProjectile() == MobProjectile.AUTO
                    ? auto(projectile == null ? null : Utils.formatEnumName(projectile.name()))
                    : Utils.formatEnumName(config.getProjectile().name());
            case PROJECTILE_DAMAGE -> config.getProjectileDamage() >= 0.0
                    ? String.valueOf(config.getProjectileDamage())
                    : auto(defaultImpactDamage(mob, hand, config, projectile, type.orElse(null)));
            case EXPLOSION_DAMAGE -> config.getExplosionDamage() >= 0.0
                    ? String.valueOf(config.getExplosionDamage())
                    : auto(defaultExplosionDamage(mob, hand, projectile));
            case EXPLOSION_RADIUS -> config.getExplosionRadius() >= 0.0
                    ? String.valueOf(config.getExplosionRadius())
                    : auto(projectile != null && projectile.defaultExplosionRadius() != null
                    ? String.valueOf(projectile.defaultExplosionRadius()) : null);
            case PULL_STRENGTH -> config.getPullStrength() >= 0.0
                    ? String.valueOf(config.getPullStrength())
                    : auto(String.valueOf(MobFishingLine.DEFAULT_PULL_STRENGTH));
        };
    }

    /**
     * The default impact damage of a projectile: its fixed value if it has one, otherwise for
     * arrows an estimate from the speed (configured or the projectile's own) times 2, plus
     * 0.5 per Power level and 0.5 when the bow or crossbow carries Power. Null when unknown.
     */
    private static String defaultImpactDamage(final CustomMobData mob, final MobWeaponHand hand,
                                              final MobWeaponData config, final MobProjectile projectile,
                                              final MobWeaponType type) {
        if (projectile == null) {
            return null;
        }
        final Double fixed = projectile.fixedImpactDamage();
        if (fixed != null) {
            return String.valueOf(fixed);
        }
        // Only arrows have a speed-based default.
        if (projectile != MobProjectile.ARROW && projectile != MobProjectile.SPECTRAL_ARROW) {
            return null;
        }
        // A configured speed counts only when positive, matching the VELOCITY sentinel in display.
        final double speed = config.getVelocity() > 0.0 ? config.getVelocity() : projectile.getSpeed();
        double base = MobProjectile.ARROW_BASE_DAMAGE;
        final int power = hand.item(mob).getEnchantmentLevel(Enchantment.POWER);
        if (power > 0 && (type == MobWeaponType.BOW || type == MobWeaponType.CROSSBOW)) {
            // The extra 0.5 counts only when Power is present; Power 0 keeps the base at 2.
            base += 0.5 * power + 0.5;
        }
        // Example: a configured speed of 3.0 and a bow with Power 2 give base 2 + 1 + 0.5 = 3.5,
        // so 3.0 × 3.5 = 10.5, which rounds up to "~11". Without Power the result is "~6". The "~"
        // marks an estimate.
        return "~" + (int) Math.ceil(speed * base);
    }

    private static String defaultExplosionDamage(final CustomMobData mob, final MobWeaponHand hand,
                                                 final MobProjectile projectile) {
        if (projectile == MobProjectile.LARGE_FIREBALL) {
            return String.valueOf(MobProjectile.LARGE_FIREBALL_EXPLOSION_DAMAGE);
        }
        if (projectile == MobProjectile.FIREWORK) {
            final ItemStack ammo = hand.other().item(mob);
            // A star count comes only from a firework rocket held in the other hand; anything else
            // counts as 1 star. A rocket with no effects gives 0.
            final int stars = ammo != null && ammo.getType() == Material.FIREWORK_ROCKET
                    && ammo.getItemMeta() instanceof FireworkMeta meta ? meta.getEffects().size() : 1;
            return String.valueOf(MobProjectile.fireworkExplosionDamage(stars));
        }
        return null;
    }

    /**
     * Cycles a projectile field value. Only the projectile field cycles — numeric ones go
     * through {@link #applyInput} (we can't pick a number from a list).
     *
     * @param mob   the mob to modify.
     * @param field the projectile field to modify.
     * @throws IllegalArgumentException if the field is not a cycle field.
     */
    public static void cycle(final CustomMobData mob, final MobField field) {
        // settingOf throws IllegalArgumentException for a field outside the naming scheme before
        // this check runs.
        if (settingOf(field) != Setting.PROJECTILE) {
            throw new IllegalArgumentException(field + " is not a cycle field");
        }
        final MobWeaponData config = handOf(field).config(mob);
        // Only the projectile field reaches this point; numeric fields were rejected by the check
        // above.
        config.setProjectile(MobProjectile.nextSelectable(config.getProjectile()));
    }

    /**
     * Applies a typed input (or "auto") to a numeric field. The "auto" keyword resets the field to
     * its default; a negative number sets it back to auto too. Any other value is clamped to the
     * setting's plausible range. Only the projectile field (which uses {@link #cycle}) is rejected.
     *
     * @param mob   the mob to modify.
     * @param field the numeric field to modify.
     * @param raw   the raw input, or "auto".
     * @throws NumberFormatException    if the input is not a number.
     * @throws IllegalArgumentException if the field is the projectile one (use {@link #cycle}).
     */
    public static void applyInput(final CustomMobData mob, final MobField field, final String raw) {
        // The keyword is matched case-insensitively before any parsing, so "AUTO" never reaches
        // parseDouble.
        if (raw.equalsIgnoreCase(AUTO)) {
            resetToDefault(mob, field);
            return;
        }
        final MobWeaponData config = handOf(field).config(mob);
        switch (settingOf(field)) {
            // The two range bounds are clamped separately; nothing here keeps min at or below max.
            case MIN_RANGE -> config.setMinRange(autoOrClamp(Double.parseDouble(raw), 0.0, 64.0));
            case MAX_RANGE -> config.setMaxRange(autoOrClamp(Double.parseDouble(raw), 0.0, 64.0));
            case CHARGE -> {
                final int value = Integer.parseInt(raw);
                // A negative value stores -1 (auto); the upper cap is 12000 ticks, so 20000
                // becomes 12000.
                config.setChargeTicks(value < 0 ? -1 : Math.min(value, 12000));
            }
            case COOLDOWN -> {
                final int value = Integer.parseInt(raw);
                config.setCooldownTicks(value < 0 ? -1 : Math.min(value, 12000));
            }
            case VELOCITY -> {
                final double value = Double.parseDouble(raw);
                // Zero or below stores -1 (auto), matching the "> 0" test in display; any other
                // value is clamped, so 20 becomes 10 and 0.01 becomes 0.05.
                config.setVelocity(value <= 0.0 ? -1.0 : clamp(value, 0.05, 10.0));
            }
            case INACCURACY -> config.setInaccuracy(autoOrClamp(Double.parseDouble(raw), 0.0, 100.0));
            // Reached only after a non-auto input; "auto" has already reset the projectile above.
            case PROJECTILE ->
                    throw new IllegalArgumentException(field + " is not a chat-input field");
            case PROJECTILE_DAMAGE ->
                    config.setProjectileDamage(autoOrClamp(Double.parseDouble(raw), 0.0, 2048.0));
            case EXPLOSION_DAMAGE ->
                    config.setExplosionDamage(autoOrClamp(Double.parseDouble(raw), 0.0, 2048.0));
            case EXPLOSION_RADIUS ->
                    config.setExplosionRadius(autoOrClamp(Double.parseDouble(raw), 0.5, 32.0));
            case PULL_STRENGTH ->
                    config.setPullStrength(autoOrClamp(Double.parseDouble(raw), 0.0, 5.0));
        }
    }

    /**
     * Resets a weapon field to its default (its "auto" state).
     *
     * @param mob   the mob to modify.
     * @param field the field to reset.
     */
    public static void resetToDefault(final CustomMobData mob, final MobField field) {
        final MobWeaponData config = handOf(field).config(mob);
        switch (settingOf(field)) {
            case MIN_RANGE -> config.setMinRange(DEFAULT_CONFIG.getMinRange());
            case MAX_RANGE -> config.setMaxRange(DEFAULT_CONFIG.getMaxRange());
            case CHARGE -> config.setChargeTicks(DEFAULT_CONFIG.getChargeTicks());
            case COOLDOWN -> config.setCooldownTicks(DEFAULT_CONFIG.getCooldownTicks());
            case VELOCITY -> config.setVelocity(DEFAULT_CONFIG.getVelocity());
            case INACCURACY -> config.setInaccuracy(DEFAULT_CONFIG.getInaccuracy());
            case PROJECTILE -> config.setProjectile(DEFAULT_CONFIG.getProjectile());
            case PROJECTILE_DAMAGE -> config.setProjectileDamage(DEFAULT_CONFIG.getProjectileDamage());
            case EXPLOSION_DAMAGE -> config.setExplosionDamage(DEFAULT_CONFIG.getExplosionDamage());
            case EXPLOSION_RADIUS -> config.setExplosionRadius(DEFAULT_CONFIG.getExplosionRadius());
            case PULL_STRENGTH -> config.setPullStrength(DEFAULT_CONFIG.getPullStrength());
        }
    }

    // --- MobField <-> (hand, setting) -----------------------------------------------------------

    /**
     * @param field a per-hand weapon field.
     * @return the hand the field belongs to.
     * @throws IllegalArgumentException if the field is not a per-hand weapon field.
     */
    private static MobWeaponHand handOf(final MobField field) {
        // The prefix decides the hand; the two prefixes cannot both match one name because they
        // start with different letters.
        if (field.name().startsWith(MAIN_PREFIX)) {
            return MobWeaponHand.MAIN;
        }
        if (field.name().startsWith(OFF_PREFIX)) {
            return MobWeaponHand.OFF;
        }
        throw new IllegalArgumentException(field + " is not a per-hand weapon field");
    }

    private static Setting settingOf(final MobField field) {
        final String prefix = handOf(field) == MobWeaponHand.MAIN ? MAIN_PREFIX : OFF_PREFIX;
        // handOf runs first, so a field outside the naming scheme throws before the substring is
        // taken. The remaining suffix must match a Setting name exactly.
        return Setting.valueOf(field.name().substring(prefix.length()));
    }

    private static MobField field(final MobWeaponHand hand, final Setting setting) {
        // Relies on MobField having a constant for each hand and setting pair (2 × 11 = 22);
        // valueOf throws IllegalArgumentException for a missing name.
        return MobField.valueOf((hand == MobWeaponHand.MAIN ? MAIN_PREFIX : OFF_PREFIX) + setting.name());
    }

    // --- Display & input helpers ---------------------------------------------------------------

    /**
     * The "auto" label, suffixed with {@code (x)} when a real default value is known.
     *
     * @param actualDefault the default to show, or null for a plain "auto".
     * @return the formatted label.
     */
    private static String auto(final String actualDefault) {
        // Example: auto("2.5") gives "auto (2.5)", and auto(null) gives a plain "auto".
        return actualDefault == null ? AUTO : AUTO + " (" + actualDefault + ")";
    }

    /**
     * {@code -1} ("auto") for a negative value, otherwise the value clamped to its range.
     *
     * @param value the parsed input.
     * @param min   the lower bound of the clamp.
     * @param max   the upper bound of the clamp.
     * @return the value for the field (-1 for auto).
     */
    private static double autoOrClamp(final double value, final double min, final double max) {
        // Any negative input maps to the single stored sentinel -1 (auto); 0 is a real value and
        // is clamped like the others.
        return value < 0.0 ? -1.0 : clamp(value, min, max);
    }

    /**
     * Clamps a value to the [min, max] range.
     *
     * @param value the value to clamp.
     * @param min   the lower bound.
     * @param max   the upper bound.
     * @return the clamped value.
     */
    private static double clamp(final double value, final double min, final double max) {
        // Example: with the range [0.5, 32], 40 becomes 32 and 0.2 becomes 0.5.
        if (Double.isNaN(value)) {
            throw new NumberFormatException("not a number");
        }
        return Math.max(min, Math.min(max, value));
    }
}
