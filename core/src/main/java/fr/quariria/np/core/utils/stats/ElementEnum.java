/*
 * Elements, each with an animated color, a status effect and a font-icon glyph. Glyph codes follow
 * right after the last StatsIconEnum glyph, one per element in declaration order. LAST publishes
 * the highest code so another icon enum can continue the run. getWeakness maps each element to its
 * weakness.
 */
package fr.quariria.np.core.utils.stats;

import fr.quariria.np.core.channel.mmoplayer.CustomPotionEffect;
import fr.quariria.np.core.mmoitems.language.model.IEnumFontIcon;
import fr.quariria.np.core.mmoitems.language.model.StatsIconEnum;
import fr.quariria.np.core.utils.AnimatedColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Getter;

@Getter
public enum ElementEnum implements IEnumFontIcon {
  FIRE(AnimatedColor.GOLD, CustomPotionEffect.BURN_EFFECT),
  ICE(AnimatedColor.DARK_AQUA, CustomPotionEffect.FREEZE_EFFECT),
  EARTH(AnimatedColor.DARK_GREEN, CustomPotionEffect.BREAKING_EFFECT),
  WIND(AnimatedColor.GRAY, CustomPotionEffect.BLOODY_MARK_EFFECT),
  THUNDER(AnimatedColor.YELLOW, CustomPotionEffect.PARALYSIS_EFFECT),
  WATER(AnimatedColor.BLUE, CustomPotionEffect.WEAKENING_EFFECT),


  DARKNESS(AnimatedColor.DARK_GRAY, CustomPotionEffect.DARKNESS_CURSE_EFFECT),
  LIGHTNESS(AnimatedColor.WHITE, CustomPotionEffect.DIVINE_EXPOSURE_EFFECT);
  private final char unicode;
  private final AnimatedColor color;
  private final CustomPotionEffect effect;
  ElementEnum(AnimatedColor color, CustomPotionEffect effect) {
    // Example: with StatsIconEnum.LAST = L, FIRE (ordinal 0) gets L+1 and LIGHTNESS (ordinal 7)
    // gets L+8. Reordering or inserting constants shifts every later glyph.
    unicode = (char) (StatsIconEnum.LAST + this.ordinal() + 1);
    this.color = color;
    this.effect = effect;
  }

  @Override
  public String getName() {
    return this.name().toLowerCase(Locale.ROOT);
  }

  /**
   * FIRE maps to WATER, and DARKNESS and LIGHTNESS map to each other. Because the switch covers
   * every constant, adding an element without a case will not compile.
   */
  public static ElementEnum getWeakness(ElementEnum element) {
    return switch (element) {
      case FIRE -> WATER;
      case ICE -> FIRE;
      case EARTH -> WIND;
      case WIND -> THUNDER;
      case THUNDER -> EARTH;
      case WATER -> ICE;
      case DARKNESS -> LIGHTNESS;
      case LIGHTNESS -> DARKNESS;
    };
  }
  /**
   * This is the glyph of the final constant, LIGHTNESS, widened to int. Here that is
   * StatsIconEnum.LAST + 8.
   */
  public final static int LAST = new ArrayList<>(List.of(values())).getLast().getUnicode();
}
