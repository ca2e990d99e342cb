// Stand-in for the Paper API (stubs/): the one entity implementation. Entities of a type are made by
// create as a java.lang.reflect.Proxy of the type's interface over a StubEntity (StubLivingEntity
// for living types, StubAreaEffectCloud for clouds): members this class has run here; the other setX/getX/isX members of the
// entity interfaces are plain properties kept in a map.
package stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public class StubEntity extends StubCommandSender implements Entity {

    private static final Map<List<Object>, Optional<Method>> OWN_METHODS = new ConcurrentHashMap<>();

    private final UUID uuid;
    private final EntityType type;
    private final StubDataContainer data = new StubDataContainer();
    private final Map<String, Object> properties = new ConcurrentHashMap<>();
    protected Location location;
    private Entity self = this;
    private Vector velocity = new Vector();
    private boolean removed;
    protected boolean dead;
    private int ticksLived;
    private int fireTicks;
    private boolean invulnerable;
    private boolean silent;
    private boolean glowing;
    private boolean gravity = true;
    private boolean persistent;
    private Component customName;
    private final List<Entity> passengers = new CopyOnWriteArrayList<>();
    private Entity vehicle;

    protected StubEntity(StubServer server, UUID uuid, EntityType type, Location location) {
        super(server);
        this.uuid = uuid;
        this.type = type;
        this.location = location.clone();
    }

    /**
     * A new entity of the type whose interface is the class (or the first type implementing it), at
     * the location; not yet in the world.
     */
    @SuppressWarnings("unchecked")
    static <T extends Entity> T create(StubServer server, Class<T> type, Location location) {
        EntityType entityType = null;
        for (EntityType candidate : EntityType.values()) {
            if (candidate.getEntityClass() == type) {
                entityType = candidate;
                break;
            }
            if (entityType == null && type.isAssignableFrom(candidate.getEntityClass())) {
                entityType = candidate;
            }
        }
        if (entityType == null || !entityType.isSpawnable()) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + type.getName());
        }
        StubEntity base = LivingEntity.class.isAssignableFrom(entityType.getEntityClass())
                ? new StubLivingEntity(server, UUID.randomUUID(), entityType, location)
                : entityType == EntityType.AREA_EFFECT_CLOUD
                ? new StubAreaEffectCloud(server, UUID.randomUUID(), entityType, location)
                : new StubEntity(server, UUID.randomUUID(), entityType, location);
        base.self = (Entity) Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[]{entityType.getEntityClass()}, base.new Handler());
        return (T) base.self;
    }

    /**
     * The entity as the plug-ins see it (the proxy of a created entity).
     */
    public Entity self() {
        return self;
    }

    /**
     * The implementation behind an entity the server made.
     */
    public static StubEntity of(Entity entity) {
        return entity instanceof StubEntity stub ? stub
                : ((StubEntity.Handler) Proxy.getInvocationHandler(entity)).owner();
    }

    /**
     * A property set through a setX member of the entity interface, by its name after "set".
     */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    /**
     * Always built from the type, so ZOMBIE_VILLAGER gives "Zombie villager", even when a custom
     * name is set; Paper returns the custom name when the entity has one.
     */
    @Override
    public String getName() {
        String name = type.name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always moves the entity and returns true, whereas Paper returns false for a removed entity
     * or for one carrying passengers.
     */
    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public void setRotation(float yaw, float pitch) {
        location.setYaw(yaw);
        location.setPitch(pitch);
    }

    /**
     * A fixed 1.8 by 0.6 for every living type and 0.25 for the rest, whereas Paper gives each
     * entity type its own bounding box.
     */
    @Override
    public double getHeight() {
        return type.isAlive() ? 1.8 : 0.25;
    }

    @Override
    public double getWidth() {
        return type.isAlive() ? 0.6 : 0.25;
    }

    /**
     * On a solid block, or in the air without gravity.
     */
    @Override
    public boolean isOnGround() {
        // Decided only by whether the block 0.01 below the feet is solid, whereas Bukkit reports
        // the ground flag set by the server's movement physics.
        return location.clone().add(0, -0.01, 0).getBlock().getType().isSolid();
    }

    @Override
    public int getTicksLived() {
        return ticksLived;
    }

    @Override
    public void setFireTicks(int ticks) {
        this.fireTicks = ticks;
    }

    @Override
    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public boolean isValid() {
        return !removed && !dead;
    }

    @Override
    public boolean isDead() {
        return dead || removed;
    }

    @Override
    public void remove() {
        removed = true;
        if (getWorld() instanceof StubWorld world) {
            world.removeEntity(this);
        }
    }

    @Override
    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    @Override
    public boolean isInvulnerable() {
        return invulnerable;
    }

    @Override
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    @Override
    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    @Override
    public boolean isGlowing() {
        return glowing;
    }

    @Override
    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    @Override
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    @Override
    public boolean isPersistent() {
        return persistent;
    }

    @Override
    public Component customName() {
        return customName;
    }

    @Override
    public void customName(Component name) {
        this.customName = name;
    }

    @Override
    public void setCustomName(String name) {
        this.customName = name == null ? null : LegacyComponentSerializer.legacySection().deserialize(name);
    }

    @Override
    public boolean addPassenger(Entity passenger) {
        StubEntity.of(passenger).vehicle = self;
        passengers.add(passenger);
        return true;
    }

    @Override
    public Entity getVehicle() {
        return vehicle;
    }

    @Override
    public StubDataContainer getPersistentDataContainer() {
        return data;
    }

    /**
     * One server tick: age, burning, and a rider keeps to its vehicle.
     */
    void tick() {
        ticksLived++;
        if (vehicle != null && vehicle.isValid()) {
            location = vehicle.getLocation();
        }
        if (fireTicks > 0) {
            fireTicks--;
        }
    }

    @Override
    public String toString() {
        return getName() + "{" + uuid + "}";
    }

    private final class Handler implements InvocationHandler {

        private StubEntity owner() {
            return StubEntity.this;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object[] values = args == null ? new Object[0] : args;
            switch (method.getName()) {
                case "equals":
                    return proxy == values[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return StubEntity.this.toString();
                default:
            }
            Optional<Method> own = OWN_METHODS.computeIfAbsent(List.of(StubEntity.this.getClass(), method),
                    key -> find(StubEntity.this.getClass(), method));
            if (own.isPresent()) {
                try {
                    return own.get().invoke(StubEntity.this, values);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            String name = method.getName();
            if (name.startsWith("set") && values.length == 1) {
                properties.put(name.substring(3), values[0]);
                return method.getReturnType() == boolean.class ? true : null;
            }
            if (values.length == 0 && (name.startsWith("get") || name.startsWith("is"))) {
                Object value = properties.get(name.substring(name.startsWith("is") ? 2 : 3));
                return value != null ? value : defaultValue(method.getReturnType());
            }
            // Any other interface member throws here, whereas Paper's entities implement it.
            throw new UnsupportedOperationException(method.toString());
        }

        private static Optional<Method> find(Class<?> type, Method method) {
            try {
                Method own = type.getMethod(method.getName(), method.getParameterTypes());
                return own.getDeclaringClass().isInterface() ? Optional.empty() : Optional.of(own);
            } catch (NoSuchMethodException e) {
                return Optional.empty();
            }
        }

        /**
         * A property that was never set reads as false, zero or null for every entity type,
         * whereas Paper reports the entity's actual state.
         */
        private static Object defaultValue(Class<?> type) {
            if (type == boolean.class) {
                return false;
            } else if (type == int.class) {
                return 0;
            } else if (type == float.class) {
                return 0f;
            } else if (type == double.class) {
                return 0d;
            }
            return null;
        }
    }
}
