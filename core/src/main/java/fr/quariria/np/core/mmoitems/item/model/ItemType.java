/*
 * Lists the item kinds known here: armor, material and gems.
 */
package fr.quariria.np.core.mmoitems.item.model;

public enum ItemType {
  ARMOR,
  MATERIAL,
  GEMS
}
