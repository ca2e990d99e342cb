package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobWeaponData;

import java.util.Optional;

import org.bukkit.entity.AbstractSkeleton;
import org.bukkit.entity.Drowned;
import org.bukkit.entity.Illusioner;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.Pillager;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Per-combat weapon brain of one spawned coliseum mob: it picks which weapon to use from the
 * distance to its target ("switching" is swapping its main-hand and off-hand items), and drives
 * the shared firing logic for ranged weapons, timed by the configured or the weapon's own charge
 * and cooldown ticks.
 *
 * <p>The selection logic:
 *
 * <ul>
 *   <li><b>Selection</b> — among the usable weapons, one whose range contains the distance wins.
 *     If none does, the hand whose range comes closest is taken; on an exact draw the melee one.
 *   <li><b>Priority</b> — melee beats a cooling ranged weapon (it approaches instead of waiting
 *     during a long cooldown) but loses to one that can fire right now.
 *   <li><b>Tie</b> — between equal priorities: right after a shot, once ready again, the other hand
 *     wins (we alternate); otherwise the current hand stays (we don't re-swap back and forth).
 *   <li><b>Hysteresis</b> — a target just beyond the current weapon's max range (by at most
 *     {@link #SWITCH_HYSTERESIS} blocks) keeps the current weapon, unless a ranged weapon ready to
 *     fire is in range.
 * </ul>
 */
public final class MobWeaponController {

    /**
     * See the class doc, Hysteresis: tolerated extra distance (in blocks) beyond the current weapon's range (see the {@link #selectHand} method).
     */
    static final double SWITCH_HYSTERESIS = 1.5;

    /**
     * Higher = more desirable in {@link #selectHand} (see the class doc, Priority).
     */
    private static final int PRIORITY_RANGED_COOLING = 1;
    private static final int PRIORITY_MELEE = 2;
    private static final int PRIORITY_RANGED_READY = 3;

    private final Mob mob;
    private final CustomMobData template;
    private boolean swapped;
    private MobWeaponHand lastFired;
    /**
     * The ticks of the charge-up of the ranged shot; 0 = no shot underway.
     */
    private int charge;
    /**
     * {@code mob.getTicksLived()} from/after which the ranged cooldown has elapsed.
     */
    private int readyAt;

    public MobWeaponController(final Mob mob, final CustomMobData template) {
        this.mob = mob;
        this.template = template;
    }

    public Mob getMob() {
        return this.mob;
    }

    /**
     * Whether a controller is needed at all: the mob carries an eligible weapon, and it is not a
     * single main-hand weapon (with an empty or ammo off-hand) that vanilla already handles for
     * this mob. That exception lifts as soon as the template customizes the weapons — custom
     * settings must be honored by the weapon logic and must not be bypassed by vanilla.
     *
     * @param mob      the Bukkit entity.
     * @param template the base mob template.
     * @return true if this mob needs a weapon controller.
     */
    public static boolean isNeeded(final Mob mob, final CustomMobData template) {
        final EntityEquipment equipment = mob.getEquipment();
        // Without equipment there are no hands to manage.
        if (equipment == null) {
            return false;
        }

        final ItemStack main = equipment.getItemInMainHand();
        final ItemStack off = equipment.getItemInOffHand();
        final Optional<MobWeaponType> mainType = MobWeaponType.of(main);
        final Optional<MobWeaponType> offType = MobWeaponType.of(off);
        if (mainType.isEmpty() && offType.isEmpty()) {
            return false;
        }

        // 1 weapon en main + offhand vide ou une simple munition = UN SEUL cas chargeable.
        final boolean singleNativeCandidate = mainType.isPresent()
                && offType.isEmpty()
                && (isEmpty(off) || MobWeaponType.isAmmo(off));
        // Un item seule qui vanilla traitera mais qu'on veut customiser.
        final boolean customized = template.getMainHandWeapon().hasCustomSettings()
                || template.getOffHandWeapon().hasCustomRange();

        // Short-circuit keeps mainType.get() from running on an empty Optional: handledByVanilla
        // is reached only when singleNativeCandidate is true, and that requires mainType to be
        // present. A customized template forces a controller even for a pair vanilla handles.
        return !singleNativeCandidate || !handledByVanilla(mob, mainType.get()) || customized;
    }

    /**
     * Whether vanilla already handles this weapon on this mob: a skeleton or an illusioner
     * shoots its bow, a pillager or a piglin its crossbow, a drowned its trident. Any other
     * weapon is always run by the controller.
     */
    private static boolean handledByVanilla(final Mob mob, final MobWeaponType type) {
        return switch (type) {
            case BOW -> mob instanceof AbstractSkeleton || mob instanceof Illusioner;
            case CROSSBOW -> mob instanceof Pillager || mob instanceof Piglin;
            case TRIDENT -> mob instanceof Drowned;
            default -> false;
        };
    }

    /**
     * Selects the appropriate weapon for the current distance to the target and swaps the hands on the
     * spot if the chosen weapon is not already in hand. The selection logic is described in the class
     * doc. If no weapon can accept this distance, we take the hand whose range comes closest.
     *
     * @param target the attack target.
     * @return true if combat is currently based on a ranged weapon.
     */
    public boolean wantsRanged(final LivingEntity target) {
        final EntityEquipment equipment = this.mob.getEquipment();
        if (equipment == null) {
            return false;
        }

        final double distance = this.mob.getLocation().distance(target.getLocation());

        final MobWeaponHand hand = this.selectHand(distance);
        if (hand == null) {
            return false;
        }
        // Swaps only on a change of hand, because every swap resets the charge; swapping on every
        // call would keep a charge from ever completing.
        if (hand != this.currentHand()) {
            this.swapHands(equipment);
        }
        return MobWeaponRanges.role(this.template, hand) == MobWeaponRanges.Role.RANGED;
    }

    /**
     * Picks the hand to put in hand for this distance (see the class doc: selection range, priority,
     * tie, hysteresis). Returns null if NO weapon is usable.
     *
     * @param distance the distance to the target.
     * @return the desired hand, or null.
     */
    private MobWeaponHand selectHand(final double distance) {
        final MobWeaponHand current = this.currentHand();
        MobWeaponHand best = null;
        // Starts below every priority (the lowest is 1), so the first in-range hand is always
        // taken; a later hand replaces it only with a higher priority or by winning the tie.
        int bestPriority = 0;
        for (final MobWeaponHand hand : MobWeaponHand.values()) {
            if (!MobWeaponRanges.isUsable(this.template, hand)
                    || distance < MobWeaponRanges.min(this.template, hand)
                    || distance > MobWeaponRanges.max(this.template, hand)) {
                continue;
            }
            final int priority = this.priority(hand);
            // Among the in-range ones, highest priority wins; a tie is broken by winsTie.
            if (priority > bestPriority || (priority == bestPriority && this.winsTie(hand, current))) {
                best = hand;
                bestPriority = priority;
            }
        }

        // Hysteresis: a target just beyond the current weapon's range does NOT swap us to another
        // weapon, unless a ranged one is in range and ready to fire.
        final boolean keepCurrent = best != current
                && this.isWithinHysteresis(current, distance)
                && (best == null || bestPriority < PRIORITY_RANGED_READY);
        // Example: the current hand's max range is 10 and the target is at 11, which lies in (10,
        // 11.5], so the current hand is kept even if another hand is in range, unless that hand is
        // ranged and ready (priority 3). At 11.6 this no longer applies.
        if (keepCurrent) {
            return current;
        }
        // Null here means no hand is usable at all; wantsRanged then neither swaps nor reports
        // ranged combat.
        return best != null ? best : this.closestHand(distance);
    }

    /** Priority of an in-range hand. */
    private int priority(final MobWeaponHand hand) {
        if (MobWeaponRanges.role(this.template, hand) != MobWeaponRanges.Role.RANGED) {
            return PRIORITY_MELEE;
        }
        return this.isReady() ? PRIORITY_RANGED_READY : PRIORITY_RANGED_COOLING;
    }

    /**
     * Tie of two in-range hands with equal priority -> true if {@code hand} is the winner.
     */
    private boolean winsTie(final MobWeaponHand hand, final MobWeaponHand current) {
        // lastFired stays null until the first shot, so before that a tie always keeps the current
        // hand.
        if (this.lastFired != null && this.isReady()) {
            return hand != this.lastFired; // alternate right after a shot
        }
        return hand == current; // nothing ready: stay as we are
    }

    /**
     * Whether the distance lies just beyond the usable hand's max range, by at most
     * {@link #SWITCH_HYSTERESIS} blocks.
     */
    private boolean isWithinHysteresis(final MobWeaponHand hand, final double distance) {
        if (!MobWeaponRanges.isUsable(this.template, hand)) {
            return false;
        }
        final double max = MobWeaponRanges.max(this.template, hand);
        return distance > max && distance <= max + SWITCH_HYSTERESIS;
    }

    /**
     * FALLBACK: the usable weapon whose range comes closest to the distance (a melee one wins an exact
     * draw). Only called when no weapon is in range and the hysteresis doesn't keep the current one.
     */
    private MobWeaponHand closestHand(final double distance) {
        MobWeaponHand closest = null;
        double closestGap = Double.MAX_VALUE;
        for (final MobWeaponHand hand : MobWeaponHand.values()) {
            if (!MobWeaponRanges.isUsable(this.template, hand)) {
                continue;
            }
            // Distance to the nearest edge of [min, max]. Example: with range [4, 15], a target at
            // 2 gives a gap of 2 and one at 18 a gap of 3. No hand is in range here, so one of the
            // two terms is positive.
            final double gap = Math.max(
                    MobWeaponRanges.min(this.template, hand) - distance,
                    distance - MobWeaponRanges.max(this.template, hand));
            final boolean melee = MobWeaponRanges.role(this.template, hand) == MobWeaponRanges.Role.MELEE;
            // Strict < keeps the earlier hand on an equal gap, unless the later hand is melee.
            if (gap < closestGap || (gap == closestGap && melee)) {
                closest = hand;
                closestGap = gap;
            }
        }
        return closest;
    }

    /**
     * @return true if the current hand is the ranged one.
     */
    public boolean isRangedActive() {
        return MobWeaponRanges.role(this.template, this.currentHand()) == MobWeaponRanges.Role.RANGED;
    }

    /**
     * @return the ranged weapon currently in hand, or null.
     */
    public MobWeaponType activeType() {
        final EntityEquipment equipment = this.mob.getEquipment();
        // Reads the main-hand slot, which holds the item of currentHand() after any swaps.
        return equipment == null ? null : MobWeaponType.of(equipment.getItemInMainHand()).orElse(null);
    }

    /**
     * @return the minimum range of the current hand.
     */
    public double activeMinRange() {
        return MobWeaponRanges.min(this.template, this.currentHand());
    }

    /**
     * @return the maximum range of the current hand.
     */
    public double activeMaxRange() {
        return MobWeaponRanges.max(this.template, this.currentHand());
    }

    /**
     * @return the hand that has actually been swapped into main-hand for now.
     */
    public MobWeaponHand currentHand() {
        return this.swapped ? MobWeaponHand.OFF : MobWeaponHand.MAIN;
    }

    /**
     * @return the configured weapon of the CURRENT hand (main-hand = the mob's original weapon).
     */
    private MobWeaponData currentConfig() {
        return this.currentHand().config(this.template);
    }

    /**
     * @return true once the post-shot cooldown is over.
     */
    private boolean isReady() {
        // readyAt starts at 0, so a new controller can fire at once.
        return this.mob.getTicksLived() >= this.readyAt;
    }

    /**
     * Checks whether the ranged weapon can be fired at the target: there is one in hand, it is
     * within its max range and within line of sight.
     *
     * @param target the attack target.
     * @return true if the action can start now.
     */
    public boolean canShoot(final LivingEntity target) {
        // Only the max range is checked here; the min range plays a part only in hand selection.
        return this.activeType() != null
                && this.mob.getLocation().distance(target.getLocation()) <= this.activeMaxRange()
                && this.mob.hasLineOfSight(target);
    }

    /**
     * Drives the charge up and firing of the ranged shot, once per attack-tick: once the post-shot
     * cooldown is over it first charges, then fires through the shared firing logic. If there is
     * nothing to shoot with, or if LoS / range is lost mid-charge, the active charge is cleared
     * without firing.
     *
     * @param target the attack target.
     */
    public void tickAttack(final LivingEntity target) {
        // The charge is left untouched during the cooldown; it is already 0 after a shot.
        if (!this.isReady()) {
            return;
        }
        // Losing line of sight or range cancels a partial charge; the next valid tick starts again
        // from 1.
        if (!this.canShoot(target)) {
            this.resetCharge();
            return;
        }
        final EntityEquipment equipment = this.mob.getEquipment();
        final MobWeaponType type = this.activeType();
        if (equipment == null || type == null) {
            return;
        }

        // Configured charge duration, else the weapon's own (which may depend on the actual item).
        final ItemStack weapon = equipment.getItemInMainHand();
        final MobWeaponData config = this.currentConfig();
        // A negative configured charge means the weapon's own duration; 0 means fire at once.
        final int chargeTicks = config.getChargeTicks() >= 0 ? config.getChargeTicks() : type.chargeTicks(weapon);
        // The ++charge == 1 test issues startUsingItem only once per charge-up, on its first tick.
        // Example: with chargeTicks 20 the shot fires on the 20th ready call; with 0 or 1 it fires
        // on the first call, and 0 plays no animation.
        if (++this.charge == 1 && chargeTicks > 0 && type.hasDrawAnimation() && PlatformUtils.isPaper()) {
            // On Paper, the client plays the draw animation for the whole charge;
            // {@code Mob#startUsingItem} takes an {@code EquipmentSlot}.
            this.mob.startUsingItem(EquipmentSlot.HAND);
        }
        if (this.charge < chargeTicks) {
            return;
        }

        // The off-hand item at the moment of the shot is used as ammo, if it is ammo.
        final ItemStack off = equipment.getItemInOffHand();
        MobWeaponFiring.fire(this.mob, type, weapon,
                MobWeaponType.isAmmo(off) ? off : null, target, config, this.template.getUniqueDataId(), this.currentHand());

        this.resetCharge();
        // Recorded after the shot, so winsTie prefers the other hand once the cooldown ends.
        this.lastFired = this.currentHand();
        // Example: a shot at ticksLived 1000 with a cooldown of 40 makes the mob ready again from
        // 1040. A negative configured cooldown falls back to the weapon's own.
        this.readyAt = this.mob.getTicksLived()
                + (config.getCooldownTicks() >= 0 ? config.getCooldownTicks() : type.getCooldownTicks());
    }

    /**
     * Stops a possible charge-up in progress without firing or starting a cooldown.
     */
    public void stop() {
        this.resetCharge();
    }

    /**
     * Clears the charge counter and stops the "use item" of the charge-up in progress.
     */
    private void resetCharge() {
        // Mirrors startUsingItem, which only runs on Paper and only after the charge has reached
        // 1.
        if (this.charge > 0 && PlatformUtils.isPaper() && this.mob.hasActiveItem()) {
            this.mob.clearActiveItem();
        }
        this.charge = 0;
    }

    /**
     * Swaps the two hands of the mob.
     *
     * @param equipment the mob's equipment.
     */
    private void swapHands(final EntityEquipment equipment) {
        // The charge-up and its draw animation belong to the item that is leaving the main hand,
        // so they are cleared before the items move.
        this.resetCharge();
        final ItemStack main = equipment.getItemInMainHand();
        equipment.setItemInMainHand(equipment.getItemInOffHand());
        equipment.setItemInOffHand(main);
        // currentHand reads this flag, not the items, so every slot change must go through here;
        // two swaps restore the original layout.
        this.swapped = !this.swapped;
    }

    /**
     * @param item the item to test.
     * @return true if the item is empty.
     */
    private static boolean isEmpty(final ItemStack item) {
        // Null or any air material counts as empty.
        return item == null || item.getType().isAir();
    }

    /**
     * @param target the target to test.
     * @return true if the target is valid and still alive.
     */
    static boolean isValidTarget(final LivingEntity target) {
        return target != null && target.isValid() && !target.isDead();
    }
}
