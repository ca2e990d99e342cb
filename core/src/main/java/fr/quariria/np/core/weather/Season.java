/*
 * Seasons, each with a weight multiplier, a color and a font-icon glyph. Glyph codes continue
 * right after RankEnum.LAST in declaration order, and LAST exposes the final code.
 */
package fr.quariria.np.core.weather;

import fr.quariria.np.core.mmoitems.language.model.IEnumFontIcon;
import fr.quariria.np.core.utils.RankEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Getter;

@Getter
public enum Season implements IEnumFontIcon {
  SPRING(0.3F), SUMMER(0.7F), AUTUMN(0.7F), WINTER(0.7F);

  private final float multiplierWeight;
  private final char unicode;

  Season(float multiplierWeight) {
    // Example: SPRING gets RankEnum.LAST+1 and WINTER gets RankEnum.LAST+4.
    this.unicode = (char) (RankEnum.LAST + this.ordinal() + 1);
    this.multiplierWeight = multiplierWeight;
  }

  @Override
  public String getName() {
    return name().toLowerCase(Locale.ROOT);
  }

  /**
   * Returns a new three-float array with each component between 0 and 1, so callers may change it
   * freely.
   */
  public float[] getColor() {
    return switch (this) {
      case SPRING -> new float[] {0,0.6f,0};
      case SUMMER -> new float[] {0.8f,0.9f,0.2f};
      case AUTUMN -> new float[] {1f,0.5f,0};
      case WINTER -> new float[] {0.6f,0.8f,1f};
    };
  }

  public static final int LAST = new ArrayList<>(List.of(values())).getLast().getUnicode();
}
