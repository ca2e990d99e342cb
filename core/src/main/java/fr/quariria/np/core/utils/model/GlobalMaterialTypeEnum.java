/*
 * Names the two material sources, whose lowercase names prefix rendered material expressions.
 */
package fr.quariria.np.core.utils.model;

public enum GlobalMaterialTypeEnum {
    VANILLA,
    MMOITEM
    ;
}
