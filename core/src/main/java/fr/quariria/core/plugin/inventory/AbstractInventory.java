/*
 * Base for plugin menus: a subclass builds the Bukkit inventory from its data, and each instance
 * registers itself with InventoryListener on construction so clicks on that inventory reach its
 * clickActions. getInventory must complete before refreshInventory, because refresh reuses the
 * viewer and inventory that getInventory stores.
 */
package fr.quariria.core.plugin.inventory;

import fr.quariria.core.plugin.utils.CustomFuture;
import fr.quariria.core.plugin.utils.ListenerUtils;

import java.util.LinkedHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public abstract class AbstractInventory<T extends AbstractInventoryData> {

    /**
     * InventoryListener checks these in insertion order and runs only the first matching action,
     * so actions added in registerEvent take precedence over the static-slot entry put after it.
     */
    @Getter
    protected final LinkedHashMap<Predicate<InventoryClickEvent>, Consumer<InventoryClickEvent>> clickActions = new LinkedHashMap<>();
    protected Inventory inventory;
    protected final T data;

    protected Player playerViewer;

    protected AbstractInventory(T data) {
        this.data = data;
        // Called from the base constructor, so subclass field initializers have not run yet when
        // it executes.
        this.registerEvent();
        this.clickActions.put(ListenerUtils::isStaticSlot, ListenerUtils::staticSlot);

        InventoryListener.registerInventory(this);
    }

    public CustomFuture<Inventory> getInventory(Player playerViewer) {
        return CustomFuture.supplyAsyncBukkit(() -> this.buildInventory(playerViewer))
            .bukkitAsync(inventory -> {
                this.inventory = inventory;
                this.playerViewer = playerViewer;
                return inventory;
            });
    }

    public CustomFuture<Inventory> refreshInventory() {
        return CustomFuture.supplyAsyncBukkit(() -> this.buildInventory(this.playerViewer))
            .bukkitAsync(inventory -> {
                // Copies each slot of the rebuilt inventory into the one already shown instead of
                // swapping it, e.g. a size of 27 copies slots 0 to 26.
                IntStream.range(0, this.data.getSize())
                    .forEach(index -> this.inventory.setItem(index, inventory.getItem(index)));
                return inventory;
            });
    }

    protected abstract void registerEvent();

    /**
     * Whether items may be dragged across this inventory's slots; InventoryListener cancels drags
     * otherwise.
     */
    public boolean isDragAllowed() {
        return false;
    }

    public boolean isInventory(Inventory inventory) {
        return inventory.equals(this.inventory);
    }

    public abstract Inventory buildInventory(Player playerViewer);
}
