/*
 * Gives an arena or a kit a one-slot icon picker in a 27-slot inventory. Every slot except slot 13
 * is filled with glass, leaving slot 13 as the only free slot, and it is preloaded with the
 * current icon. Whatever sits in slot 13 is written back through IconOwnerType. This happens when
 * the back button is clicked, and also through IconInventoryListener when the inventory closes.
 */
package fr.quariria.np.coliseum.plugin.icon.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Lets the icon of an arena or a kit be chosen by placing an item in the free slot.
 */
public class IconInventory extends AbstractInventory<IconInventoryData> {

    /**
     * In a three-row inventory this is the centre slot, which is the middle of the second row.
     */
    public static final int ICON_SLOT = 13;

    public IconInventory(IconOwnerType ownerType, String ownerId) {
        super(new IconInventoryData(ownerType, ownerId));
    }

    public static void open(Player player, IconOwnerType ownerType, String ownerId) {
        new IconInventory(ownerType, ownerId).getInventory(player).bukkitSync(inventory -> {
            player.openInventory(inventory);
            return null;
        });
    }

    @Override
    protected void registerEvent() {
        // The back button is recognised by its icon-back tag, which getBackButton adds.
        this.clickActions.put(event -> NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_ICON_BACK).isPresent(),
                event -> {
                    event.setCancelled(true);
                    // Save the icon slot before returning to the owner hub.
                    saveIconFromInventory(event.getInventory());
                    this.data.getOwnerType().openOwnerHub((Player) event.getWhoClicked(), this.data.getOwnerId());
                });
    }

    /** Allows items to be dragged into this inventory. */
    @Override
    public boolean isDragAllowed() {
        return true;
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.icon-picker", playerViewer));

        // Filling every slot except the icon slot makes that slot the only place an item can be
        // put.
        IntStream.range(0, this.data.getSize())
                .filter(slot -> slot != ICON_SLOT)
                .forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

        // Slot 22 is the centre of the bottom row, directly below the icon slot.
        inventory.setItem(22, getBackButton(playerViewer));
        // If the owner has no icon, or the id is unknown, getIcon returns null and the slot stays
        // empty.
        inventory.setItem(ICON_SLOT, this.data.getOwnerType().getIcon(this.data.getOwnerId()));

        return inventory;
    }

    private ItemStack getBackButton(Player viewer) {
        ItemStack item = InventoryItemConfigManager.getItem(
                IconItemConfigType.BACK, meta -> { }, viewer, Map.of(), Map.of());
        // The static-item tag marks the button in the same way as other tagged items; the
        // icon-back tag is the one the back action checks.
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ICON_BACK, true);
        return item;
    }

    /** Writes the icon slot of {@code inventory} back to the config; a blank slot clears the icon. */
    public void saveIconFromInventory(Inventory inventory) {
        ItemStack icon = inventory.getItem(ICON_SLOT);
        // An empty slot, whether null or an air item, is stored as null, which removes the icon.
        this.data.getOwnerType().setIcon(this.data.getOwnerId(),
                icon == null || icon.getType().isAir() ? null : icon);
    }
}
