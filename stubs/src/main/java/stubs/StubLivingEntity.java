// Stand-in for the Paper API (stubs/): the shared state of living entities (health, attributes with
// their default base values, potion effects that wear off tick by tick, equipment, AI, age, the
// daylight burn) and of mobs (target, aggression, the item in use, the path the server walks them
// along each tick, a creeper's fuse and explosion).
package stubs;

import com.destroystokyo.paper.entity.Pathfinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.damage.DamageSource;
import org.bukkit.damage.DamageType;
import org.bukkit.entity.AbstractSkeleton;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class StubLivingEntity extends StubEntity implements LivingEntity {

    private final Map<Attribute, AttributeInstance> attributes = new ConcurrentHashMap<>();
    private final Map<PotionEffectType, PotionEffect> effects = new ConcurrentHashMap<>();
    private final StubEquipment equipment = new StubEquipment();
    private double health;
    private Player killer;
    private boolean ai = true;
    private boolean removeWhenFarAway = true;
    private LivingEntity target;
    private boolean aggressive;
    private EquipmentSlot activeHand;
    private Object destination;
    private double pathSpeed;
    private boolean baby;
    private int fuse;

    protected StubLivingEntity(StubServer server, UUID uuid, EntityType type, Location location) {
        super(server, uuid, type, location);
        // Every type starts at the max-health attribute's default value, unlike the server, where
        // each entity type has its own max health.
        this.health = Attribute.MAX_HEALTH.getDefaultValue();
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Any value is stored and nothing dies at 0, unlike Bukkit, which throws for health below
        // zero or above the max health.
        this.health = health;
    }

    @Override
    public void damage(double amount) {
        damage(new EntityDamageEvent(self(), DamageCause.CUSTOM, amount), null);
    }

    @Override
    public void damage(double amount, Entity source) {
        DamageCause cause = source instanceof Projectile ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK;
        damage(new EntityDamageByEntityEvent(source, self(), cause, amount), source);
    }

    @Override
    public void damage(double amount, DamageSource source) {
        DamageType type = source.getDamageType();
        DamageCause cause = type == DamageType.THROWN ? DamageCause.PROJECTILE
                : type == DamageType.EXPLOSION || type == DamageType.FIREWORKS ? DamageCause.ENTITY_EXPLOSION
                : DamageCause.CUSTOM;
        Entity direct = source.getDirectEntity();
        damage(direct == null ? new EntityDamageEvent(self(), cause, amount)
                : new EntityDamageByEntityEvent(direct, self(), cause, amount), source.getCausingEntity());
    }

    /**
     * Fires the event; unless cancelled, the final damage is taken and the entity dies at 0.
     */
    private void damage(EntityDamageEvent event, Entity attacker) {
        if (isDead()) {
            return;
        }
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        if (attacker instanceof Projectile projectile && projectile.getShooter() instanceof Entity shooter) {
            attacker = shooter;
        }
        if (attacker instanceof Player player) {
            killer = player;
        }
        health = Math.max(0, health - event.getFinalDamage());
        if (health <= 0) {
            die();
        }
    }

    /**
     * Fires the death event (a PlayerDeathEvent for players) with a mob's equipment dropped by its
     * drop chances; a mob then leaves the world, its drops and experience left in the world.
     */
    protected void die() {
        dead = true;
        List<ItemStack> drops = new ArrayList<>();
        if (!(this instanceof Player)) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack item = equipment.get(slot);
                if (!item.getType().isAir() && ThreadLocalRandom.current().nextFloat() < equipment.getDropChance(slot)) {
                    drops.add(item.clone());
                }
            }
        }
        EntityDeathEvent event = new EntityDeathEvent(this instanceof Player ? (Player) this : (LivingEntity) self(),
                drops, 0);
        server.getPluginManager().callEvent(event);
        if (getWorld() instanceof StubWorld world) {
            world.drop(event.getDrops(), event.getDroppedExp());
            world.removeEntity(this);
        }
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public AttributeInstance getAttribute(Attribute attribute) {
        // Any attribute is created on first use with its default base, unlike Paper, which returns
        // null for attributes the entity type does not have.
        return attributes.computeIfAbsent(attribute, StubAttribute::new);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // The effect always replaces the one of its type and true is returned, with no
        // EntityPotionEffectEvent fired as Bukkit does.
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return List.copyOf(effects.values());
    }

    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, getHeight() * 0.85, 0);
    }

    /**
     * Nothing solid on the straight line between the eyes, in steps of a quarter block.
     */
    @Override
    public boolean hasLineOfSight(Entity other) {
        Location from = getEyeLocation();
        Location to = other instanceof LivingEntity living ? living.getEyeLocation() : other.getLocation();
        if (from.getWorld() != to.getWorld()) {
            return false;
        }
        double distance = from.distance(to);
        for (double step = 0.25; step < distance; step += 0.25) {
            double f = step / distance;
            Location point = new Location(from.getWorld(), from.getX() + (to.getX() - from.getX()) * f,
                    from.getY() + (to.getY() - from.getY()) * f, from.getZ() + (to.getZ() - from.getZ()) * f);
            if (point.getBlock().getType().isSolid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setAI(boolean ai) {
        this.ai = ai;
    }

    @Override
    public boolean hasAI() {
        return ai;
    }

    @Override
    public void swingMainHand() {
    }

    /**
     * A melee hit for the attack damage attribute's value.
     */
    @Override
    public void attack(Entity target) {
        if (target instanceof LivingEntity living) {
            living.damage(getAttribute(Attribute.ATTACK_DAMAGE).getValue(), self());
        }
    }

    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> type, Vector velocity) {
        return launchProjectile(type, velocity, projectile -> {
        });
    }

    /**
     * Spawns the projectile at the eyes with this entity as shooter and the velocity.
     */
    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> type, Vector velocity,
                                                     Consumer<? super T> function) {
        return getWorld().spawn(getEyeLocation(), type, projectile -> {
            projectile.setShooter(self());
            projectile.setVelocity(velocity);
            function.accept(projectile);
        });
    }

    @Override
    public void setRemoveWhenFarAway(boolean remove) {
        this.removeWhenFarAway = remove;
    }

    // Ageable members.

    public void setBaby() {
        baby = true;
    }

    public void setAdult() {
        baby = false;
    }

    public boolean isAdult() {
        return !baby;
    }

    // Creeper members: the power, radius and fuse are properties (3 blocks and 30 ticks by default).

    /**
     * Unless ExplosionPrimeEvent is cancelled: EntityExplodeEvent, damage to the living entities
     * within twice the radius (less with distance), a cloud of the creeper's active effects, and the
     * creeper leaves the world without a death event.
     */
    public void explode() {
        Object radiusProperty = getProperty("ExplosionRadius");
        float radius = (radiusProperty == null ? 3 : (int) radiusProperty)
                * (Boolean.TRUE.equals(getProperty("Powered")) ? 2f : 1f);
        ExplosionPrimeEvent prime = new ExplosionPrimeEvent(self(), radius);
        server.getPluginManager().callEvent(prime);
        if (prime.isCancelled()) {
            fuse = 0;
            return;
        }
        Location at = getLocation();
        // The block list is left empty, so no blocks are destroyed, unlike a real creeper
        // explosion.
        EntityExplodeEvent explosion = new EntityExplodeEvent(self(), at, new ArrayList<>());
        server.getPluginManager().callEvent(explosion);
        if (!explosion.isCancelled()) {
            DamageSource source = DamageSource.builder(DamageType.EXPLOSION).withDirectEntity(self()).build();
            for (Entity entity : getWorld().getNearbyEntities(at, radius * 2, radius * 2, radius * 2)) {
                double impact = 1 - entity.getLocation().distance(at) / (radius * 2);
                if (entity instanceof LivingEntity living && entity != self() && impact > 0) {
                    living.damage((impact * impact + impact) * 7 * radius + 1, source);
                }
            }
        }
        if (!effects.isEmpty()) {
            getWorld().spawn(at, AreaEffectCloud.class, cloud -> {
                cloud.setRadius(2.5f);
                cloud.setRadiusOnUse(-0.5f);
                cloud.setWaitTime(10);
                cloud.setDuration(300);
                cloud.setRadiusPerTick(-2.5f / 300);
                effects.values().forEach(effect -> cloud.addCustomEffect(effect, true));
            });
        }
        remove();
    }

    // Mob members, reached through the proxy of mob types.

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public Pathfinder getPathfinder() {
        return new Pathfinder() {
            @Override
            public boolean moveTo(Location location, double speed) {
                // Always succeeds, and tick then moves the mob in a straight line through blocks,
                // unlike Paper's pathfinder, which routes around obstacles and returns false when
                // no path is found.
                destination = location.clone();
                pathSpeed = speed;
                return true;
            }

            @Override
            public boolean moveTo(LivingEntity target, double speed) {
                destination = target;
                pathSpeed = speed;
                return true;
            }

            @Override
            public void stopPathfinding() {
                destination = null;
            }
        };
    }

    /**
     * Turns to face the entity.
     */
    public void lookAt(Entity entity) {
        Location to = entity.getLocation();
        double dx = to.getX() - location.getX();
        double dz = to.getZ() - location.getZ();
        location.setYaw((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public void startUsingItem(EquipmentSlot hand) {
        this.activeHand = hand;
    }

    public boolean hasActiveItem() {
        return activeHand != null;
    }

    public void clearActiveItem() {
        this.activeHand = null;
    }

    /**
     * One server tick: effects wear off (infinite ones stay); a zombie or skeleton without a helmet
     * under the daylight sky catches fire for 8 seconds (EntityCombustEvent first); a creeper with
     * AI fuses while its target is within 3 blocks and explodes when the fuse is over; a mob with
     * AI walks its path at the path speed times its movement speed, in blocks per tick.
     */
    @Override
    void tick() {
        super.tick();
        effects.replaceAll((type, effect) -> effect.isInfinite() ? effect : effect.withDuration(effect.getDuration() - 1));
        effects.values().removeIf(effect -> !effect.isInfinite() && effect.getDuration() <= 0);
        if ((self() instanceof Zombie && !(self() instanceof PigZombie) || self() instanceof AbstractSkeleton)
                && getFireTicks() <= 0 && equipment.getHelmet().getType().isAir()
                && getWorld() instanceof StubWorld world && world.seesSky(location)) {
            EntityCombustEvent event = new EntityCombustEvent(self(), 8);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                setFireTicks(160);
            }
        }
        if (self() instanceof Creeper && ai) {
            Object maxFuse = getProperty("MaxFuseTicks");
            fuse = target != null && target.getWorld() == getWorld() && target.getLocation().distance(location) < 3
                    ? fuse + 1 : Math.max(0, fuse - 1);
            if (fuse >= (maxFuse == null ? 30 : (int) maxFuse)) {
                explode();
                return;
            }
        }
        Location to = destination instanceof Location location ? location
                : destination instanceof Entity entity && entity.isValid() ? entity.getLocation() : null;
        if (to == null || !ai || to.getWorld() != getWorld()) {
            destination = null;
            return;
        }
        Vector step = new Vector(to.getX() - location.getX(), to.getY() - location.getY(), to.getZ() - location.getZ());
        double max = pathSpeed * getAttribute(Attribute.MOVEMENT_SPEED).getValue();
        if (step.length() <= max) {
            location = to.clone();
            destination = destination instanceof Location ? null : destination;
        } else {
            location.add(step.getX() * max / step.length(), step.getY() * max / step.length(),
                    step.getZ() * max / step.length());
        }
    }

    private static final class StubAttribute implements AttributeInstance {

        private final Attribute attribute;
        private final List<AttributeModifier> modifiers = new ArrayList<>();
        private double base;

        private StubAttribute(Attribute attribute) {
            this.attribute = attribute;
            this.base = attribute.getDefaultValue();
        }

        @Override
        public Attribute getAttribute() {
            return attribute;
        }

        @Override
        public double getBaseValue() {
            return base;
        }

        @Override
        public void setBaseValue(double value) {
            this.base = value;
        }

        @Override
        public Collection<AttributeModifier> getModifiers() {
            return List.copyOf(modifiers);
        }

        @Override
        public double getValue() {
            // Only ADD_NUMBER modifiers count; the server also applies the scalar operations and
            // clamps the result to the attribute's range.
            return base + modifiers.stream().filter(m -> m.getOperation() == AttributeModifier.Operation.ADD_NUMBER)
                    .mapToDouble(AttributeModifier::getAmount).sum();
        }
    }

    private static final class StubEquipment implements EntityEquipment {

        private final Map<EquipmentSlot, ItemStack> items = new ConcurrentHashMap<>();
        private final Map<EquipmentSlot, Float> dropChances = new ConcurrentHashMap<>();

        private ItemStack get(EquipmentSlot slot) {
            return items.getOrDefault(slot, new ItemStack(org.bukkit.Material.AIR));
        }

        private void set(EquipmentSlot slot, ItemStack item) {
            if (item == null) {
                items.remove(slot);
            } else {
                items.put(slot, item.clone());
            }
        }

        @Override
        public ItemStack getItemInMainHand() {
            return get(EquipmentSlot.HAND);
        }

        @Override
        public void setItemInMainHand(ItemStack item) {
            set(EquipmentSlot.HAND, item);
        }

        @Override
        public ItemStack getItemInOffHand() {
            return get(EquipmentSlot.OFF_HAND);
        }

        @Override
        public void setItemInOffHand(ItemStack item) {
            set(EquipmentSlot.OFF_HAND, item);
        }

        @Override
        public ItemStack getHelmet() {
            return get(EquipmentSlot.HEAD);
        }

        @Override
        public void setHelmet(ItemStack item) {
            set(EquipmentSlot.HEAD, item);
        }

        @Override
        public ItemStack getChestplate() {
            return get(EquipmentSlot.CHEST);
        }

        @Override
        public void setChestplate(ItemStack item) {
            set(EquipmentSlot.CHEST, item);
        }

        @Override
        public ItemStack getLeggings() {
            return get(EquipmentSlot.LEGS);
        }

        @Override
        public void setLeggings(ItemStack item) {
            set(EquipmentSlot.LEGS, item);
        }

        @Override
        public ItemStack getBoots() {
            return get(EquipmentSlot.FEET);
        }

        @Override
        public void setBoots(ItemStack item) {
            set(EquipmentSlot.FEET, item);
        }

        @Override
        public float getDropChance(EquipmentSlot slot) {
            // Slots with no set chance give 0, so a mob drops nothing, while vanilla mobs default
            // to a small chance for each slot.
            return dropChances.getOrDefault(slot, 0f);
        }

        @Override
        public void setDropChance(EquipmentSlot slot, float chance) {
            dropChances.put(slot, chance);
        }
    }
}
