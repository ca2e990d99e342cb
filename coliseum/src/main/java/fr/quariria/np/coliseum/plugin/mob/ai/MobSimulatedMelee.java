package fr.quariria.np.coliseum.plugin.mob.ai;

import com.google.common.collect.Multimap;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Bee;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Dolphin;
import org.bukkit.entity.Enemy;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Illusioner;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Panda;
import org.bukkit.entity.Pillager;
import org.bukkit.entity.PolarBear;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

/**
 * The "simulated" melee strike of a plugin mob: on a short cooldown, a target in
 * reach and in line of sight is hit, swing animation included. {@link #isNeeded}
 * detects the mobs that need it — neither an {@link Enemy} nor one of the
 * {@link #NATIVE_ATTACKERS}.
 * <p>
 * Damage is dealt through {@link LivingEntity#attack} when the mob has both the
 * attack damage and attack knockback attributes, and falls back to a plain
 * {@code damage} call with the configured damage plus the held weapon's bonus
 * otherwise.
 */
public final class MobSimulatedMelee {

    /** Ticks between two strikes. */
    private static final int COOLDOWN_TICKS = 20;

    /** Distance beyond both hitboxes at which the melee strike lands. */
    private static final double EXTRA_REACH = 0.8;

    /** Approach speed multiplier relative to the mob's own movement speed. */
    private static final double VELOCITY_FACTOR = 0.6;

    /** Movement speed used when the entity has no movement speed attribute. */
    private static final double DEFAULT_MOVEMENT_SPEED = 0.25;

    /** Upward velocity of a jump over a 1-block step. */
    private static final double JUMP_VELOCITY = 0.42;

    /** Non-{@link Enemy} mob types that attack on their own, so they get no simulated strike. */
    private static final List<Class<? extends Entity>> NATIVE_ATTACKERS = List.of(
            Wolf.class,
            IronGolem.class,
            PolarBear.class,
            Bee.class,
            Panda.class,
            Dolphin.class,
            Llama.class,
            Fox.class,
            Ocelot.class,
            Cat.class);

    private final Mob mob;
    /** Base damage dealt by the fallback strike. */
    private final double damage;

    /**
     * Starts at 0, so the first tick with the target in reach strikes at once.
     */
    private int cooldown;

    public MobSimulatedMelee(final Mob mob, final double damage) {
        this.mob = mob;
        this.damage = damage;
    }

    /**
     * True when the mob needs the simulated strike: it is not an {@link Enemy} and
     * not one of the {@link #NATIVE_ATTACKERS}.
     */
    public static boolean isNeeded(final Mob mob) {
        // Enemy types and the listed native attackers already fight on their own; adding this
        // strike would make them hit twice.
        return !(mob instanceof Enemy)
                && NATIVE_ATTACKERS.stream().noneMatch(type -> type.isInstance(mob));
    }

    /** True for Pillagers and Illusioners. */
    public static boolean isArmedIllager(final Mob mob) {
        return mob instanceof Pillager || mob instanceof Illusioner;
    }

    /**
     * True when the mob holds its native ranged weapon in its main hand (Pillager
     * crossbow, Illusioner bow).
     */
    public static boolean hasNativeRangedWeapon(final Mob mob) {
        final EntityEquipment equipment = mob.getEquipment();
        if (equipment == null) {
            return false;
        }
        final Material held = equipment.getItemInMainHand().getType();
        return (mob instanceof Pillager && held == Material.CROSSBOW)
                || (mob instanceof Illusioner && held == Material.BOW);
    }

    /**
     * One tick of the driver: counts the cooldown down and, when ready, strikes
     * the target if it is in reach and the mob has line of sight.
     */
    public void tick(final LivingEntity target) {
        // The cooldown runs down even while the target is out of reach, so the mob is ready on
        // arrival. After a strike sets 20, the 20th following tick reaches 0 and strikes again,
        // giving one strike per 20 ticks.
        if (this.cooldown > 0) {
            this.cooldown--;
        }
        // The cheap reach check comes before the line-of-sight ray trace.
        if (this.cooldown > 0 || !this.isInReach(target) || !this.mob.hasLineOfSight(target)) {
            return;
        }
        this.cooldown = COOLDOWN_TICKS;
        this.mob.swingMainHand();
        // LivingEntity.attack relies on these attributes, so mobs lacking either one use the plain
        // damage path.
        if (this.mob.getAttribute(Attribute.ATTACK_DAMAGE) != null
                && this.mob.getAttribute(Attribute.ATTACK_KNOCKBACK) != null) {
            this.mob.attack(target);
        } else {
            // Passing the mob as the source attributes the hit to it.
            target.damage(this.damage + this.heldWeaponBonus(), this.mob);
        }
    }

