/*
 * Builds the 54-slot editor for one wave of an arena. The top row holds back, the page arrows, the
 * boss bar toggle, the delay field, add-action and delete, and the 45 slots below list the wave's
 * actions by their absolute index. Every handler looks the arena and wave up again by id and
 * index, changes them in place, saves the whole arena through the arena manager, and then opens a
 * fresh editor or another menu. The delay field can also hand input over to the chat listener: the
 * inventory is closed and a pending input is stored under the player's UUID.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWave;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveAction;
import fr.quariria.np.coliseum.plugin.arena.listener.ArenaEditorChatListener;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Single-wave editor: wave-level settings (boss bar toggle, delay), plus a paged list of the wave's
 * actions — open an action to edit it or add one. Deleting the wave needs a shift-click confirm.
 * All edits persist via ArenaManager#saveData.
 */
public class ArenaWaveEditInventory extends AbstractInventory<ArenaWaveEditInventoryData> {

    /**
     * Number of action entries per page, one for each slot from 9 to 53.
     */
    private static final int ENTRIES_PER_PAGE = 45;
    /**
     * Taken once, when the class loads, from a freshly built ArenaWave, so it matches that class's
     * initial delay. The reset and the lore both show this value.
     */
    private static final int DEFAULT_DELAY_SECONDS = new ArenaWave().getDelaySeconds();

    /**
     * The page is not clamped, so a page past the last one shows only the control row.
     */
    public ArenaWaveEditInventory(String arenaId, int waveIndex, int page) {
        super(new ArenaWaveEditInventoryData(arenaId, waveIndex, page));
    }

