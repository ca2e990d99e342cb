/*
 * Builds and drives the editor for one kit. buildInventory reads the kit live from the kit
 * manager, lays out filler and buttons around the editable slot block, and copies the kit's stored
 * items in. Clicks are routed by registerEvent to handlers, each of which cancels its click. The
 * back, icon, effects, trim and rename handlers first write slots 9-49 back through
 * saveContentsFromInventory. Only the kit id is held, so a kit that is gone from the manager
 * resolves to null and the handlers that need it do nothing.
 */
package fr.quariria.np.coliseum.plugin.kit.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectOwnerType;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectsInventory;
import fr.quariria.np.coliseum.plugin.icon.inventory.IconInventory;
import fr.quariria.np.coliseum.plugin.icon.inventory.IconOwnerType;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.kit.listener.KitEditorChatListener;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.core.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Registry;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.trim.TrimPattern;

/**
 * Editor for a single kit: action buttons on the top row (back, set contents, trim pattern, rename,
 * effects, icon, delete), then the kit's 36 main-inventory slots (9-44), 4 armor slots (45-48) and the
 * off-hand slot (49), which are saved back to the kit's {@link KitData} before leaving the editor.
 */
public class KitEditInventory extends AbstractInventory<KitInventoryData> {

    /**
     * Six rows of nine: the top row holds the buttons, rows 2-5 the 36 main slots, and the last
     * row the armor, the off-hand and filler.
     */
    private static final int SIZE = 54;

    /**
     * The slot layout is contiguous: 9 + 36 = 45 starts the armor, 45 + 4 = 49 is the off-hand,
     * and 50-53 are left as filler.
     */
    private static final int CONTENTS_START = 9;
    private static final int CONTENTS_SLOTS = 36;
    private static final int ARMOR_START = 45;
    private static final int ARMOR_SLOTS = 4;
    private static final int OFF_HAND_SLOT = 49;

    public static final int ICON_SLOT = 7;

    /**
     * Slots 3 and 5 stay black glass; slots 2 and 7 get buttons only when the kit exists.
     */
    private static final int TRIM_PATTERN_SLOT = 2;

    /**
     * Every registered {@link TrimPattern}, sorted by key so the trim button always cycles through them
     * in the same order
     */
    private static final List<TrimPattern> TRIM_PATTERNS = Registry.TRIM_PATTERN.stream()
        .sorted(Comparator.comparing(pattern -> pattern.getKey().getKey()))
        .toList();

    /**
     * Only the kit id is kept; the KitData itself is fetched anew on every use through kit().
     */
    public KitEditInventory(String kitId) {
        super(new KitInventoryData(SIZE, kitId));
    }

    /**
     * Builds the inventory for this viewer and opens it inside the bukkitSync callback, which
     * returns null as its result.
     */
    public static void open(Player player, String kitId) {
        new KitEditInventory(kitId).getInventory(player).bukkitSync(inventory -> {
            player.openInventory(inventory);
            return null;
        });
    }

    /**
     * Each entry pairs a KitGuiUtils.isAction test for one KitAction with its handler; the
     * handlers, not this table, cancel the click.
     */
    @Override
    protected void registerEvent() {
        clickActions.put(event -> KitGuiUtils.isAction(event, KitAction.BACK), this::onBack);
        clickActions.put(event -> KitGuiUtils.isAction(event, KitAction.OPEN_ICON), this::openIcon);
        clickActions.put(event -> KitGuiUtils.isAction(event, KitAction.OPEN_EFFECTS), this::openEffects);
        clickActions.put(event -> KitGuiUtils.isAction(event, KitAction.CYCLE_TRIM_PATTERN), this::cycleTrimPattern);
        clickActions.put(event -> KitGuiUtils.isAction(event, KitAction.SET_CONTENTS), this::setContents);
        clickActions.put(event -> KitGuiUtils.isAction(event, KitAction.RENAME), this::promptRename);
        clickActions.put(event -> KitGuiUtils.isAction(event, KitAction.DELETE), this::delete);
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        // May be null if no kit is stored under this id any more; the layout then shows only
        // filler and the five fixed buttons.
        KitData kit = kit();

        Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(), ComponentUtils.translate(
            "quariria-project.coliseum.inventory.title.kit-edit",
            playerViewer,
            Map.of("id", Component.text(this.data.getKitId()))
        ));