    /**
     * Additional damage of the mob's main-hand weapon: the ADD_NUMBER
     * ATTACK_DAMAGE modifiers of the item (its own ones, or the material's
     * defaults when it has none) plus the Sharpness bonus
     * ({@code 0.5 + 0.5 × level}). Other operations are ignored.
     */
    private double heldWeaponBonus() {
        EntityEquipment equipment = this.mob.getEquipment();
        if (equipment == null) {
            return 0D;
        }
        ItemStack weapon = equipment.getItemInMainHand();
        if (weapon.getType().isAir()) {
            return 0D;
        }
        double bonus = 0D;
        ItemMeta meta = weapon.getItemMeta();
        // An item with any custom modifiers replaces the material defaults entirely, rather than
        // adding to them.
        Multimap<Attribute, AttributeModifier> modifiers = meta != null && meta.hasAttributeModifiers()
                ? meta.getAttributeModifiers(EquipmentSlot.HAND)
                : weapon.getType().getDefaultAttributeModifiers(EquipmentSlot.HAND);
        // Multimap.get returns an empty collection when there are no modifiers, so no null check
        // is needed.
        for (AttributeModifier modifier : modifiers.get(Attribute.ATTACK_DAMAGE)) {
            if (modifier.getOperation() == AttributeModifier.Operation.ADD_NUMBER) {
                bonus += modifier.getAmount();
            }
        }
        int sharpness = weapon.getEnchantmentLevel(Enchantment.SHARPNESS);
        if (sharpness > 0) {
            // Sharpness 3 gives 0.5 × 3 + 0.5 = 2.0.
            bonus += 0.5D * sharpness + 0.5D;
        }
        return bonus;
    }

    /** Horizontal distance to the target's hitbox is within reach, and the height gap is small enough. */
    private boolean isInReach(final LivingEntity target) {
        Location self = this.mob.getLocation();
        Location other = target.getLocation();
        // A mob 1.95 blocks tall reaches targets up to 2.45 blocks above or below its feet.
        if (Math.abs(other.getY() - self.getY()) > this.mob.getHeight() + 0.5) {
            return false;
        }
        // With two 0.6-wide hitboxes, reach is 0.3 + 0.3 + 0.8 = 1.4 blocks horizontally.
        double reach = this.mob.getWidth() / 2.0 + target.getWidth() / 2.0 + EXTRA_REACH;
        double dx = other.getX() - self.getX();
        double dz = other.getZ() - self.getZ();
        // Squared distances are compared to avoid a square root.
        return dx * dx + dz * dz <= reach * reach;
    }

    /**
     * Steers the mob toward the target for one tick: faces it, applies a flat
     * approach velocity (vertical velocity kept), and jumps when the block right
     * ahead is solid and the one above it is not.
     */
    public static void steerToward(final Mob mob, final LivingEntity target) {
        Location self = mob.getLocation();
        Vector toward = target.getLocation().toVector().subtract(self.toVector()).setY(0);
        // Under 0.1 blocks horizontally the direction is unreliable and normalizing a zero vector
        // is undefined. The mob keeps its current velocity.
        if (toward.lengthSquared() < 0.01) {
            return;
        }
        toward.normalize();
        // Minecraft yaw is 0 facing +Z and 90 facing -X. For example, toward (-1, 0, 0) gives
        // atan2(1, 0) = 90°.
        mob.setRotation((float) Math.toDegrees(Math.atan2(-toward.getX(), toward.getZ())), 0F);
        AttributeInstance movementSpeed = mob.getAttribute(Attribute.MOVEMENT_SPEED);
        double speed = movementSpeed != null ? movementSpeed.getValue() : DEFAULT_MOVEMENT_SPEED;
        // Default speed gives 0.25 × 0.6 = 0.15 blocks per tick. Keeping the Y velocity lets
        // gravity keep acting.
        Vector velocity = toward.clone().multiply(speed * VELOCITY_FACTOR)
                .setY(mob.getVelocity().getY());
        // Probes at foot level just past the front edge of the mob's hitbox.
        Location ahead = self.clone().add(toward.clone().multiply(mob.getWidth() / 2.0 + 0.4));
        // The on-ground check prevents re-jumping mid-air. The clear block above limits jumps to
        // single-block steps.
        if (mob.isOnGround()
                && ahead.getBlock().getType().isSolid()
                && !ahead.clone().add(0, 1, 0).getBlock().getType().isSolid()) {
            velocity.setY(JUMP_VELOCITY);
        }
        mob.setVelocity(velocity);
    }
}
