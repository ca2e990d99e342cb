/*
 * Damage categories that an item type's attacks can list, as used by ItemTypeDataModel.
 */
package fr.quariria.np.core.mmoitems.itemtype;

public enum ItemTypeDamageType {
    MAGIC,
    PHYSICAL,
    WEAPON,
    SKILL,
    PROJECTILE,
    UNARMED,
    ON_HIT,
    MINION,
    DOT
}
