/*
 * Button actions; each name is written into an item tag and matched by EffectGuiUtils.isAction.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

public enum EffectAction {
    BACK,
    ADD_EFFECT,
    DELETE_EFFECT,
    SELECT_EFFECT_TYPE,
}
