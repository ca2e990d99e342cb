/*
 * Decides what a click on an editable mob field does, then usually reopens the screen that field
 * belongs to. If the mob data is missing, it sends a not-found message and shows list page 0. A
 * right click resets the field to its default, saves, and reopens. Fields that are neither TOGGLE
 * nor CYCLE close the GUI, register a pending chat input keyed by player UUID, and prompt for a
 * value without saving. TOGGLE and CYCLE fields are changed in place, saved, and reopened.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectOwnerType;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectsInventory;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.coliseum.plugin.mob.field.MobFieldHandler;
import fr.quariria.np.coliseum.plugin.mob.field.MobFieldType;
import fr.quariria.np.coliseum.plugin.mob.field.MobScreen;
import fr.quariria.np.coliseum.plugin.mob.listener.MobEditorChatListener;

import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * Interprète un clic sur un champ éditable du mob.
 * Gère le reset (clic droit), le toggle/cycle, et la sollicitation
 * de saisie via chat (tout autre champ). Rouvre le screen approprié après mise à jour.
 */
public final class MobFieldClickHandler {

    /**
     * Only static methods are used; no instance is made.
     */
    private MobFieldClickHandler() {}

    public static void handle(Player player, String mobId, MobField field, CustomMobData data, boolean rightClick) {
        if (data == null) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.mob.message.not-found", player)));
            // Missing data returns the player to the first page of the mob list.
            MobListInventory.open(player, 0);
            return;
        }

        // A right click is checked before the field type, so every field, including chat-entered
        // ones, can be reset with it.
        if (rightClick) {
            MobFieldHandler.resetToDefault(data, field);
            NPColiseumPlugin.getMobManager().saveData(data);
            reopen(player, mobId, field.getScreen());
            return;
        }

        // Every type other than TOGGLE and CYCLE takes the chat path. It returns before any save
        // because no new value exists yet.
        if (field.getType() != MobFieldType.TOGGLE && field.getType() != MobFieldType.CYCLE) {
            // Champ saisi: fermer le GUI et solliciter une saisie en chat.
            player.closeInventory();
            // The pending input carries the mob id and field, keyed by the player's UUID, so the
            // chat listener can apply the value later.
            MobEditorChatListener.waitingForInput.put(player.getUniqueId(), MobEditorChatListener.ChatInput.editField(mobId, field));
            // The displayed field name comes from a translation key built from field.getId().
            Component fieldName = ComponentUtils.translate("quariria-project.coliseum.mob.field." + field.getId() + ".name", player);
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.mob.message.prompt-field", player, Map.of("field", fieldName))));
            return;
        }

        if (field.getType() == MobFieldType.TOGGLE) {
            MobFieldHandler.toggle(data, field);
        } else {
            MobFieldHandler.cycle(data, field);
        }
        NPColiseumPlugin.getMobManager().saveData(data);
        reopen(player, mobId, field.getScreen());
    }

    /** Réouvre le GUI correspondant au screen d'origine du champ. */
    public static void reopen(Player player, String mobId, MobScreen screen) {
        // The target screen comes from field.getScreen(). The three effect screens always open at
        // page 0. A null screen makes this switch throw NullPointerException, and a MobScreen
        // constant with no case here opens nothing.
        switch (screen) {
            case IDENTITY -> MobIdentityInventory.open(player, mobId);
            case STATS -> MobStatsInventory.open(player, mobId);
            case EQUIPMENT -> MobEquipmentInventory.open(player, mobId);
            case SPECIFIC -> MobSpecificInventory.open(player, mobId);
            case WEAPON -> MobWeaponInventory.open(player, mobId);
            case GROUND_EFFECTS -> EffectsInventory.open(player, EffectOwnerType.MOB_GROUND, mobId, 0);
            case MAIN_WEAPON_EFFECTS -> EffectsInventory.open(player, EffectOwnerType.MOB_MAIN_WEAPON, mobId, 0);
            case OFF_WEAPON_EFFECTS -> EffectsInventory.open(player, EffectOwnerType.MOB_OFF_WEAPON, mobId, 0);
        }
    }
}
