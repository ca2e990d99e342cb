/*
 * Builds a 36-slot identity editor that starts as all black glass. Buttons then go on two rows:
 * slots 10–16 and 19–25 mix ordinary field buttons with three selector buttons for type, mount and
 * model. registerExtraEvents adds handlers matched by the NBT action tag on those selectors. Type
 * and mount open their paged selectors at page 0. A left click on the model opens its selector; a
 * right click clears the model to an empty string, saves, and reopens this screen.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.core.utils.Utils;

import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * GUI d'edition de l'identite d'un mob custom: type, nom, boss bar, echelle, monture, options et modele.
 * Gere les actions specifiques des selecteurs de type, de monture et de modele.
 */
public class MobIdentityInventory extends AbstractMobFieldInventory {

    public MobIdentityInventory(String mobId) {
        // Four rows of nine. The highest slot used is 25.
        super(mobId, 36);
    }

    public static void open(Player player, String mobId) {
        // Same opening pattern as the other mob screens: the inventory is opened inside the
        // bukkitSync callback.
        new MobIdentityInventory(mobId).getInventory(player).bukkitSync((Inventory inv) -> {
            player.openInventory(inv);
            return null;
        });
    }

    /** Installe les handlers d'actions pour les selecteurs de type, de monture et de modele. */
    @Override
    protected void registerExtraEvents() {
        // Each selector handler cancels the click so the button item cannot be taken, then opens
        // the selector at page 0.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.SELECT_TYPE), event -> {
            event.setCancelled(true);
            // The mob id comes from this screen's own data, not from the clicked item.
            MobTypeSelectInventory.open((Player) event.getWhoClicked(), data.getMobId(), 0);
        });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.SELECT_MOUNT), event -> {
            event.setCancelled(true);
            MobMountSelectInventory.open((Player) event.getWhoClicked(), data.getMobId(), 0);
        });
        // The model action uses a method instead of a one-line lambda because it splits on left
        // and right click.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.SELECT_MODEL),
                this::onModelClick);
    }

    public Inventory buildInventory(Player playerViewer) {
        CustomMobData mob = mob();
        Inventory inv = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.identity", playerViewer,
                        Map.of("id", Component.text(data.getMobId()))));

        // Every slot gets glass first; the buttons placed below overwrite their slots.
        IntStream.range(0, data.getSize()).forEach(i -> inv.setItem(i, CoreItems.getBlackGlass()));

        inv.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));

        // The type button shows mob.getEntityType() through Utils.formatEnumName in its "type"
        // placeholder.
        inv.setItem(10, getMobTypeButton(mob, playerViewer));
        inv.setItem(11, MobEditorItems.getFieldButton(mob, MobField.CUSTOM_NAME, playerViewer));
        inv.setItem(12, MobEditorItems.getFieldButton(mob, MobField.BOSS_BAR_COLOR, playerViewer));
        inv.setItem(13, MobEditorItems.getFieldButton(mob, MobField.BOSS_BAR_STYLE, playerViewer));
        inv.setItem(14, MobEditorItems.getFieldButton(mob, MobField.BOSS_BAR_RANGE, playerViewer));
        inv.setItem(15, MobEditorItems.getFieldButton(mob, MobField.SCALE, playerViewer));
        // The mount selector closes the first row, at its right-hand end.
        inv.setItem(16, getMountButton(mob, playerViewer));

        // Options du mob et modele sur la deuxieme ligne.
        inv.setItem(19, MobEditorItems.getFieldButton(mob, MobField.PERSISTENT, playerViewer));
        inv.setItem(20, MobEditorItems.getFieldButton(mob, MobField.AI_MODE, playerViewer));
        inv.setItem(21, MobEditorItems.getFieldButton(mob, MobField.GLOWING, playerViewer));
        inv.setItem(22, MobEditorItems.getFieldButton(mob, MobField.INVULNERABLE, playerViewer));
        inv.setItem(23, MobEditorItems.getFieldButton(mob, MobField.SILENT, playerViewer));
        inv.setItem(24, MobEditorItems.getFieldButton(mob, MobField.GRAVITY_ENABLED, playerViewer));
        // The model selector closes the second row, at slot 25.
        inv.setItem(25, getModelButton(mob, playerViewer));

        return inv;
    }

    private ItemStack getMobTypeButton(CustomMobData mob, Player playerViewer) {
        Component typeName = Component.text(Utils.formatEnumName(mob.getEntityType().name()));
        return MobEditorItems.getActionButton(MobEditorItemConfigType.MOB_TYPE_SELECTOR, MobAction.SELECT_TYPE, playerViewer,
                java.util.Map.of("type", typeName), java.util.Map.of());
    }

    /** Clic gauche: ouvre le selecteur de modele. Clic droit: efface le modele assigne. */
    private void onModelClick(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // Any click that is not a right click opens the model selector at page 0.
        if (!event.isRightClick()) {
            MobModelSelectInventory.open(player, data.getMobId(), 0);
            return;
        }
        // The mob is read straight from the mob manager. If no mob exists for the id, the player
        // is sent to list page 0.
        CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(data.getMobId());
        if (mob == null) { MobListInventory.open(player, 0); return; }
        // The cleared value is an empty string. getModelButton treats null and blank the same, so
        // a cleared model shows the "none" label.
        mob.setModel("");
        NPColiseumPlugin.getMobManager().saveData(mob);
        // Reopening rebuilds the screen, so the model button shows the cleared value.
        open(player, data.getMobId());
    }

    private ItemStack getModelButton(CustomMobData mob, Player playerViewer) {
        // A null or blank model, such as "  ", shows the translated "none" text. Any other value
        // is shown as written.
        Component modelName = mob.getModel() != null && !mob.getModel().isBlank()
                ? Component.text(mob.getModel())
                : ComponentUtils.translate("quariria-project.coliseum.mob.model.none", playerViewer);
        return MobEditorItems.getActionButton(MobEditorItemConfigType.MODEL_SELECTOR, MobAction.SELECT_MODEL, playerViewer,
                java.util.Map.of("model", modelName), java.util.Map.of());
    }

    private ItemStack getMountButton(CustomMobData mob, Player playerViewer) {
        // Same rule for the mount: null or blank shows the translated "none" text.
        Component mountName = mob.getMount() != null && !mob.getMount().isBlank()
                ? Component.text(mob.getMount())
                : ComponentUtils.translate("quariria-project.coliseum.mob.mount.none", playerViewer);
        return MobEditorItems.getActionButton(MobEditorItemConfigType.MOUNT_SELECTOR, MobAction.SELECT_MOUNT, playerViewer,
                java.util.Map.of("mount", mountName), java.util.Map.of());
    }
}