    /**
     * Builds the inventory for this viewer and opens it in the callback given to bukkitSync; the
     * null return only fits the callback's signature.
     */
    public static void open(Player player, String arenaId, int waveIndex, int page) {
        new ArenaWaveEditInventory(arenaId, waveIndex, page)
                .getInventory(player).bukkitSync(inv -> {
                    player.openInventory(inv);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        // Back always lands on page 0 of the wave list, whatever page the wave was shown from.
        clickActions.put(
                e -> ArenaGuiUtils.isAction(e, ArenaAction.BACK),
                e -> {
                    e.setCancelled(true);
                    ArenaWavesInventory.open((Player) e.getWhoClicked(), data.getArenaId(), 0);
                });

        clickActions.put(
                e -> ArenaGuiUtils.isAction(e, ArenaAction.DELETE_WAVE),
                this::deleteWave);

        clickActions.put(
                e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_WAVE_DELAY),
                this::promptDelay);

        clickActions.put(
                e -> ArenaGuiUtils.isAction(e, ArenaAction.TOGGLE_WAVE_BOSS_BAR),
                this::toggleBossBar);

        clickActions.put(
                e -> ArenaGuiUtils.isAction(e, ArenaAction.ADD_WAVE_ACTION),
                this::addAction);

        // Page arrows are matched by their page tag rather than by an arena action tag.
        clickActions.put(
                e -> ListenerUtils.isNbtSlot(e, NbtConstant.NP_PAGE),
                this::navigate);

        // Action entries are matched when the clicked item carries a wave action index.
        clickActions.put(
                e -> ArenaGuiUtils.getWaveActionIndex(e).isPresent(),
                this::openAction);

        // This predicate is true for every click, and its handler only cancels the event, so
        // nothing can be moved out of the editor.
        clickActions.put(e -> true, e -> e.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        // The title shows the wave number counted from 1, so wave index 0 appears as 1.
        Inventory inv = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.arena-wave-edit", playerViewer,
                        Map.of("index", Component.text(data.getWaveIndex() + 1))));

        // Glass fills slots 0 to 8 first; the control buttons overwrite most of them, and slots 5
        // and 6 keep the glass.
        IntStream.range(0, 9).forEach(i -> inv.setItem(i, CoreItems.getBlackGlass()));

        ArenaWave wave = wave();
        // If the wave no longer exists the menu still opens, with no actions, no boss bar or delay
        // buttons, and page count 0.
        List<ArenaWaveAction> actions = wave == null ? List.of() : wave.getActions();
        // Last page index: 45 actions give 44 / 45 = 0 and 46 give 1. With no actions, -1 / 45
        // truncates to 0.
        int maxPage = Math.max(0, (actions.size() - 1) / ENTRIES_PER_PAGE);

        inv.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));
        inv.setItem(1, CoreItems.getPreviousItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer), data.getPage() <= 0));
        if (wave != null) {
            inv.setItem(2, getBossBarButton(wave, playerViewer));
            inv.setItem(3, getDelayButton(wave, playerViewer));
        }
        inv.setItem(4, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.ADD_WAVE_ACTION, ArenaAction.ADD_WAVE_ACTION, playerViewer));
        inv.setItem(7, CoreItems.getNextItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer), data.getPage() >= maxPage));
        inv.setItem(8, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.DELETE_WAVE, ArenaAction.DELETE_WAVE, playerViewer));

        // Page 1 gives offset 45, so slots 9 to 53 show actions 45 to 89.
        int offset = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && offset + i < actions.size(); i++) {
            // The item gets the absolute index offset + i, so openAction can open the right action
            // from any page.
            inv.setItem(9 + i, ArenaEditorItems.getWaveActionListItem(offset + i, actions.get(offset + i), playerViewer));
        }

        return inv;
    }

    private ItemStack getBossBarButton(ArenaWave wave, Player viewer) {
        Component name = ComponentUtils.translate("quariria-project.coliseum.arena.field.wave-boss-bar.name", viewer);
        // The item style follows the wave's current state: TOGGLE_ON when the boss bar is enabled,
        // TOGGLE_OFF otherwise.
        ArenaEditorItemConfigType type = wave.isBossBarEnabled()
                ? ArenaEditorItemConfigType.TOGGLE_ON
                : ArenaEditorItemConfigType.TOGGLE_OFF;
        // The "default" lore argument shows the boss bar setting of a freshly built ArenaWave,
        // turned into a translated word by boolWord.
        Map<String, Component> loreArgs = Map.of(
                "field", name,
                "default", boolWord(new ArenaWave().isBossBarEnabled(), viewer));
        ItemStack item = InventoryItemConfigManager.getItem(type, meta -> {}, viewer,
                Map.of("field", name), loreArgs);
        // The action tag holds the enum's name, which ties this item to the TOGGLE_WAVE_BOSS_BAR
        // click entry registered above.
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, ArenaAction.TOGGLE_WAVE_BOSS_BAR.name());
        return item;
    }

    private void toggleBossBar(InventoryClickEvent e) {
        e.setCancelled(true);
        ArenaWave wave = wave();
        if (wave == null) {
            return;
        }
        // Flips the flag in place on the arena's own wave object, so the save on the next line
        // writes the change.
        wave.setBossBarEnabled(!wave.isBossBarEnabled());
        NPColiseumPlugin.getArenaManager().saveData(arena());
        // Reopens the editor on the same page so the button is rebuilt with the new state.
        open((Player) e.getWhoClicked(), data.getArenaId(), data.getWaveIndex(), data.getPage());
    }

    private static Component boolWord(boolean value, Player viewer) {
        // The boolean is joined into the key as "true" or "false", so one translation key is used
        // for each value.
        return ComponentUtils.translate("quariria-project.coliseum.mob.bool." + value, viewer);
    }

    /** Delay-seconds field: label + current value, with the delay default in the lore. */
    private ItemStack getDelayButton(ArenaWave wave, Player viewer) {
        Component name = ComponentUtils.translate("quariria-project.coliseum.arena.field.wave-delay-seconds.name", viewer);
        // The lore shows both the current delay and the default delay, so the editor can compare
        // them.
        Map<String, Component> loreArgs = Map.of(
                "field", name,
                "value", Component.text(wave.getDelaySeconds()),
                "default", Component.text(DEFAULT_DELAY_SECONDS));
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.TEXT_FIELD, meta -> {}, viewer,
                Map.of("field", name), loreArgs);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, ArenaAction.EDIT_WAVE_DELAY.name());
        return item;
    }

    private void promptDelay(InventoryClickEvent e) {
        e.setCancelled(true);
        ArenaWave wave = wave();
        // Only the right-click reset needs the wave; the chat prompt path below runs even when the
        // wave is missing.
        if (e.isRightClick()) { // right-click resets the delay to its default
            if (wave == null) {
                return;
            }
            wave.setDelaySeconds(DEFAULT_DELAY_SECONDS);
            NPColiseumPlugin.getArenaManager().saveData(arena());
            open((Player) e.getWhoClicked(), data.getArenaId(), data.getWaveIndex(), data.getPage());
            return;
        }
        Player player = (Player) e.getWhoClicked();
        // The inventory is closed before the prompt is sent, so the player can type the new value
        // in chat.
        player.closeInventory();
        var input = ArenaEditorChatListener.ChatInput.editWaveDelay(data.getArenaId(), data.getWaveIndex());
        // Each player has one pending input stored under their UUID; putting a new one replaces
        // any earlier entry for that player.
        ArenaEditorChatListener.waitingForInput.put(player.getUniqueId(), input);

        // The field label is built from the input's own field id, so the prompt names the field
        // that the stored input targets.
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field." + input.fieldId() + ".name", player);
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                .append(ComponentUtils.translate("quariria-project.coliseum.arena.message.prompt-field", player, Map.of("field", fieldName))));
    }

    private void navigate(InventoryClickEvent e) {
        e.setCancelled(true);
        // Takes the page from the clicked arrow's tag and falls back to page 0 when the tag is
        // absent.
        int target = NbtUtils.getTag(e.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) e.getWhoClicked(), data.getArenaId(), data.getWaveIndex(), target);
    }

    private void addAction(InventoryClickEvent e) {
        e.setCancelled(true);
        Player player = (Player) e.getWhoClicked();
        ArenaWave wave = wave();
        if (wave == null) {
            ArenaWavesInventory.open(player, data.getArenaId(), 0);
            return;
        }
        // The new action is appended at the end of the list; with 3 existing actions it gets index
        // 3, which is what size() - 1 gives after the add.
        wave.getActions().add(new ArenaWaveAction());
        NPColiseumPlugin.getArenaManager().saveData(arena());
        // Opens the editor for the new action straight away instead of returning to this list.
        ArenaWaveActionEditInventory.open(player, data.getArenaId(), data.getWaveIndex(), wave.getActions().size() - 1);
    }

    private void openAction(InventoryClickEvent e) {
        e.setCancelled(true);
        // The index read here is the absolute index that buildInventory stored on the item, not
        // the slot number.
        ArenaGuiUtils.getWaveActionIndex(e)
                .ifPresent(index -> ArenaWaveActionEditInventory.open((Player) e.getWhoClicked(), data.getArenaId(), data.getWaveIndex(), index));
    }

    private void deleteWave(InventoryClickEvent e) {
        e.setCancelled(true);
        Player player = (Player) e.getWhoClicked();
        ArenaData arena = arena();
        // If the wave is already gone, the player just returns to the wave list and nothing is
        // removed.
        if (arena == null || data.getWaveIndex() >= arena.getWaves().size()) {
            ArenaWavesInventory.open(player, data.getArenaId(), 0);
            return;
        }
        // A plain click only sends the confirmation message; the wave is deleted only on a
        // shift-click.
        if (!e.isShiftClick()) { // destructive — require a shift-click to confirm
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.arena.message.confirm-delete", player)));
            return;
        }
        // getWaveIndex() returns an int, so this calls remove by position; every later wave moves
        // down one index.
        arena.getWaves().remove(data.getWaveIndex());
        NPColiseumPlugin.getArenaManager().saveData(arena);
        ArenaWavesInventory.open(player, data.getArenaId(), 0);
    }

    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }

    private ArenaWave wave() {
        ArenaData arena = arena();
        // Returns null when the arena is missing or the wave index is at or past the size of the
        // wave list.
        return arena != null && data.getWaveIndex() < arena.getWaves().size() ? arena.getWaves().get(data.getWaveIndex()) : null;
    }
}
