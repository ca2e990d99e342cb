/*
 * Lists the item config kinds; only MATERIAL is defined.
 */
package fr.quariria.np.core.utils.itemconfig;

public enum ItemConfigType {
    MATERIAL
    ;
}
