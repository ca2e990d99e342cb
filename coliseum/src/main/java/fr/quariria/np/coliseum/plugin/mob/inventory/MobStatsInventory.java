/*
 * Builds a 45-slot editor page that shows one custom mob's attribute and reward values as field
 * buttons, laid out in three rows below a back button. The open method looks up the mob's data
 * first and, when it exists, passes its entity type to MobVanillaDefaults.warm before the page is
 * built. buildInventory then reads the same mob through mob() and renders each field for the
 * viewing player. Only items are placed here; this class registers no click actions of its own.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobVanillaDefaults;

import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class MobStatsInventory extends AbstractMobFieldInventory {

    public MobStatsInventory(String mobId) {
        // The 45 is the slot count: five rows of nine, so slot 10 is the second row's second
        // column.
        super(mobId, 45);
    }

    public static void open(Player player, String mobId) {
        CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(mobId);
        // A missing id only skips the warm call; the page is still built and opened.
        if (mob != null) MobVanillaDefaults.warm(mob.getEntityType());
        // getInventory builds the page for this player and bukkitSync runs the callback that opens
        // it; the callback returns null because it produces no value.
        new MobStatsInventory(mobId).getInventory(player)
                .bukkitSync(inv -> {
                    player.openInventory(inv);
                    return null;
                });
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        CustomMobData mob = mob();
        Inventory inv = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.stats",
                        playerViewer,
                        Map.of("id", Component.text(data.getMobId()))));
        // Every slot is first filled with black glass so unassigned slots, such as 17, 34 and the
        // whole last row 36 to 44, show filler instead of being empty; the buttons below overwrite
        // their own slots.
        IntStream.range(0, data.getSize()).forEach(i -> inv.setItem(i, CoreItems.getBlackGlass()));

        // Slot 0 carries the BACK action tag rather than a mob field.
        inv.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));

        // Row 1 — combat stats.
        inv.setItem(10, MobEditorItems.getFieldButton(mob, MobField.MAX_HEALTH, playerViewer));
        inv.setItem(11, MobEditorItems.getFieldButton(mob, MobField.ATTACK_DAMAGE, playerViewer));
        inv.setItem(12, MobEditorItems.getFieldButton(mob, MobField.ATTACK_SPEED, playerViewer));
        inv.setItem(13, MobEditorItems.getFieldButton(mob, MobField.MOVEMENT_SPEED, playerViewer));
        inv.setItem(14, MobEditorItems.getFieldButton(mob, MobField.ARMOR, playerViewer));
        inv.setItem(15, MobEditorItems.getFieldButton(mob, MobField.ARMOR_TOUGHNESS, playerViewer));
        inv.setItem(16, MobEditorItems.getFieldButton(mob, MobField.KNOCKBACK_RESISTANCE, playerViewer));

        // Row 2 — movement/physics.
        inv.setItem(19, MobEditorItems.getFieldButton(mob, MobField.ATTACK_KNOCKBACK, playerViewer));
        inv.setItem(20, MobEditorItems.getFieldButton(mob, MobField.FOLLOW_RANGE, playerViewer));
        inv.setItem(21, MobEditorItems.getFieldButton(mob, MobField.STEP_HEIGHT, playerViewer));
        inv.setItem(22, MobEditorItems.getFieldButton(mob, MobField.GRAVITY, playerViewer));
        inv.setItem(23, MobEditorItems.getFieldButton(mob, MobField.JUMP_STRENGTH, playerViewer));
        inv.setItem(24, MobEditorItems.getFieldButton(mob, MobField.SAFE_FALL_DISTANCE, playerViewer));
        inv.setItem(25, MobEditorItems.getFieldButton(mob, MobField.BURNING_TIME, playerViewer));

        // Row 3 — niche stats + plugin economy.
        inv.setItem(28, MobEditorItems.getFieldButton(mob, MobField.EXPLOSION_KNOCKBACK_RESISTANCE, playerViewer));
        inv.setItem(29, MobEditorItems.getFieldButton(mob, MobField.SNEAKING_SPEED, playerViewer));
        inv.setItem(30, MobEditorItems.getFieldButton(mob, MobField.FALL_DAMAGE_MULTIPLIER, playerViewer));
        inv.setItem(31, MobEditorItems.getFieldButton(mob, MobField.SPAWN_REINFORCEMENTS, playerViewer));
        inv.setItem(32, MobEditorItems.getFieldButton(mob, MobField.KILL_POINTS, playerViewer));
        // Row 3 holds six fields against seven in the rows above, so it ends at slot 33 and slot
        // 34 keeps its glass.
        inv.setItem(33, MobEditorItems.getFieldButton(mob, MobField.EXPERIENCE_DROP, playerViewer));

        return inv;
    }
}
