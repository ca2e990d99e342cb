/*
 * Builds a 45-slot editor for a custom mob's gear. Six real slots are left open for items, each
 * followed by a drop-chance field button, and every other slot holds black glass. Before going
 * back or handling a field click, the six slots are read back into the mob data: empty or air
 * slots become null, each hand is potion-synced against the item it held before, and the mob is
 * saved. Building and saving both use the same slot constants, so moving one constant changes both
 * the layout and what gets read back.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobPotionSync;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponHand;

import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * GUI d'equipement d'un mob custom: armure, armes et chances de drop.
 */
public class MobEquipmentInventory extends AbstractMobFieldInventory {

    // Slots occupes par les vraies pieces d'equipement du mob.
    public static final int HELMET_SLOT = 10;
    public static final int CHESTPLATE_SLOT = 13;
    public static final int LEGGINGS_SLOT = 16;
    public static final int BOOTS_SLOT = 19;
    public static final int MAIN_HAND_SLOT = 22;
    public static final int OFF_HAND_SLOT = 25;

    /**
     * Slots left out of the glass filler. The drop-chance buttons sit at slot + 1 (11, 14, 17, 20,
     * 23, 26), are not in this set, and are written over the glass afterwards.
     */
    private static final Set<Integer> REAL_SLOTS = Set.of(
            HELMET_SLOT, CHESTPLATE_SLOT, LEGGINGS_SLOT, BOOTS_SLOT, MAIN_HAND_SLOT, OFF_HAND_SLOT);

    public MobEquipmentInventory(String mobId) {
        // Five rows of nine. The highest slot used is OFF_HAND_SLOT + 1 = 26, which fits.
        super(mobId, 45);
    }

    public static void open(Player player, String mobId) {
        // The inventory is opened inside the callback given to bukkitSync. The null return only
        // satisfies the callback's value-returning shape.
        new MobEquipmentInventory(mobId).getInventory(player).bukkitSync((Inventory inv) -> {
            player.openInventory(inv);
            return null;
        });
    }

    /** Sauvegarde l'equipement des slots reels avant le retour. */
    @Override
    protected void onBack(InventoryClickEvent event) {
        // Saving comes first, so the six slots are read from this inventory before the parent's
        // back handling runs.
        saveEquipmentFromInventory(event.getInventory());
        super.onBack(event);
    }

    @Override
    protected void onFieldClick(InventoryClickEvent event) {
        // buildInventory fills the real slots from the stored mob, so any rebuild of this screen
        // after the field click shows only what was saved here.
        saveEquipmentFromInventory(event.getInventory());
        super.onFieldClick(event);
    }

    /**
     * Returning true lets players drag items across the open equipment slots.
     */
    public boolean isDragAllowed() {
        return true;
    }

    // ========== Construction ==========

    public Inventory buildInventory(Player playerViewer) {
        CustomMobData mob = mob();
        Inventory inv = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.equipment", playerViewer,
                        Map.of("id", Component.text(data.getMobId()))));

        // Fond noir sur les slots non-reels.
        IntStream.range(0, data.getSize())
                .filter(i -> !REAL_SLOTS.contains(i))
                .forEach(i -> inv.setItem(i, CoreItems.getBlackGlass()));

        // Slot 0 is not a real slot, so the back button replaces the glass placed there.
        inv.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));

        // Pieces d'equipement (slots reels).
        inv.setItem(HELMET_SLOT, mob.getHelmet());
        // A getter may return null, because saving stores null for empty slots. setItem with null
        // leaves the slot empty, ready for a new piece.
        inv.setItem(CHESTPLATE_SLOT, mob.getChestplate());
        inv.setItem(LEGGINGS_SLOT, mob.getLeggings());
        inv.setItem(BOOTS_SLOT, mob.getBoots());
        inv.setItem(MAIN_HAND_SLOT, mob.getMainHand());
        inv.setItem(OFF_HAND_SLOT, mob.getOffHand());

        // Boutons de chance de drop a cote de chaque slot.
        inv.setItem(HELMET_SLOT + 1, MobEditorItems.getFieldButton(mob, MobField.HELMET_DROP_CHANCE, playerViewer));
        // Each button goes one slot to the right of its piece. For example, CHESTPLATE_SLOT 13
        // puts its drop-chance button at 14.
        inv.setItem(CHESTPLATE_SLOT + 1, MobEditorItems.getFieldButton(mob, MobField.CHESTPLATE_DROP_CHANCE, playerViewer));
        inv.setItem(LEGGINGS_SLOT + 1, MobEditorItems.getFieldButton(mob, MobField.LEGGINGS_DROP_CHANCE, playerViewer));
        inv.setItem(BOOTS_SLOT + 1, MobEditorItems.getFieldButton(mob, MobField.BOOTS_DROP_CHANCE, playerViewer));
        inv.setItem(MAIN_HAND_SLOT + 1, MobEditorItems.getFieldButton(mob, MobField.MAIN_HAND_DROP_CHANCE, playerViewer));
        inv.setItem(OFF_HAND_SLOT + 1, MobEditorItems.getFieldButton(mob, MobField.OFF_HAND_DROP_CHANCE, playerViewer));

        return inv;
    }

    // ========== Sauvegarde ==========

    public void saveEquipmentFromInventory(Inventory inv) {
        CustomMobData mob = mob();
        if (mob == null) return;
        // Armour goes through nullIfAir, so a slot emptied by the player clears that piece.
        mob.setHelmet(nullIfAir(inv.getItem(HELMET_SLOT)));
        mob.setChestplate(nullIfAir(inv.getItem(CHESTPLATE_SLOT)));
        mob.setLeggings(nullIfAir(inv.getItem(LEGGINGS_SLOT)));
        mob.setBoots(nullIfAir(inv.getItem(BOOTS_SLOT)));
        // The previous hand items are captured before the setters below replace them. Each is then
        // passed to the potion sync for its hand.
        ItemStack previousMainHand = mob.getMainHand();
        ItemStack previousOffHand = mob.getOffHand();
        mob.setMainHand(nullIfAir(inv.getItem(MAIN_HAND_SLOT)));
        mob.setOffHand(nullIfAir(inv.getItem(OFF_HAND_SLOT)));
        // The sync runs only after both hands are stored, so it sees the new main and off hand
        // items.
        MobPotionSync.syncFromItem(mob, MobWeaponHand.MAIN, previousMainHand);
        MobPotionSync.syncFromItem(mob, MobWeaponHand.OFF, previousOffHand);
        // Saved last, so the persisted data includes both the new equipment and any changes the
        // sync made.
        NPColiseumPlugin.getMobManager().saveData(mob);
    }

    private ItemStack nullIfAir(ItemStack item) {
        // A null stack and any air material both become null, so the stored equipment never holds
        // an air stack.
        return item == null || item.getType().isAir() ? null : item;
    }
}