        // Filler goes in first on every non-editable slot, and the button calls below overwrite
        // slots 0, 1, 4, 6 and 8.
        IntStream.range(0, this.data.getSize()).filter(i -> !isRealSlot(i)).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));
        inventory.setItem(0, KitEditorItems.getActionButton(KitEditorItemConfigType.BACK, KitAction.BACK, playerViewer));
        inventory.setItem(1, KitEditorItems.getActionButton(KitEditorItemConfigType.SET_CONTENTS, KitAction.SET_CONTENTS, playerViewer));
        inventory.setItem(4, KitEditorItems.getActionButton(KitEditorItemConfigType.RENAME_KIT, KitAction.RENAME, playerViewer));
        inventory.setItem(6, KitEditorItems.getActionButton(KitEditorItemConfigType.EFFECTS_CATEGORY, KitAction.OPEN_EFFECTS, playerViewer));
        inventory.setItem(8, KitEditorItems.getActionButton(KitEditorItemConfigType.DELETE_KIT, KitAction.DELETE, playerViewer));

        if (kit != null) {
            inventory.setItem(TRIM_PATTERN_SLOT, this.getTrimPatternButton(kit, playerViewer));
            inventory.setItem(ICON_SLOT, KitEditorItems.getKitIconButton(kit, playerViewer));

            List<ItemStack> contents = kit.getContents();
            // Bounded by both the 36 editor slots and the list size, so a short list leaves the
            // rest empty and entries past index 35 are not shown.
            for (int i = 0; i < CONTENTS_SLOTS && i < contents.size(); i++) {
                inventory.setItem(CONTENTS_START + i, contents.get(i));
            }

            List<ItemStack> armor = kit.getArmorContents();
            // Armor is placed in list order: index 0 at slot 45 through index 3 at slot 48.
            for (int i = 0; i < ARMOR_SLOTS && i < armor.size(); i++) {
                inventory.setItem(ARMOR_START + i, armor.get(i));
            }

            // A null off-hand leaves slot 49 empty.
            inventory.setItem(OFF_HAND_SLOT, kit.getOffHand());
        }

        return inventory;
    }

    /**
     * Slots 9-49 hold the kit's contents, armor and off-hand; every other slot is filler or a button
     */
    private static boolean isRealSlot(int slot) {
        // Inclusive range: 9 and 49 are editable, 8 and 50 are not.
        return slot >= CONTENTS_START && slot <= OFF_HAND_SLOT;
    }

    @Override
    public boolean isDragAllowed() {
        return true;
    }

    /**
     * Cycle button showing the kit's current trim pattern and the default one
     */
    private ItemStack getTrimPatternButton(KitData kit, Player viewer) {
        // resolveTrimPattern falls back to coast, so the button has a pattern to show even when
        // the stored key is bad.
        TrimPattern pattern = kit.resolveTrimPattern();
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.kit.field.trim-pattern.name", viewer);
        Component value = trimPatternWord(pattern);
        // The default is read from a fresh KitData, so it follows that class's field initializer
        // rather than a value repeated here.
        Component defaultValue = trimPatternWord(new KitData().resolveTrimPattern());
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value, "default", defaultValue);

        ItemStack item = KitEditorItems.getTrimPatternIcon(pattern);
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        PlatformUtils.setDisplayName(meta, ComponentUtils.translate(
            "quariria-project.coliseum.inventory.item.cycle-field.title", viewer, Map.of("field", fieldName)
        ));
        PlatformUtils.setLore(meta, ComponentUtils.translateList(
            "quariria-project.coliseum.inventory.item.cycle-field.lore", viewer, loreArgs
        ));
        item.setItemMeta(meta);

        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // The action tag marks this item as the CYCLE_TRIM_PATTERN button for registerEvent's
        // routing.
        NbtUtils.addTag(item, NbtConstant.NP_KIT_ACTION, KitAction.CYCLE_TRIM_PATTERN.name());
        return item;
    }

    /**
     * A trim pattern's display name, formatted from its registry key path (e.g. "Coast")
     */
    private static Component trimPatternWord(TrimPattern pattern) {
        return Component.text(Utils.formatEnumName(pattern.getKey().getKey()));
    }

    private void onBack(InventoryClickEvent event) {
        event.setCancelled(true);
        // Saving first writes any item edits in slots 9-49 into the kit before this GUI is
        // replaced by the list.
        saveContentsFromInventory(event.getInventory());
        KitListInventory.open((Player) event.getWhoClicked(), 0);
    }

    private void openIcon(InventoryClickEvent event) {
        event.setCancelled(true);
        // Same save-then-leave order as onBack, handing the icon GUI this kit's id.
        saveContentsFromInventory(event.getInventory());
        IconInventory.open((Player) event.getWhoClicked(), IconOwnerType.KIT, this.data.getKitId());
    }

    private void openEffects(InventoryClickEvent event) {
        event.setCancelled(true);
        saveContentsFromInventory(event.getInventory());
        // The effects GUI opens on page 0 for this kit id, after the same save.
        EffectsInventory.open((Player) event.getWhoClicked(), EffectOwnerType.KIT, this.data.getKitId(), 0);
    }

    /**
     * Steps the kit's trim pattern one spot forward through {@link #TRIM_PATTERNS} with wrap-around,
     * saves the kit immediately and re-opens the editor to show the new value
     */
    private void cycleTrimPattern(InventoryClickEvent event) {
        event.setCancelled(true);
        // Runs before the null check; saveContentsFromInventory does its own check, so a missing
        // kit makes this a no-op too.
        saveContentsFromInventory(event.getInventory());
        KitData kit = this.kit();
        if (kit == null) {
            return;
        }

        // indexOf gives -1 if the resolved pattern is not in the list, and Math.max turns that
        // into 0, so the pick is index 1. With n patterns and the current one at n-1, (n-1+1) % n
        // = 0 wraps to the first.
        int index = TRIM_PATTERNS.indexOf(kit.resolveTrimPattern());
        TrimPattern next = TRIM_PATTERNS.get((Math.max(index, 0) + 1) % TRIM_PATTERNS.size());
        kit.applyTrimPattern(next);
        // Persisted at once; the reopened editor reads the same in-memory kit and shows the new
        // button.
        NPColiseumPlugin.getKitManager().saveData(kit);

        // A new editor instance is opened rather than updating the button in place.
        open((Player) event.getWhoClicked(), this.data.getKitId());
    }

    /**
     * Copies the admin's current inventory (main, armor and off-hand) into the kit. Requires a shift-click
     * to confirm, so a misclick doesn't overwrite an existing kit
     */
    private void setContents(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();

        // A plain click only sends the confirmation hint; nothing changes until a shift-click.
        if (!event.isShiftClick()) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                ComponentUtils.translate("quariria-project.coliseum.kit.message.confirm-set-contents", player)
            ));
            return;
        }

        KitData kit = this.kit();
        if (kit == null) {
            return;
        }

        PlayerInventory playerInventory = player.getInventory();
        // Arrays.asList is fixed-size, so copying into a new ArrayList gives the kit resizable
        // lists. The GUI's own slots are not saved first, and the reopened editor shows what was
        // just captured.
        kit.setContents(new ArrayList<>(Arrays.asList(playerInventory.getContents())));
        kit.setArmorContents(new ArrayList<>(Arrays.asList(playerInventory.getArmorContents())));
        kit.setOffHand(playerInventory.getItemInOffHand());
        NPColiseumPlugin.getKitManager().saveData(kit);

        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
            ComponentUtils.translate("quariria-project.coliseum.kit.message.contents-set", player)
        ));

        open(player, this.data.getKitId());
    }

    /**
     * Saves the edited contents, closes the editor and waits for the admin's next chat message (handled
     * by {@link KitEditorChatListener}) as the kit's new id
     */
    private void promptRename(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // Saved before closing, so the kit carries the latest slot edits into the rename.
        saveContentsFromInventory(event.getInventory());

        player.closeInventory();
        // The pending request is keyed by the player's UUID and carries the current id.
        KitEditorChatListener.waitingForInput.put(
            player.getUniqueId(),
            KitEditorChatListener.ChatInput.renameKit(this.data.getKitId())
        );

        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
            ComponentUtils.translate("quariria-project.coliseum.kit.message.prompt-rename", player)
        ));
    }

    /**
     * Deletes the kit on shift-click (a plain click only asks for confirmation), then returns to the kit list
     */
    private void delete(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // A plain click only warns; deletion needs a shift-click.
        if (!event.isShiftClick()) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                ComponentUtils.translate("quariria-project.coliseum.kit.message.confirm-delete", player)
            ));
            return;
        }

        // Slot edits are not saved here, and the deleted message is sent only if deleteKit reports
        // success.
        if (NPColiseumPlugin.getKitManager().deleteKit(this.data.getKitId())) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                ComponentUtils.translate("quariria-project.coliseum.kit.message.deleted", player, Map.of(
                    "id", Component.text(this.data.getKitId())
                ))
            ));
        }
        // A confirmed delete returns to the list whether or not the deletion succeeded.
        KitListInventory.open(player, 0);
    }

    /**
     * Saves the contents, armor and off-hand slots of this GUI back to the kit
     */
    public void saveContentsFromInventory(Inventory inventory) {
        // No-op when no kit is stored under this id.
        KitData kit = this.kit();
        if (kit == null) {
            return;
        }

        List<ItemStack> contents = new ArrayList<>();
        // Always stores exactly 36 content entries and 4 armor entries, keeping empty slots as
        // nulls so each index stays tied to its slot for buildInventory.
        for (int i = 0; i < CONTENTS_SLOTS; i++) {
            contents.add(inventory.getItem(CONTENTS_START + i));
        }
        kit.setContents(contents);

        List<ItemStack> armor = new ArrayList<>();
        for (int i = 0; i < ARMOR_SLOTS; i++) {
            armor.add(inventory.getItem(ARMOR_START + i));
        }
        kit.setArmorContents(armor);

        kit.setOffHand(inventory.getItem(OFF_HAND_SLOT));
        // Saves through the kit manager on every call, so each leave action also writes the kit
        // out.
        NPColiseumPlugin.getKitManager().saveData(kit);
    }

    private KitData kit() {
        // Looked up by id on each call, so it returns null once the manager holds no kit under
        // this id.
        return NPColiseumPlugin.getKitManager().getData().get(this.data.getKitId());
    }

}
