/*
 * Lays the kit's stored inventory out slot for slot over a glass-filled 54-slot view, then adds
 * the effects, trim pattern and back buttons at fixed slots. The preview data carries the origin,
 * arena ID and page only so that onBack can reopen the calling view where the player left it. The
 * kit is looked up by ID on every build. When it is absent, only glass, the effects button with
 * its empty-list lore and the back button are shown.
 */
package fr.quariria.np.coliseum.plugin.kit.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.game.KitSelectInventory;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaKitsInventory;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.core.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.trim.TrimPattern;

/**
 * Read-only preview of a kit's loadout, potion effects and trim pattern, shown from either
 * the player kit picker or the arena kit list. All clicks are cancelled; the back button
 * returns to the view the preview was opened from.
 */
public class KitPreviewInventory extends AbstractInventory<KitPreviewInventoryData> {

    /**
     * Slots 0 to 35 mirror the kit's storage contents, 36 to 39 its armor pieces and 40 the
     * off-hand; items past these bounds aren't shown.
     */
    private static final int ARMOR_START = 36;
    private static final int OFF_HAND_SLOT = 40;
    private static final int EFFECTS_SLOT = 44;
    private static final int TRIM_PATTERN_SLOT = 45;
    private static final int BACK_SLOT = 49;

    public KitPreviewInventory(KitPreviewOrigin origin, String kitId, String arenaId, int page) {
        super(new KitPreviewInventoryData(origin, kitId, arenaId, page));
    }

    public static void openFromKitSelect(Player player, String kitId, String arenaId, int page) {
        open(player, new KitPreviewInventory(KitPreviewOrigin.PLAYER_SELECT, kitId, arenaId, page));
    }

    public static void openFromArenaKits(Player player, String kitId, String arenaId, int page) {
        open(player, new KitPreviewInventory(KitPreviewOrigin.ARENA_KITS, kitId, arenaId, page));
    }

    private static void open(Player player, KitPreviewInventory inventory) {
        inventory.getInventory(player).bukkitSync(bukkitInventory -> {
            player.openInventory(bukkitInventory);
            return null;
        });
    }

    @Override
    protected void registerEvent() {
        clickActions.put(
                event -> KitGuiUtils.isAction(event, KitAction.BACK),
                this::onBack);
        clickActions.put(
                event -> true,
                event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(
                null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.kit-preview", playerViewer,
                        Map.of("id", Component.text(data.getKitId()))));
        // Every slot starts as glass, so empty or air kit slots and unused layout slots still show
        // filler rather than nothing.
        IntStream.range(0, data.getSize()).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        KitData kit = NPColiseumPlugin.getKitManager().getData().get(data.getKitId());
        List<MobEffectData> effects = List.of();
        if (kit != null) {
            List<ItemStack> contents = kit.getContents();
            // Both bounds hold here: a contents list shorter than 36 stops early, and a longer one
            // is cut after slot 35.
            for (int slot = 0; slot < contents.size() && slot < ARMOR_START; slot++) {
                setPreviewItem(inventory, slot, contents.get(slot));
            }
            List<ItemStack> armor = kit.getArmorContents();
            // At most four armor pieces fit, since 36 + i must stay below 40, and they keep the
            // order of the kit's armor list.
            for (int i = 0; i < armor.size() && ARMOR_START + i < OFF_HAND_SLOT; i++) {
                setPreviewItem(inventory, ARMOR_START + i, armor.get(i));
            }
            setPreviewItem(inventory, OFF_HAND_SLOT, kit.getOffHand());
            effects = kit.getEffects();
            // The trim pattern button is only placed for an existing kit; otherwise slot 45 keeps
            // its glass.
            inventory.setItem(TRIM_PATTERN_SLOT, getTrimPatternButton(kit, playerViewer));
        }

        // The effects button is placed even without a kit, then with an empty list, so it shows
        // the no-effects line.
        inventory.setItem(EFFECTS_SLOT, getEffectsButton(effects, playerViewer));
        inventory.setItem(BACK_SLOT,
                KitEditorItems.getActionButton(KitEditorItemConfigType.BACK, KitAction.BACK, playerViewer));
        return inventory;
    }

    private void setPreviewItem(Inventory inventory, int slot, ItemStack item) {
        // Null and air entries are skipped to leave the glass underneath; the others are cloned so
        // the GUI never holds the kit's own stacks.
        if (item == null || item.getType().isAir()) {
            return;
        }
        inventory.setItem(slot, item.clone());
    }

    private ItemStack getEffectsButton(List<MobEffectData> effects, Player viewer) {
        ItemStack item = InventoryItemConfigManager.getItem(KitEditorItemConfigType.PREVIEW_EFFECTS, itemMeta -> {
        }, viewer, Map.of(), Map.of());
        ItemMeta meta = item.getItemMeta();
        // An empty effect list yields one translated placeholder line; otherwise each effect
        // becomes one lore line, in list order.
        List<Component> lore = effects.isEmpty()
                ? List.of(ComponentUtils.translate("quariria-project.coliseum.kit.preview.no-effects", viewer))
                : effects.stream().map(effect -> effectLine(effect, viewer)).toList();
        PlatformUtils.setLore(meta, lore);
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        return item;
    }

    private Component effectLine(MobEffectData effect, Player viewer) {
        // The displayed level is amplifier + 1, so amplifier 0 reads as level 1 and amplifier 2 as
        // level 3.
        Component name = Component.text(Utils.formatEnumName(effect.resolveType().getKey().getKey())
                + " " + (effect.getAmplifier() + 1));
        // A negative duration is shown as infinite instead of being formatted.
        Component duration = effect.getDuration() < 0
                ? ComponentUtils.translate("quariria-project.coliseum.kit.preview.duration-infinite", viewer)
                : Component.text(formatDuration(effect.getDuration()));
        return ComponentUtils.translate("quariria-project.coliseum.kit.preview.effect-line", viewer,
                Map.of("effect", name, "duration", duration));
    }

    private static String formatDuration(int ticks) {
        // At 20 ticks per second, with leftover ticks dropped: 2450 ticks give 122 s, shown as 2m
        // 2s; 39 ticks give 1s; 300 ticks give 15s with no minute part.
        long totalSeconds = ticks / 20L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        return minutes > 0L ? minutes + "m " + seconds + "s" : seconds + "s";
    }

    private ItemStack getTrimPatternButton(KitData kit, Player viewer) {
        TrimPattern pattern = kit.resolveTrimPattern();
        Component patternName = Component.text(Utils.formatEnumName(pattern.getKey().getKey()));
        // The icon is the pattern's smithing template, or paper when none matches, with its
        // tooltip replaced by the translated title and lore.
        ItemStack item = KitEditorItems.getTrimPatternIcon(pattern);
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        PlatformUtils.setDisplayName(meta, ComponentUtils.translate("quariria-project.coliseum.inventory.item.preview-trim-pattern.title", viewer));
        PlatformUtils.setLore(meta, ComponentUtils.translateList("quariria-project.coliseum.inventory.item.preview-trim-pattern.lore", viewer, Map.of("pattern", patternName)));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        return item;
    }

    private void onBack(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // Both origins reopen their view with the stored arena ID and page, so the player returns
        // to the same arena and page they left.
        switch (data.getOrigin()) {
            case ARENA_KITS -> ArenaKitsInventory.open(player, data.getArenaId(), data.getPage());
            case PLAYER_SELECT -> KitSelectInventory.open(player, data.getArenaId(), data.getPage());
        }
    }
}
