/*
 * Builds a 54-slot page that edits the weapons a custom mob holds, with one section for the main
 * hand and one for the off hand. Each section is drawn by buildHandRow from a start slot: a
 * header, the fields MobWeaponFields reports as applicable to that hand, and, when the hand's
 * resolved projectile has hit effects, a button to that hand's effects. The two extra click
 * actions route those buttons to EffectsInventory with the matching owner type.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectOwnerType;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectsInventory;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobPotionSync;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobProjectile;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponFields;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponHand;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class MobWeaponInventory extends AbstractMobFieldInventory {

    /**
     * Each hand section spans two rows: main uses slots 9 to 26, off uses 27 to 44, and the last
     * row, 45 to 53, stays glass.
     */
    private static final int MAIN_ROW_START = 9;
    private static final int OFF_ROW_START = 27;

    public MobWeaponInventory(String mobId) {
        super(mobId, 54);
    }

    public static void open(Player player, String mobId) {
        new MobWeaponInventory(mobId).getInventory(player)
                .bukkitSync(inv -> {
                    player.openInventory(inv);
                    return null;
                });
    }

    @Override
    protected void registerExtraEvents() {
        // Both handlers open the effects list at page 0 for this mob and differ only in owner
        // type, so the action tag on the clicked button decides which hand's effects are edited.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_MAIN_WEAPON_EFFECTS),
                event -> {
                    event.setCancelled(true);
                    EffectsInventory.open((Player) event.getWhoClicked(), EffectOwnerType.MOB_MAIN_WEAPON, data.getMobId(), 0);
                });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_OFF_WEAPON_EFFECTS),
                event -> {
                    event.setCancelled(true);
                    EffectsInventory.open((Player) event.getWhoClicked(), EffectOwnerType.MOB_OFF_WEAPON, data.getMobId(), 0);
                });
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        CustomMobData mob = mob();
        Inventory inv = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.weapons",
                        playerViewer,
                        Map.of("id", Component.text(data.getMobId()))));
        // Glass fills every slot first; headers, fields and effects buttons then overwrite only
        // the slots they use.
        IntStream.range(0, data.getSize()).forEach(i -> inv.setItem(i, CoreItems.getBlackGlass()));

        inv.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));

        buildHandRow(inv, mob, MobWeaponHand.MAIN, MAIN_ROW_START, MobAction.OPEN_MAIN_WEAPON_EFFECTS, playerViewer);
        buildHandRow(inv, mob, MobWeaponHand.OFF, OFF_ROW_START, MobAction.OPEN_OFF_WEAPON_EFFECTS, playerViewer);

        return inv;
    }

    private void buildHandRow(Inventory inv, CustomMobData mob, MobWeaponHand hand, int rowStart, MobAction effectsAction, Player viewer) {
        inv.setItem(rowStart, MobEditorItems.getWeaponHandHeader(mob, hand, viewer));

        buildFields(inv, mob, hand, rowStart, viewer);

        MobProjectile projectile = MobWeaponFields.resolvedProjectile(mob, hand);
        // Without a resolved projectile, or when it has no hit effects, the slot at rowStart + 9
        // stays glass and no effects button is shown for that hand.
        if (projectile != null && projectile.hasHitEffects()) {
            // Lingering potions get a distinct ground-effects icon.
            MobEditorItemConfigType effectsIcon = MobPotionSync.isLingering(hand.item(mob))
                    ? MobEditorItemConfigType.WEAPON_GROUND_EFFECTS
                    : MobEditorItemConfigType.WEAPON_EFFECTS;
            // rowStart + 9 is the first column of the section's second row, slot 18 for main and
            // 36 for off; the count placeholder shows how many effects that hand's config holds.
            inv.setItem(rowStart + 9, MobEditorItems.getActionButton(effectsIcon, effectsAction, viewer, Map.of(),
                    Map.of("count", Component.text(hand.config(mob).getEffects().size()))));
        }
    }

    private void buildFields(Inventory inv, CustomMobData mob, MobWeaponHand hand, int rowStart, Player viewer) {
        List<MobField> fields = MobWeaponFields.applicableFields(mob, hand);
        // Only the first 16 applicable fields fit in a section; any beyond that are not placed.
        for (int i = 0; i < fields.size() && i < 16; i++) {
            // Fields 0 to 7 fill columns 1 to 8 of the first row and fields 8 to 15 fill columns 1
            // to 8 of the second, skipping column 0 where the header and effects button sit; for
            // the main hand, i = 8 gives 9 + 10 + 0 = slot 19.
            int slot = rowStart + (i < 8 ? 1 + i : 10 + (i - 8));
            inv.setItem(slot, MobEditorItems.getFieldButton(mob, fields.get(i), viewer));
        }
    }
}
