// Stand-in for the Paper API (stubs/): the entity types the suite names or its editors list, one
// per line, with the interface their entities implement.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE(Zombie.class),
    DROWNED(Drowned.class),
    ZOMBIFIED_PIGLIN(PigZombie.class),
    SKELETON(AbstractSkeleton.class),
    CREEPER(Creeper.class),
    SLIME(Slime.class),
    PHANTOM(Phantom.class),
    GHAST(Ghast.class),
    WITHER(Wither.class),
    SHULKER(Shulker.class),
    PIGLIN(Piglin.class),
    HOGLIN(Hoglin.class),
    PILLAGER(Pillager.class),
    ILLUSIONER(Illusioner.class),
    IRON_GOLEM(IronGolem.class),
    POLAR_BEAR(PolarBear.class),
    DOLPHIN(Dolphin.class),
    BEE(Bee.class),
    SHEEP(Sheep.class),
    WOLF(Wolf.class),
    CAT(Cat.class),
    OCELOT(Ocelot.class),
    FOX(Fox.class),
    PANDA(Panda.class),
    PARROT(Parrot.class),
    RABBIT(Rabbit.class),
    LLAMA(Llama.class),
    ARROW(Arrow.class),
    SPECTRAL_ARROW(SpectralArrow.class),
    TRIDENT(Trident.class),
    FIREWORK_ROCKET(Firework.class),
    FIREBALL(LargeFireball.class),
    SMALL_FIREBALL(SmallFireball.class),
    WIND_CHARGE(WindCharge.class),
    SNOWBALL(Snowball.class),
    SPLASH_POTION(SplashPotion.class),
    LINGERING_POTION(LingeringPotion.class),
    ENDER_PEARL(EnderPearl.class),
    AREA_EFFECT_CLOUD(AreaEffectCloud.class),
    PLAYER(Player.class),
    ;

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }

    public boolean isAlive() {
        return LivingEntity.class.isAssignableFrom(entityClass);
    }

    /**
     * Every type but the player can be spawned.
     */
    public boolean isSpawnable() {
        return this != PLAYER;
    }

}
