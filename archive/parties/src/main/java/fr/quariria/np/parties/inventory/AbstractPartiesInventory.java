package fr.quariria.np.parties.inventory;

import fr.quariria.pluginCore.inventory.AbstractInventory;

import org.bukkit.inventory.Inventory;

/**
 * Cette classe abstraite define a new public abstract method returning an inventory by its index
 */
public abstract class AbstractPartiesInventory extends AbstractInventory {

    /**
     * Protected, so only concrete parties inventories can be created; the title and size are
     * passed unchanged to AbstractInventory.
     */
    protected AbstractPartiesInventory(String title, int size){
        super(title, size);
    }

    /**
     * get the inventory at the given index.
     *
     * @param indexOfInventory la position de l'inventaire a retourner
     * @return the Inventory at indexOfInventory
     */
    public abstract Inventory getInventory(int indexOfInventory);
}
