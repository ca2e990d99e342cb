/*
 * Runs the chisel GUI: the player places a block in the input slot, and the grid offers the plain
 * base block plus each chisel variant of it, in pages of 21. Each build fills every slot with
 * black glass, carries the input over from the previous inventory, and draws the options and page
 * buttons from it. Clicks go through clickActions to page buttons, option items tagged
 * NP_CHISEL_SELECT_ITEM and static slots, while any other click schedules a rebuild so the options
 * follow the input. Choosing an option converts the input stack, up to the held Chisel Tool's
 * remaining durability, and wears the tool down.
 */
package fr.quariria.np.chisel.plugin.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.chisel.plugin.NPChiselPlugin;
import fr.quariria.np.chisel.plugin.utils.ChiselItems;
import fr.quariria.np.chisel.plugin.utils.ChiselToolItems;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChiselToolInventory extends AbstractInventory<ChiselToolInventoryData> {

    private static final int INPUT_SLOT = 49;
    private static final int PREVIOUS_SLOT = 18;
    private static final int NEXT_SLOT = 26;
    /**
     * Three rows of seven slots, 21 in all, for the options of the current page.
     */
    private static final int[] GRID_SLOTS = new int[] { 10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34 };

    public ChiselToolInventory() {
        super(new ChiselToolInventoryData());
    }

    /**
     * Removes the input item and returns it, so the caller takes it over; empty before the
     * inventory is built or when the slot is empty.
     */
    public Optional<ItemStack> extractInputItem() {
        if (inventory == null) {
            return Optional.empty();
        }
        ItemStack item = inventory.getItem(INPUT_SLOT);
        inventory.setItem(INPUT_SLOT, null);
        return Optional.ofNullable(item);
    }

    @Override
    protected void registerEvent() {
        this.clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigate);
        this.clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_CHISEL_SELECT_ITEM), this::selectVariant);
        this.clickActions.put(ListenerUtils::isStaticSlot, ListenerUtils::staticSlot);
        // The catch-all rebuilds on the next tick, after the click has moved items, so a newly
        // placed or removed input is picked up.
        this.clickActions.put(event -> true, event -> Bukkit.getScheduler().runTask(NPChiselPlugin.INSTANCE, this::refreshInventory));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory customInventory = Bukkit.createInventory(null, this.data.getSize(),
                ComponentUtils.translate("quariria-project.chisel.inventory.chisel-tool.title", playerViewer));

        for (int slot = 0; slot < this.data.getSize(); slot++) {
            customInventory.setItem(slot, CoreItems.getBlackGlass());
        }

        // Read from the inventory being replaced so a rebuild keeps the input; null on the first
        // build.
        ItemStack currentInput = inventory != null ? inventory.getItem(INPUT_SLOT) : null;
        customInventory.setItem(INPUT_SLOT, currentInput);

        Optional<Material> baseMaterial = resolveBaseMaterial(currentInput);
        if (baseMaterial.isEmpty()) {
            return customInventory;
        }

        List<ChiselType> variants = ChiselItems.getVariantsForMaterial(baseMaterial.get());
        // One extra option for the plain base block. Example: 25 variants give 26 options and (26
        // + 20) / 21 = 2 pages.
        int totalOptions = variants.size() + 1;
        int totalPages = Math.max(1, (totalOptions + GRID_SLOTS.length - 1) / GRID_SLOTS.length);
        // Clamps a page left over from a larger input back into range and stores it.
        int page = Math.max(0, Math.min(this.data.getPage(), totalPages - 1));
        this.data.setPage(page);

        // On page 1 the first grid slot shows option 21, which is variants.get(20).
        int startIndex = page * GRID_SLOTS.length;
        for (int i = 0; i < GRID_SLOTS.length; i++) {
            int optionIndex = startIndex + i;
            if (optionIndex >= totalOptions) {
                break;
            }

            ItemStack optionItem = optionIndex == 0
                    ? buildOriginalItem(baseMaterial.get())
                    : buildVariantItem(variants.get(optionIndex - 1));

            customInventory.setItem(GRID_SLOTS[i], optionItem);
        }

        // Page buttons appear only with two or more pages; the last argument is true on the first
        // page for previous and on the last page for next.
        if (totalPages > 1) {
            customInventory.setItem(PREVIOUS_SLOT, CoreItems.getPreviousItem(page, playerViewer.getUniqueId(),
                    ComponentUtils.translate("quariria-project.chisel.inventory.previous-page.title", playerViewer), page == 0));
            customInventory.setItem(NEXT_SLOT, CoreItems.getNextItem(page, playerViewer.getUniqueId(),
                    ComponentUtils.translate("quariria-project.chisel.inventory.next-page.title", playerViewer), page >= totalPages - 1));
        }

        return customInventory;
    }

    /**
     * An item whose NP_CHISEL_TYPE tag names a known ChiselType yields that type's material;
     * otherwise, an unknown tag included, the item counts only if its own type is in
     * CHISEL_MATERIALS. Null and air give empty.
     */
    private Optional<Material> resolveBaseMaterial(ItemStack input) {
        return Optional.ofNullable(input)
                .filter(item -> item.getType() != Material.AIR)
                .flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_CHISEL_TYPE)
                        .flatMap(typeName -> {
                            try {
                                return Optional.of(ChiselItems.resolveMaterial(ChiselType.valueOf(typeName)));
                            } catch (IllegalArgumentException exception) {
                                return Optional.empty();
                            }
                        })
                        .or(() -> ChiselItems.CHISEL_MATERIALS.contains(item.getType())
                                ? Optional.of(item.getType())
                                : Optional.empty()));
    }

    /**
     * Both option kinds carry NP_CHISEL_SELECT_ITEM so clicks on them reach selectVariant; the
     * plain option has no chisel type tag, so selectVariant turns it into a plain stack of its
     * material.
     */
    private ItemStack buildOriginalItem(Material baseMaterial) {
        ItemStack item = new ItemStack(baseMaterial);
        NbtUtils.addTag(item, NbtConstant.NP_CHISEL_SELECT_ITEM, true);
        return item;
    }

    private ItemStack buildVariantItem(ChiselType chiselType) {
        ItemStack item = ChiselItems.create(chiselType);
        NbtUtils.addTag(item, NbtConstant.NP_CHISEL_SELECT_ITEM, true);
        return item;
    }

    private void navigate(InventoryClickEvent event) {
        // Cancelled so the button stays in the GUI; the new page comes from the button's NP_PAGE
        // tag.
        event.setCancelled(true);

        ItemStack clicked = event.getCurrentItem();
        if (clicked == null) {
            return;
        }

        NbtUtils.getTag(clicked, NbtConstant.NP_PAGE).ifPresent(this.data::setPage);
        refreshInventory();
    }

    /**
     * Example: 64 blocks with a tool at durability 10 give 10 chiseled blocks, leave 54 in the
     * input slot and close the GUI.
     */
    private void selectVariant(InventoryClickEvent event) {
        event.setCancelled(true);

        ItemStack clicked = event.getCurrentItem();
        if (clicked == null) {
            return;
        }

        ItemStack input = inventory.getItem(INPUT_SLOT);
        if (input == null || input.getType() == Material.AIR) {
            return;
        }

        ItemStack tool = playerViewer.getInventory().getItemInMainHand();
        boolean hasChiselTool = NbtUtils.hasTag(tool, NbtConstant.NP_CHISEL_TOOL);

        // The Chisel Tool's remaining durability caps the chiseled amount;
        // without the tool in hand there is no cap.
        int requestedAmount = input.getAmount();
        int remainingDurability = hasChiselTool ? ChiselToolItems.getRemainingDurability(tool) : Integer.MAX_VALUE;
        int chiseledAmount = Math.min(requestedAmount, remainingDurability);
        if (chiseledAmount <= 0) {
            return;
        }

        ItemStack result = NbtUtils.getTag(clicked, NbtConstant.NP_CHISEL_TYPE)
                .map(ChiselType::valueOf)
                .map(ChiselItems::create)
                .orElseGet(() -> new ItemStack(clicked.getType()));
        result.setAmount(chiseledAmount);

        // The unchiseled remainder stays in the input slot.
        int unchiseledAmount = requestedAmount - chiseledAmount;
        ItemStack remainingInput = null;
        if (unchiseledAmount > 0) {
            remainingInput = input.clone();
            remainingInput.setAmount(unchiseledAmount);
        }
        // Null clears the slot when the whole stack was converted.
        inventory.setItem(INPUT_SLOT, remainingInput);

        giveItem(result);
        playerViewer.playSound(playerViewer.getLocation(), Sound.UI_STONECUTTER_TAKE_RESULT, 1F, 1F);

        boolean toolBroke = hasChiselTool && damageChiselTool(tool, chiseledAmount);
        // After a full conversion the GUI is rebuilt in place, now with an empty input.
        if (toolBroke || unchiseledAmount > 0) {
            playerViewer.closeInventory();
        } else {
            refreshInventory();
        }
    }

    private void giveItem(ItemStack item) {
        // Whatever addItem cannot fit is dropped at the player's feet.
        Map<Integer, ItemStack> leftover = playerViewer.getInventory().addItem(item);
        leftover.values().forEach(left -> playerViewer.getWorld().dropItem(playerViewer.getLocation(), left));
    }

    private boolean damageChiselTool(ItemStack tool, int amount) {
        // A true result means the tool broke: it is removed from the hand with a break sound;
        // otherwise the damaged stack is written back to the main hand.
        if (ChiselToolItems.damage(tool, amount)) {
            playerViewer.getInventory().setItemInMainHand(null);
            playerViewer.playSound(playerViewer.getLocation(), Sound.ENTITY_ITEM_BREAK, 1F, 1F);
            return true;
        }
        playerViewer.getInventory().setItemInMainHand(tool);
        return false;
    }

}
