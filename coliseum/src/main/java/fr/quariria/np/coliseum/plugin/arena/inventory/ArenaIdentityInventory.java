/*
 * Builds and handles a 36-slot chest menu that shows one arena's identity and general settings as
 * buttons and edits them on click. buildInventory looks up the arena by id through the arena
 * manager, fills every slot with black glass, then places buttons that each carry an ArenaAction
 * name in NBT; registerEvent maps each action to a handler. Text and number fields open a chat
 * prompt through ArenaEditorChatListener on left click and reset to the ArenaData default on right
 * click, while toggles and cycles change the value at once. Every handler that changes data saves
 * through the arena manager and then reopens a fresh menu, so the buttons always show the stored
 * state.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.LocationPoint;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaAvailability;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaFriendlyFireMode;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaLivesMode;
import fr.quariria.np.coliseum.plugin.arena.listener.ArenaEditorChatListener;
import fr.quariria.np.coliseum.plugin.data.GuiConfigData;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Configuration screen for an arena's identity and general values, reached from {@link ArenaEditInventory}.
 * A right click on an editable field resets it to its default.
 */
public class ArenaIdentityInventory extends AbstractInventory<ArenaInventoryData> {

    /**
     * Turns '&' colour codes in the stored name into styled text for the name button's lore.
     */
    private static final LegacyComponentSerializer LEGACY_AMPERSAND = LegacyComponentSerializer.legacyAmpersand();

    // Code defaults, shown as the "default" lore value and applied by resets.
    private static final int DEFAULT_MIN_TEAMS = new ArenaData().getMinTeams();
    /**
     * Each constant builds its own throwaway ArenaData once, when the class loads. The values
     * therefore follow ArenaData's initial field values, not any saved arena, and they stay fixed
     * while the server runs.
     */
    private static final int DEFAULT_MAX_TEAMS = new ArenaData().getMaxTeams();
    private static final int DEFAULT_MAX_PLAYERS_PER_TEAM = new ArenaData().getMaxPlayersPerTeam();
    private static final int DEFAULT_MIN_READY_PLAYERS_PER_TEAM = new ArenaData().getMinReadyPlayersPerTeam();
    private static final int DEFAULT_OPEN_INTERVAL_MINUTES = new ArenaData().getOpenIntervalMinutes();
    private static final int DEFAULT_OPEN_DURATION_MINUTES = new ArenaData().getOpenDurationMinutes();
    private static final int DEFAULT_START_WAIT_SECONDS = new ArenaData().getStartWaitSeconds();
    private static final int DEFAULT_PRE_WAVE_COOLDOWN_SECONDS = new ArenaData().getPreWaveCooldownSeconds();
    private static final int DEFAULT_RESPAWN_DELAY_SECONDS = new ArenaData().getRespawnDelaySeconds();
    private static final int DEFAULT_LIVES = new ArenaData().getLives();
    // Fallback source for field icons that the live GUI config does not set.
    private static final GuiConfigData DEFAULT_GUI = new GuiConfigData();

    /**
     * Thirty-six slots make four rows of nine. Only the arena id is kept; the ArenaData itself is
     * looked up again on each use.
     */
    public ArenaIdentityInventory(String arenaId) {
        super(new ArenaInventoryData(36, arenaId));
    }

    /**
     * Builds a fresh menu for each call, so the arena is read again every time. The null return
     * only satisfies the callback's return type; the inventory is opened inside the bukkitSync
     * callback.
     */
    public static void open(Player player, String arenaId) {
        new ArenaIdentityInventory(arenaId).getInventory(player).bukkitSync((inventory) -> {
            player.openInventory(inventory);
            return null;
        });
    }

