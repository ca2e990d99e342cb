// Stand-in for the Paper API (stubs/): health, attributes, effects and equipment, implemented by
// stubs.StubLivingEntity.
package org.bukkit.entity;

import java.util.Collection;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.damage.DamageSource;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public interface LivingEntity extends Entity {

    double getHealth();

    void setHealth(double health);

    /**
     * Fires EntityDamageEvent; the entity dies at 0 health.
     */
    void damage(double amount);

    /**
     * Fires EntityDamageByEntityEvent with the source as damager.
     */
    void damage(double amount, Entity source);

    void damage(double amount, DamageSource source);

    /**
     * The player who dealt the last damage, if any.
     */
    Player getKiller();

    AttributeInstance getAttribute(Attribute attribute);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    PotionEffect getPotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    EntityEquipment getEquipment();

    Location getEyeLocation();

    boolean hasLineOfSight(Entity other);

    void setAI(boolean ai);

    boolean hasAI();

    void swingMainHand();

    void attack(Entity target);

    <T extends Projectile> T launchProjectile(Class<? extends T> type, Vector velocity);

    <T extends Projectile> T launchProjectile(Class<? extends T> type, Vector velocity, Consumer<? super T> function);

    void setRemoveWhenFarAway(boolean remove);
}
