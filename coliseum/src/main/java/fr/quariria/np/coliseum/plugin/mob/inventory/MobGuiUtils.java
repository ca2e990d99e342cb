package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Optional;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Utilitaires de lecture des tags NBT d'un slot cliqué dans un GUI d'édition de mob.
 */
public final class MobGuiUtils {

    private MobGuiUtils() {}

    /** Item présent dans le slot cliqué, ou vide si le slot est hors inventaire ou vide. */
    public static Optional<ItemStack> getClickedItem(InventoryClickEvent event) {
        Inventory inv = event.getClickedInventory();
        // Null when the click falls outside any inventory.
        if (inv == null) return Optional.empty();
        return Optional.ofNullable(inv.getItem(event.getSlot()));
    }

    /** {@code true} si l'item cliqué porte l'action NBT donnée. */
    public static boolean isAction(InventoryClickEvent event, MobAction action) {
        // The action tag holds the enum constant name, so renaming a MobAction constant changes
        // which items match.
        return getClickedItem(event)
                .flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_MOB_ACTION))
                .filter(action.name()::equals)
                .isPresent();
    }

    /** {@code true} si l'item cliqué porte n'importe quel tag NBT d'action. */
    public static boolean isAnyAction(InventoryClickEvent event) {
        // Matches on the presence of the tag, whatever its value.
        return getClickedItem(event)
                .flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_MOB_ACTION))
                .isPresent();
    }

    /** {@code true} si l'item cliqué porte un tag NBT de champ. */
    public static boolean isField(InventoryClickEvent event) {
        return getClickedItem(event)
                .flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_MOB_FIELD))
                .isPresent();
    }

    /** Lit l'id du mob depuis l'item cliqué. */
    public static Optional<String> getMobId(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_MOB_ID));
    }

    /** Lit le type de mob depuis l'item cliqué. */
    public static Optional<String> getMobType(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_MOB_TYPE));
    }

    /** Lit l'id du modèle depuis l'item cliqué. */
    public static Optional<String> getModelId(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_MOB_MODEL));
    }

    /** Lit l'index de drop depuis l'item cliqué. */
    public static Optional<Integer> getDropIndex(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_MOB_DROP_INDEX));
    }
}