    /**
     * Each entry pairs a test for one ArenaAction with its handler. tag() writes that action's
     * name on every button this class builds, so a button and its handler must use the same
     * constant.
     */
    @Override
    protected void registerEvent() {
        // Canceling first keeps the player from taking the button item before the parent editor
        // opens.
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.BACK), e -> {
            e.setCancelled(true);
            ArenaEditInventory.open((Player) e.getWhoClicked(), this.data.getArenaId());
        });

        // Name; reset clears it.
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_NAME),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editName(this.data.getArenaId()),
                        () -> resetStringField(e, ArenaData::setName, "")));

        // The four team-size fields share one pattern: left click asks for a value in chat, right
        // click writes the matching DEFAULT_ constant.
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_MIN_TEAMS),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editMinTeams(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setMinTeams, DEFAULT_MIN_TEAMS)));
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_MAX_TEAMS),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editMaxTeams(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setMaxTeams, DEFAULT_MAX_TEAMS)));
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_MAX_PLAYERS_PER_TEAM),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editMaxPlayersPerTeam(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setMaxPlayersPerTeam, DEFAULT_MAX_PLAYERS_PER_TEAM)));
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_MIN_READY_PLAYERS_PER_TEAM),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editMinReadyPlayersPerTeam(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setMinReadyPlayersPerTeam, DEFAULT_MIN_READY_PLAYERS_PER_TEAM)));

        // These handlers cancel the click themselves and do not use the chat prompt.
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.SET_RETURN_POINT), this::setReturnPoint);
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.CYCLE_AVAILABILITY), this::cycleAvailability);

        // Open window fields; their buttons are only shown for TEMPORARY arenas.
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_OPEN_INTERVAL_MINUTES),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editOpenIntervalMinutes(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setOpenIntervalMinutes, DEFAULT_OPEN_INTERVAL_MINUTES)));
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_OPEN_DURATION_MINUTES),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editOpenDurationMinutes(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setOpenDurationMinutes, DEFAULT_OPEN_DURATION_MINUTES)));
        // Flips the boolean directly; it has no right-click reset.
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.TOGGLE_SPECTATORS_ALLOWED), this::toggleSpectatorsAllowed);

        // The timing fields in seconds follow the same prompt-or-reset pattern as the team fields.
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_START_WAIT_SECONDS),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editStartWaitSeconds(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setStartWaitSeconds, DEFAULT_START_WAIT_SECONDS)));
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_PRE_WAVE_COOLDOWN_SECONDS),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editPreWaveCooldownSeconds(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setPreWaveCooldownSeconds, DEFAULT_PRE_WAVE_COOLDOWN_SECONDS)));
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_RESPAWN_DELAY_SECONDS),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editRespawnDelaySeconds(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setRespawnDelaySeconds, DEFAULT_RESPAWN_DELAY_SECONDS)));

        // Lives and its mode are handled separately: the count goes through chat, the mode cycles
        // in place.
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.EDIT_LIVES),
                e -> promptText(e, ArenaEditorChatListener.ChatInput.editLives(this.data.getArenaId()),
                        () -> resetIntField(e, ArenaData::setLives, DEFAULT_LIVES)));
        // Both cycles step forward only; reaching the last constant wraps around to the first.
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.CYCLE_LIVES_MODE), this::cycleLivesMode);
        clickActions.put(e -> ArenaGuiUtils.isAction(e, ArenaAction.CYCLE_FRIENDLY_FIRE_MODE), this::cycleFriendlyFireMode);
    }

    /**
     * The arena is fetched once and passed to every builder, so all buttons in one build show the
     * same snapshot.
     */
    @Override
    public Inventory buildInventory(Player playerViewer) {
        ArenaData arena = arena();

        // The title key gets the raw arena id as its "id" placeholder. The holder is null.
        Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.arena-identity", playerViewer,
                        Map.of("id", Component.text(this.data.getArenaId()))));

        // Glass fills every slot first, and the later setItem calls overwrite it. Any slot not set
        // below stays glass, for example slots 6 and 7 when the arena is not TEMPORARY.
        IntStream.range(0, this.data.getSize())
                .forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        // Slot 0 is the top-left corner of the first row.
        inventory.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));

        // Availability sits at the far right; the open window fields fill slots 6-7 only for TEMPORARY arenas.
        if (arena.getAvailability() == ArenaAvailability.TEMPORARY) {
            inventory.setItem(6, getOpenIntervalButton(arena, playerViewer));
            inventory.setItem(7, getOpenDurationButton(arena, playerViewer));
        }
        // Availability is placed whatever its value, so a non-TEMPORARY arena can always be cycled
        // back to TEMPORARY.
        inventory.setItem(8, getAvailabilityButton(arena, playerViewer));

        // Second row, slots 10 to 16, leaving the edge columns 9 and 17 as glass.
        inventory.setItem(10, getNameButton(arena, playerViewer));
        inventory.setItem(11, getMinTeamsButton(arena, playerViewer));
        inventory.setItem(12, getMaxTeamsButton(arena, playerViewer));
        inventory.setItem(13, getMaxPlayersPerTeamButton(arena, playerViewer));
        inventory.setItem(14, getMinReadyPlayersPerTeamButton(arena, playerViewer));
        inventory.setItem(15, getReturnPointButton(arena, playerViewer));
        inventory.setItem(16, getFriendlyFireModeButton(arena, playerViewer));

        // Third row starts at slot 19; the fourth row, slots 27 to 35, is left as glass.
        inventory.setItem(19, getSpectatorsAllowedButton(arena, playerViewer));
        inventory.setItem(20, getStartWaitSecondsButton(arena, playerViewer));
        inventory.setItem(21, getPreWaveCooldownSecondsButton(arena, playerViewer));

        // Lives group: counter, mode and respawn delay side by side.
        inventory.setItem(22, getLivesButton(arena, playerViewer));
        inventory.setItem(23, getLivesModeButton(arena, playerViewer));
        inventory.setItem(24, getRespawnDelaySecondsButton(arena, playerViewer));
        return inventory;
    }

    /**
     * The icon comes straight from the live GUI config's field icon map, looked up by
     * ArenaField.NAME. The "default" lore value is empty because a reset clears the name.
     */
    private ItemStack getNameButton(ArenaData arena, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.name.name", viewer);
        // Rendered with legacy colour codes so the lore previews the actual styling; a blank name shows empty.
        Component value = arena.getName().isBlank()
                ? Component.text("") : LEGACY_AMPERSAND.deserialize(arena.getName());
        // The same field name fills both the item name placeholder and the lore's "field"
        // placeholder.
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value, "default", Component.text(""));
        return tag(InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.TEXT_FIELD,
                NPColiseumPlugin.getGuiConfigData().getArenaFieldIcons().get(ArenaField.NAME), meta -> {},
                viewer, Map.of("field", fieldName), loreArgs), ArenaAction.EDIT_NAME);
    }

    /**
     * The current value and its default are both handed to getIntButton, so the lore can show them
     * side by side.
     */
    private ItemStack getMinTeamsButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_MIN_TEAMS, ArenaField.MIN_TEAMS, arena.getMinTeams(), DEFAULT_MIN_TEAMS, viewer);
    }

    private ItemStack getMaxTeamsButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_MAX_TEAMS, ArenaField.MAX_TEAMS, arena.getMaxTeams(), DEFAULT_MAX_TEAMS, viewer);
    }

    private ItemStack getMaxPlayersPerTeamButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_MAX_PLAYERS_PER_TEAM, ArenaField.MAX_PLAYERS_PER_TEAM,
                arena.getMaxPlayersPerTeam(), DEFAULT_MAX_PLAYERS_PER_TEAM, viewer);
    }

    private ItemStack getMinReadyPlayersPerTeamButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_MIN_READY_PLAYERS_PER_TEAM, ArenaField.MIN_READY_PLAYERS_PER_TEAM,
                arena.getMinReadyPlayersPerTeam(), DEFAULT_MIN_READY_PLAYERS_PER_TEAM, viewer);
    }

    /**
     * Shared builder for every integer field. For example, a stored value of 5 with a default of 3
     * puts Component.text(5) as "value" and Component.text(3) as "default" in the lore, and the
     * button is tagged with the given action.
     */
    private ItemStack getIntButton(ArenaAction action, ArenaField field, int value, int defaultValue, Player viewer) {
        // The key comes from the field id: an id of "lives" gives
        // "quariria-project.coliseum.arena.field.lives.name".
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field." + field.getId() + ".name", viewer);
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", Component.text(value),
                "default", Component.text(defaultValue));
        // Per-field icon from the live GUI config; fields it does not set fall back to DEFAULT_GUI's icon.
        InventoryItemConfig icon = NPColiseumPlugin.getGuiConfigData().getArenaFieldIcons().getOrDefault(field,
                DEFAULT_GUI.getArenaFieldIcons().get(field));
        return tag(InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.TEXT_FIELD,
                icon, meta -> {}, viewer, Map.of("field", fieldName), loreArgs), action);
    }

    /**
     * Goes through ArenaEditorItems.getActionButton with the RETURN_POINT item config, not the
     * text-field config. The translated unset-value text is passed to formatLocationPoint for it
     * to use.
     */
    private ItemStack getReturnPointButton(ArenaData arena, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.return-point.name", viewer);
        Component status = ArenaEditorItems.formatLocationPoint(arena.getReturnPoint(),
                ComponentUtils.translate("quariria-project.coliseum.arena.field.return-point.unset-value", viewer));
        return ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.RETURN_POINT, ArenaAction.SET_RETURN_POINT,
                viewer, Map.of("field", fieldName), Map.of("field", fieldName, "value", status));
    }

    /**
     * The "default" word is taken from a fresh ArenaData on each build, not from a cached
     * constant.
     */
    private ItemStack getAvailabilityButton(ArenaData arena, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.availability.name", viewer);
        Component value = availabilityWord(arena.getAvailability(), viewer);
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value, "default",
                availabilityWord(new ArenaData().getAvailability(), viewer));
        // Per-state icon override from the GUI config, so the status reads at a glance.
        InventoryItemConfig materialOverride = NPColiseumPlugin.getGuiConfigData().getAvailabilityIcons().get(arena.getAvailability());
        // The icon override is chosen by the arena's current availability, so the item can change
        // look as the value cycles.
        return tag(InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.CYCLE_FIELD, materialOverride,
                meta -> {}, viewer, Map.of("field", fieldName), loreArgs),
                ArenaAction.CYCLE_AVAILABILITY);
    }

    /**
     * Built only when buildInventory finds the arena TEMPORARY.
     */
    private ItemStack getOpenIntervalButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_OPEN_INTERVAL_MINUTES, ArenaField.OPEN_INTERVAL_MINUTES,
                arena.getOpenIntervalMinutes(), DEFAULT_OPEN_INTERVAL_MINUTES, viewer);
    }

    /**
     * Same as the open interval button: built only for TEMPORARY arenas.
     */
    private ItemStack getOpenDurationButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_OPEN_DURATION_MINUTES, ArenaField.OPEN_DURATION_MINUTES,
                arena.getOpenDurationMinutes(), DEFAULT_OPEN_DURATION_MINUTES, viewer);
    }

    /**
     * The key uses the lower-cased constant name: TEMPORARY gives
     * "quariria-project.coliseum.arena.availability.temporary". Renaming a constant needs a
     * matching translation key.
     */
    private static Component availabilityWord(ArenaAvailability availability, Player viewer) {
        // Locale.ROOT keeps the lower-casing the same on every server locale.
        return ComponentUtils.translate("quariria-project.coliseum.arena.availability."
                + availability.name().toLowerCase(Locale.ROOT), viewer);
    }

    /**
     * The current value is not put in the lore; the ON or OFF item config shows it instead.
     */
    private ItemStack getSpectatorsAllowedButton(ArenaData arena, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.spectators-allowed.name", viewer);
        // Separate item configs for the on and off states; the lore only carries the field and its default.
        ArenaEditorItemConfigType type = arena.isSpectatorsAllowed()
                ? ArenaEditorItemConfigType.TOGGLE_ON : ArenaEditorItemConfigType.TOGGLE_OFF;
        Map<String, Component> loreArgs = Map.of("field", fieldName,
                "default", boolWord(new ArenaData().isSpectatorsAllowed(), viewer));
        return tag(InventoryItemConfigManager.getItem(type, meta -> {}, viewer, Map.of("field", fieldName), loreArgs),
                ArenaAction.TOGGLE_SPECTATORS_ALLOWED);
    }

    /**
     * Supplies the spectators button's default label; the key sits under the mob namespace.
     */
    private static Component boolWord(boolean value, Player viewer) {
        // The boolean concatenates as "true" or "false", giving
        // "quariria-project.coliseum.mob.bool.true" or "quariria-project.coliseum.mob.bool.false".
        return ComponentUtils.translate("quariria-project.coliseum.mob.bool." + value, viewer);
    }

    /**
     * Seconds before start; the value is shown as stored, with no conversion.
     */
    private ItemStack getStartWaitSecondsButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_START_WAIT_SECONDS, ArenaField.START_WAIT_SECONDS,
                arena.getStartWaitSeconds(), DEFAULT_START_WAIT_SECONDS, viewer);
    }

    private ItemStack getPreWaveCooldownSecondsButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_PRE_WAVE_COOLDOWN_SECONDS, ArenaField.PRE_WAVE_COOLDOWN_SECONDS,
                arena.getPreWaveCooldownSeconds(), DEFAULT_PRE_WAVE_COOLDOWN_SECONDS, viewer);
    }

    private ItemStack getRespawnDelaySecondsButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_RESPAWN_DELAY_SECONDS, ArenaField.RESPAWN_DELAY_SECONDS,
                arena.getRespawnDelaySeconds(), DEFAULT_RESPAWN_DELAY_SECONDS, viewer);
    }

    /**
     * The lives count sits in slot 22, next to its mode and the respawn delay.
     */
    private ItemStack getLivesButton(ArenaData arena, Player viewer) {
        return getIntButton(ArenaAction.EDIT_LIVES, ArenaField.LIVES, arena.getLives(), DEFAULT_LIVES, viewer);
    }

    /**
     * Unlike availability, no per-value icon is passed, so the CYCLE_FIELD config decides the look
     * for every mode.
     */
    private ItemStack getLivesModeButton(ArenaData arena, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.lives-mode.name", viewer);
        Component value = livesModeWord(arena.getLivesMode(), viewer);
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value, "default",
                livesModeWord(new ArenaData().getLivesMode(), viewer));
        return tag(InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.CYCLE_FIELD, meta -> {},
                viewer, Map.of("field", fieldName), loreArgs), ArenaAction.CYCLE_LIVES_MODE);
    }

    /**
     * Same key scheme as availabilityWord: the lower-cased constant name is appended, so a renamed
     * constant needs a matching key.
     */
    private static Component livesModeWord(ArenaLivesMode livesMode, Player viewer) {
        return ComponentUtils.translate("quariria-project.coliseum.arena.lives-mode."
                + livesMode.name().toLowerCase(Locale.ROOT), viewer);
    }

    /**
     * Built like the lives-mode button: a CYCLE_FIELD item with the current and default words in
     * the lore.
     */
    private ItemStack getFriendlyFireModeButton(ArenaData arena, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.friendly-fire-mode.name", viewer);
        Component value = friendlyFireModeWord(arena.getFriendlyFireMode(), viewer);
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value, "default",
                friendlyFireModeWord(new ArenaData().getFriendlyFireMode(), viewer));
        return tag(InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.CYCLE_FIELD, meta -> {},
                viewer, Map.of("field", fieldName), loreArgs), ArenaAction.CYCLE_FRIENDLY_FIRE_MODE);
    }

    /**
     * The lower-cased constant name is appended under the friendly-fire-mode key prefix.
     */
    private static Component friendlyFireModeWord(ArenaFriendlyFireMode mode, Player viewer) {
        return ComponentUtils.translate("quariria-project.coliseum.arena.friendly-fire-mode."
                + mode.name().toLowerCase(Locale.ROOT), viewer);
    }

    /**
     * Adds a static-item flag and the action's enum name to the item. Because the name is stored
     * as text, renaming an ArenaAction constant changes what new buttons carry.
     */
    private ItemStack tag(ItemStack item, ArenaAction action) {
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, action.name());
        return item;
    }

    // Close the inventory and arm a chat prompt; a right click instead resets the field to its default at once.
    private void promptText(InventoryClickEvent event, ArenaEditorChatListener.ChatInput input, Runnable onReset) {
        // Canceling before the branch keeps the item in place on both the reset and the prompt
        // paths; the reset helpers do not cancel it themselves.
        event.setCancelled(true);
        // A right click resets the field and skips the prompt entirely, so no chat input is
        // waiting afterwards.
        if (event.isRightClick()) {
            onReset.run();
            return;
        }

        // The menu is closed so the player can type in chat. Registering by UUID in
        // waitingForInput lets the chat listener match the next message to this field.
        Player player = (Player) event.getWhoClicked();
        player.closeInventory();
        ArenaEditorChatListener.waitingForInput.put(player.getUniqueId(), input);
        // The field name uses the same key scheme as getIntButton, built from the ChatInput's
        // fieldId.
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field." + input.fieldId() + ".name", player);
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                .append(ComponentUtils.translate("quariria-project.coliseum.arena.message.prompt-field", player,
                        Map.of("field", fieldName))));
    }

    /**
     * ObjIntConsumer lets the setter take a plain int. If the arena is gone, nothing is saved and
     * no menu reopens; otherwise the value is saved and the menu rebuilt with it.
     */
    private void resetIntField(InventoryClickEvent event, ObjIntConsumer<ArenaData> setter, int defaultValue) {
        ArenaData arena = arena();
        if (arena == null) {
            return;
        }

        setter.accept(arena, defaultValue);
        NPColiseumPlugin.getArenaManager().saveData(arena);
        open((Player) event.getWhoClicked(), this.data.getArenaId());
    }

    /**
     * Same steps as resetIntField for text fields; the name reset passes an empty string.
     */
    private void resetStringField(InventoryClickEvent event, BiConsumer<ArenaData, String> setter, String defaultValue) {
        ArenaData arena = arena();
        if (arena == null) {
            return;
        }

        setter.accept(arena, defaultValue);
        NPColiseumPlugin.getArenaManager().saveData(arena);
        open((Player) event.getWhoClicked(), this.data.getArenaId());
    }

    // Left click saves the player's position; right click clears the point.
    private void setReturnPoint(InventoryClickEvent event) {
        // Cancels before the lookup, so a missing arena still leaves the clicked item in place.
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaData arena = arena();
        if (arena == null) {
            return;
        }

        if (event.isRightClick()) {
            // A default-constructed LocationPoint is written in place of the old point.
            arena.setReturnPoint(new LocationPoint());
        } else {
            // Stores the player's current location at the moment of the click.
            arena.setReturnPoint(LocationPoint.from(player.getLocation()));
        }

        NPColiseumPlugin.getArenaManager().saveData(arena);
        // The same point-set message is sent for both clicks, including a clear.
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                .append(ComponentUtils.translate("quariria-project.coliseum.arena.message.point-set", player)));
        open(player, this.data.getArenaId());
    }

    /**
     * The next constant is chosen by declaration order, whatever the click type.
     */
    private void cycleAvailability(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaData arena = arena();
        if (arena == null) {
            return;
        }

        ArenaAvailability[] values = ArenaAvailability.values();
        // Example: in an enum with three constants, ordinal 2 gives (2 + 1) % 3 = 0, which wraps
        // back to the first constant.
        arena.setAvailability(values[(arena.getAvailability().ordinal() + 1) % values.length]);
        NPColiseumPlugin.getArenaManager().saveData(arena);
        open((Player) event.getWhoClicked(), this.data.getArenaId());
    }

    /**
     * Any click type flips the value; there is no separate reset.
     */
    private void toggleSpectatorsAllowed(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaData arena = arena();
        if (arena == null) {
            return;
        }

        // Saved right after the flip; the rebuilt menu then picks TOGGLE_ON or TOGGLE_OFF from the
        // new value.
        arena.setSpectatorsAllowed(!arena.isSpectatorsAllowed());
        NPColiseumPlugin.getArenaManager().saveData(arena);
        open((Player) event.getWhoClicked(), this.data.getArenaId());
    }

    /**
     * Same cycling scheme as cycleAvailability, over ArenaLivesMode.
     */
    private void cycleLivesMode(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaData arena = arena();
        if (arena == null) {
            return;
        }

        // Values follow declaration order, so reordering the enum changes the order of the cycle.
        ArenaLivesMode[] values = ArenaLivesMode.values();
        arena.setLivesMode(values[(arena.getLivesMode().ordinal() + 1) % values.length]);
        NPColiseumPlugin.getArenaManager().saveData(arena);
        open((Player) event.getWhoClicked(), this.data.getArenaId());
    }

    /**
     * Same cycling scheme as cycleAvailability, over ArenaFriendlyFireMode.
     */
    private void cycleFriendlyFireMode(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaData arena = arena();
        if (arena == null) {
            return;
        }

        ArenaFriendlyFireMode[] values = ArenaFriendlyFireMode.values();
        // The modulo wraps from the last constant back to the first.
        arena.setFriendlyFireMode(values[(arena.getFriendlyFireMode().ordinal() + 1) % values.length]);
        NPColiseumPlugin.getArenaManager().saveData(arena);
        open((Player) event.getWhoClicked(), this.data.getArenaId());
    }

    /**
     * Looks up the live map on every call, so each handler works on the current stored arena. It
     * returns null when no arena has this id, which every handler checks before writing.
     */
    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(this.data.getArenaId());
    }
}
