package fr.quariria.np.coliseum.plugin.mob.spawn;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobDropData;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobPotionSync;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;

/**
 * Death of a spawned custom mob: its drops and XP, and the ground cloud of a creeper.
 */
public class MobDeathListener implements Listener {

    /**
     * Without vanilla drops only the equipment (by its drop chances) stays; the extra drops roll
     * by their own chance, and a set XP amount replaces the vanilla one.
     */
    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        CustomMobData data = templateOf(event.getEntity());
        if (data == null) {
            return;
        }
        List<ItemStack> drops = event.getDrops();
        if (!data.isVanillaDropsEnabled()) {
            drops.clear();
            EntityEquipment equipment = event.getEntity().getEquipment();
            if (equipment != null) {
                roll(drops, equipment.getHelmet(), equipment.getDropChance(EquipmentSlot.HEAD));
                roll(drops, equipment.getChestplate(), equipment.getDropChance(EquipmentSlot.CHEST));
                roll(drops, equipment.getLeggings(), equipment.getDropChance(EquipmentSlot.LEGS));
                roll(drops, equipment.getBoots(), equipment.getDropChance(EquipmentSlot.FEET));
                roll(drops, equipment.getItemInMainHand(), equipment.getDropChance(EquipmentSlot.HAND));
                roll(drops, equipment.getItemInOffHand(), equipment.getDropChance(EquipmentSlot.OFF_HAND));
            }
        }
        for (MobDropData drop : data.getExtraDrops()) {
            roll(drops, drop.getItem(), drop.getDropChance());
        }
        if (data.getExperienceDrop() >= 0) {
            event.setDroppedExp(data.getExperienceDrop());
        }
    }

    /**
     * A custom creeper never leaks its active effects into a cloud; its own ground effects, if
     * any, are left instead.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onExplode(ExplosionPrimeEvent event) {
        if (!(event.getEntity() instanceof Creeper creeper)) {
            return;
        }
        CustomMobData data = templateOf(creeper);
        if (data == null) {
            return;
        }
        // Vanilla builds its cloud from the effects still active when the creeper blows up.
        creeper.getActivePotionEffects().stream().map(PotionEffect::getType).toList()
                .forEach(creeper::removePotionEffect);
        if (!data.getGroundEffects().isEmpty()) {
            MobCloudSpawner.spawn(creeper.getLocation(), data.getGroundEffects(), data.getGroundCloud(), creeper,
                    MobPotionSync.mixColor(data.getGroundEffects()), true);
        }
    }

    private static void roll(List<ItemStack> drops, ItemStack item, double chance) {
        if (item != null && !item.getType().isAir() && ThreadLocalRandom.current().nextDouble() < chance) {
            drops.add(item.clone());
        }
    }

    static CustomMobData templateOf(Entity entity) {
        String mobId = entity.getPersistentDataContainer().get(MobPdcKeys.MOB_ID, PersistentDataType.STRING);
        return mobId == null ? null : NPColiseumPlugin.getMobManager().getData().get(mobId);
    }

}
