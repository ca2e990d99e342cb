/*
 * Gives a damage stat and a defense stat for each element, usable as skill-tree attributes. name()
 * comes from Enum itself. The glyph is borrowed from the element, so a pair such as FIRE_DAMAGE
 * and FIRE_DEFENSE shows the same icon.
 */
package fr.quariria.np.core.utils.stats;

import fr.quariria.np.core.utils.skilltree.ISkillTreeAttributeData;

public enum ElementStatsEnum implements ISkillTreeAttributeData, ICustomStats {
  FIRE_DAMAGE(ElementEnum.FIRE),
  FIRE_DEFENSE(ElementEnum.FIRE),
  ICE_DAMAGE(ElementEnum.ICE),
  ICE_DEFENSE(ElementEnum.ICE),
  EARTH_DAMAGE(ElementEnum.EARTH),
  EARTH_DEFENSE(ElementEnum.EARTH),
  WIND_DAMAGE(ElementEnum.WIND),
  WIND_DEFENSE(ElementEnum.WIND),
  THUNDER_DAMAGE(ElementEnum.THUNDER),
  THUNDER_DEFENSE(ElementEnum.THUNDER),
  WATER_DAMAGE(ElementEnum.WATER),
  WATER_DEFENSE(ElementEnum.WATER),
  DARKNESS_DAMAGE(ElementEnum.DARKNESS),
  DARKNESS_DEFENSE(ElementEnum.DARKNESS),
  LIGHTNESS_DAMAGE(ElementEnum.LIGHTNESS),
  LIGHTNESS_DEFENSE(ElementEnum.LIGHTNESS);

  /**
   * The element whose glyph this stat shows; each element is shared by exactly two constants.
   */
  private final ElementEnum elementEnum;
  @Override
  public char getUnicode() {
    return elementEnum.getUnicode();
  }

  ElementStatsEnum(ElementEnum elementEnum) {
    this.elementEnum = elementEnum;
  }
}
