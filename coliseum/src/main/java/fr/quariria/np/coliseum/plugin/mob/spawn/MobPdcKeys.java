package fr.quariria.np.coliseum.plugin.mob.spawn;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;

import org.bukkit.NamespacedKey;

/**
 * Keys of the String values (PersistentDataType.STRING) the coliseum writes on the entities it
 * spawns. The class is first touched after the plugin is enabled.
 */
public final class MobPdcKeys {

    /** The id of the custom mob template a spawned mob was made from. */
    public static final NamespacedKey MOB_ID = new NamespacedKey(NPColiseumPlugin.INSTANCE, "mob_id");
    /** The AI mode of a player-hostile mob ("PLAYER_HOSTILE"). */
    public static final NamespacedKey AI_MODE = new NamespacedKey(NPColiseumPlugin.INSTANCE, "ai_mode");
    /** On a weapon projectile: the id of the mob that fired it. */
    public static final NamespacedKey WEAPON_MOB_ID = new NamespacedKey(NPColiseumPlugin.INSTANCE, "weapon_mob_id");
    /** On a weapon projectile: the hand it was fired from (a MobWeaponHand name). */
    public static final NamespacedKey WEAPON_HAND = new NamespacedKey(NPColiseumPlugin.INSTANCE, "weapon_hand");

    private MobPdcKeys() {
    }
}
