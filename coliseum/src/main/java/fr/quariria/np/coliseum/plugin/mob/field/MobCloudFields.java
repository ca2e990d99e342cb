package fr.quariria.np.coliseum.plugin.mob.field;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobCloudData;
import fr.quariria.np.coliseum.plugin.mob.data.MobWeaponData;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Editing logic for the three fields of a {@link MobCloudData}: radius,
 * duration and shrink.
 *
 * <p>Each cloud field is not a field of the mob object itself but of one of its
 * sub-objects — the ground cloud, or a weapon's own cloud. The target cloud is
 * resolved first, then the value is handled here.</p>
 *
 * <p>A negative radius or duration is shown as "auto"; the {@value #AUTO}
 * keyword puts the field back to its default.</p>
 */
public final class MobCloudFields {

    /** The input keyword that resets a cloud field to its default. */
    private static final String AUTO = "auto";

    /** The clouds a fresh mob and a fresh weapon start with. */
    private static final MobCloudData DEFAULT_GROUND = new CustomMobData().getGroundCloud();
    /**
     * Read once from fresh instances when the class loads; main-hand and off-hand clouds share
     * this one weapon default.
     */
    private static final MobCloudData DEFAULT_WEAPON = new MobWeaponData().getCloud();

    /** The cloud fields of the ground cloud. */
    public static final List<MobField> GROUND = List.of(
            MobField.GROUND_CLOUD_RADIUS, MobField.GROUND_CLOUD_DURATION, MobField.GROUND_CLOUD_SHRINK);

    /** The cloud fields of the main-hand weapon. */
    public static final List<MobField> MAIN_WEAPON = List.of(
            MobField.MAIN_WEAPON_CLOUD_RADIUS, MobField.MAIN_WEAPON_CLOUD_DURATION, MobField.MAIN_WEAPON_CLOUD_SHRINK);

    /** The cloud fields of the off-hand weapon. */
    public static final List<MobField> OFF_WEAPON = List.of(
            MobField.OFF_WEAPON_CLOUD_RADIUS, MobField.OFF_WEAPON_CLOUD_DURATION, MobField.OFF_WEAPON_CLOUD_SHRINK);

    /**
     * Every cloud field belongs to exactly one of these kind sets; display treats anything outside
     * RADIUS and DURATION as shrink.
     */
    private static final Set<MobField> RADIUS = EnumSet.of(
            MobField.GROUND_CLOUD_RADIUS, MobField.MAIN_WEAPON_CLOUD_RADIUS, MobField.OFF_WEAPON_CLOUD_RADIUS);
    private static final Set<MobField> DURATION = EnumSet.of(
            MobField.GROUND_CLOUD_DURATION, MobField.MAIN_WEAPON_CLOUD_DURATION, MobField.OFF_WEAPON_CLOUD_DURATION);
    private static final Set<MobField> SHRINK = EnumSet.of(
            MobField.GROUND_CLOUD_SHRINK, MobField.MAIN_WEAPON_CLOUD_SHRINK, MobField.OFF_WEAPON_CLOUD_SHRINK);

    private MobCloudFields() {}

    /** Whether {@code field} addresses a cloud sub-object rather than the mob itself. */
    public static boolean isCloudField(MobField field) {
        return RADIUS.contains(field) || DURATION.contains(field) || SHRINK.contains(field);
    }

    /** The value to display for {@code field}, ready to show as-is. */
    public static String getDisplayValue(CustomMobData mob, MobField field) {
        return display(cloudOf(mob, field), field);
    }

    /** What {@code field} shows for a brand-new mob — a number or "auto". */
    public static String getDefaultDisplayValue(MobField field) {
        return display(defaultOf(field), field);
    }

    private static String display(MobCloudData cloud, MobField field) {
        if (RADIUS.contains(field)) {
            // A negative radius shows as auto with the fixed 3.0 figure, which is not read from
            // the cloud or its default.
            return cloud.getRadius() >= 0 ? String.valueOf(cloud.getRadius()) : "auto (3.0)";
        }
        if (DURATION.contains(field)) {
            return cloud.getDurationTicks() >= 0 ? String.valueOf(cloud.getDurationTicks()) : "auto (600)";
        }
        // Anything that is neither radius nor duration is read as shrink.
        return String.valueOf(cloud.isShrink());
    }

    /** The current value of a {@link MobFieldType#TOGGLE} cloud field. */
    public static boolean getBoolean(CustomMobData mob, MobField field) {
        return cloudOf(mob, field).isShrink();
    }

    /** The initial {@link MobFieldType#TOGGLE} value of a cloud field. */
    public static boolean getDefaultBoolean(MobField field) {
        return defaultOf(field).isShrink();
    }

    /** Flip a {@link MobFieldType#TOGGLE} cloud field. */
    public static void toggle(CustomMobData mob, MobField field) {
        MobCloudData cloud = cloudOf(mob, field);
        cloud.setShrink(!cloud.isShrink());
    }

    /**
     * Apply {@code raw} to a numeric cloud field. {@value #AUTO} resets the field
     * to its default; any negative value is stored as {@code -1}. A value that is
     * not a number throws a {@link NumberFormatException}.
     */
    public static void applyInput(CustomMobData mob, MobField field, String raw) {
        // Matched ignoring case but not trimmed, so "AUTO" resets while " auto " goes on to
        // parsing and throws.
        if (raw.equalsIgnoreCase(AUTO)) {
            resetToDefault(mob, field);
            return;
        }
        MobCloudData cloud = cloudOf(mob, field);
        if (RADIUS.contains(field)) {
            // Double.parseDouble ignores surrounding spaces. Negatives become -1 (auto); others
            // are pinned to 0.5..32, so 0.1 is stored as 0.5 and 50 as 32.
            double value = Double.parseDouble(raw);
            if (Double.isNaN(value)) {
                throw new NumberFormatException("not a number");
            }
            cloud.setRadius(value < 0 ? -1 : Math.max(0.5, Math.min(32, value)));
        } else if (DURATION.contains(field)) {
            // Integer.parseInt does not accept surrounding spaces. Negatives become -1 (auto);
            // others are pinned to 1..72000 ticks, so 0 is stored as 1.
            int value = Integer.parseInt(raw);
            cloud.setDurationTicks(value < 0 ? -1 : Math.max(1, Math.min(72000, value)));
        } else {
            // Shrink is a toggle, so typed input for it is refused.
            throw new IllegalArgumentException(field + " is not a chat-input field");
        }
    }

    /** Put {@code field} back to the value it has on a brand-new mob. */
    public static void resetToDefault(CustomMobData mob, MobField field) {
        // Only the addressed property is reset; the cloud's other two properties keep their
        // values.
        MobCloudData cloud = cloudOf(mob, field);
        MobCloudData defaults = defaultOf(field);
        if (RADIUS.contains(field)) {
            cloud.setRadius(defaults.getRadius());
        } else if (DURATION.contains(field)) {
            cloud.setDurationTicks(defaults.getDurationTicks());
        } else {
            cloud.setShrink(defaults.isShrink());
        }
    }

    /** The live cloud a field edits — a sub-object of the mob, not the mob itself. */
    private static MobCloudData cloudOf(CustomMobData mob, MobField field) {
        // A field in none of the three lists falls through to the off-hand cloud, so callers
        // should check isCloudField first.
        if (GROUND.contains(field)) return mob.getGroundCloud();
        if (MAIN_WEAPON.contains(field)) return mob.getMainHandWeapon().getCloud();
        return mob.getOffHandWeapon().getCloud();
    }

    private static MobCloudData defaultOf(MobField field) {
        // Main-hand and off-hand cloud fields both reset to the same weapon default.
        return GROUND.contains(field) ? DEFAULT_GROUND : DEFAULT_WEAPON;
    }
}
