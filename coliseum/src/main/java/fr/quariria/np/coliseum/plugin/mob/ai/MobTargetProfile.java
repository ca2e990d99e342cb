package fr.quariria.np.coliseum.plugin.mob.ai;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponHand;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponRanges;

import java.util.ArrayList;
import java.util.List;

/**
 * What kind of target a mob should hunt, derived from the usable weapons of its
 * template. Drives {@link MobHostileTargeting}.
 *
 * <ul>
 *   <li>{@link #hasMelee() melee} — a usable weapon whose role is not ranged; the mob
 *       should walk onto the nearest player and hit them.</li>
 *   <li>{@link #hasRanged() ranged} — at least one ranged weapon, with the reach band it can shoot in
 *       ({@link #isInShootingBand}).</li>
 * </ul>
 *
 * A mob with no usable weapon at all behaves like pure melee, so it still hunts and hits.
 */
public final class MobTargetProfile {

    private final boolean melee;
    /** Shooting bands as {min, max} pairs. Empty when the mob has no ranged weapon. */
    private final List<double[]> shootingBands;

    private MobTargetProfile(boolean melee, List<double[]> shootingBands) {
        this.melee = melee;
        this.shootingBands = shootingBands;
    }

    /** Builds the profile from a mob template. */
    public static MobTargetProfile of(CustomMobData template) {
        boolean melee = false;
        List<double[]> bands = new ArrayList<>();
        // Both hands are examined, so one melee and one ranged weapon produce a hybrid profile.
        for (MobWeaponHand hand : MobWeaponHand.values()) {
            if (!MobWeaponRanges.isUsable(template, hand)) {
                continue;
            }
            // Any usable role other than RANGED counts as melee.
            if (MobWeaponRanges.role(template, hand) == MobWeaponRanges.Role.RANGED) {
                bands.add(new double[] {MobWeaponRanges.min(template, hand), MobWeaponRanges.max(template, hand)});
            } else {
                melee = true;
            }
        }
        // An unarmed mob is treated as melee so it still hunts. List.copyOf freezes the bands.
        return new MobTargetProfile(melee || bands.isEmpty(), List.copyOf(bands));
    }

    /** True when the mob should close in and hit — it carries at least one melee weapon (or is unarmed). */
    public boolean hasMelee() {
        return melee;
    }

    /** True when the mob can shoot — it carries at least one ranged weapon. */
    public boolean hasRanged() {
        return !shootingBands.isEmpty();
    }

    /** True when {@code distance} falls in any ranged weapon's reach band. */
    public boolean isInShootingBand(double distance) {
        for (double[] band : shootingBands) {
            // Both bounds are inclusive, and overlapping bands are fine. A band whose min exceeds
            // its max never matches.
            if (distance >= band[0] && distance <= band[1]) {
                return true;
            }
        }
        return false;
    }
}
