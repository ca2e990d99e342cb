/*
 * Defines the gem types, each with a color name and a custom potion effect, with two gems sharing
 * each color. getGemsStatsModels gives each gem one stat bonus built through getStatsModel, and
 * isInstantPotion marks which gems' effects are instant.
 */
package fr.quariria.np.core.mmoitems.item.gemstone.model;

import fr.quariria.np.core.channel.mmoplayer.CustomPotionEffect;
import fr.quariria.np.core.utils.stats.StatsModel;
import fr.quariria.np.core.utils.stats.StatsType;
import fr.quariria.np.core.utils.stats.StatsValueModel;

import java.util.Collections;
import java.util.List;

import lombok.Getter;

@Getter
public enum UpgradeStatsTypeEnum {

    /**
     * Gems come in pairs per color: RUBY and ANDESINE both carry Rouge but grant different stats
     * and effects.
     */
    RUBY("Rouge", CustomPotionEffect.RUBY_EFFECT),
    ANDESINE("Rouge", CustomPotionEffect.ANDESINE_EFFECT),
    TOPAZE("Jaune", CustomPotionEffect.TOPAZE_EFFECT),
    SPHENE("Jaune", CustomPotionEffect.SPHENE_EFFECT),
    PERIDOT("Vert", CustomPotionEffect.PERIDOT_EFFECT),
    TSAVORITE("Vert", CustomPotionEffect.TSAVORITE_EFFECT),
    AQUAMARINE("Bleu", CustomPotionEffect.AQUAMARINE_EFFECT),
    SAPPHIRE("Bleu", CustomPotionEffect.SAPPHIRE_EFFECT),
    ALEXITE("Violet", CustomPotionEffect.ALEXITE_EFFECT),
    SPINEL("Violet", CustomPotionEffect.SPINEL_EFFECT),
    GOSHENITE("Blanc", CustomPotionEffect.GOSHENITE_EFFECT),
    BLACK_DIAMOND("Noir", CustomPotionEffect.BLACK_DIAMOND_EFFECT);

    private final String color;
    private final CustomPotionEffect effect;

    UpgradeStatsTypeEnum(String color, CustomPotionEffect effect) {
        this.color = color;
        this.effect = effect;
    }

    /**
     * The switch has no default and covers every constant, so a new gem without a case stops
     * compilation; each result is an immutable one-element list whose StatsModel sets only a base
     * value.
     */
    public List<StatsModel> getGemsStatsModels() {
        return switch (this) {
            case RUBY -> Collections.singletonList(getStatsModel(StatsType.MAX_HEALTH, 2.0));
            case ANDESINE -> Collections.singletonList(getStatsModel(StatsType.HEALTH_REGENERATION, 0.2));

            case TOPAZE -> Collections.singletonList(getStatsModel(StatsType.CRITICAL_STRIKE_CHANCE, 0.2));
            // Integer literals such as 10 and 15 widen to double when passed as base.
            case SPHENE -> Collections.singletonList(getStatsModel(StatsType.CRITICAL_STRIKE_POWER, 10));

            case PERIDOT -> Collections.singletonList(getStatsModel(StatsType.MOVEMENT_SPEED, 0.001));
            case TSAVORITE -> Collections.singletonList(getStatsModel(StatsType.ATTACK_SPEED, 0.05));

            case AQUAMARINE -> Collections.singletonList(getStatsModel(StatsType.MANA_REGENERATION, 0.1));
            case SAPPHIRE -> Collections.singletonList(getStatsModel(StatsType.MAX_MANA, 2.0));

            case ALEXITE -> Collections.singletonList(getStatsModel(StatsType.SKILL_CRITICAL_STRIKE_CHANCE, 0.2));
            case SPINEL -> Collections.singletonList(getStatsModel(StatsType.SKILL_CRITICAL_STRIKE_POWER, 15));

            case GOSHENITE -> Collections.singletonList(getStatsModel(StatsType.KNOCKBACK_RESISTANCE, 0.01));
            case BLACK_DIAMOND -> Collections.singletonList(getStatsModel(StatsType.ARMOR, 2.0));
        };
    }

    /**
     * Builds a new StatsModel and StatsValueModel on each call, so lists from separate calls never
     * share objects.
     */
    private static StatsModel getStatsModel(StatsType statsType, double base) {
        return new StatsModel()
                .setType(statsType)
                .setValue(new StatsValueModel()
                        .setBase(base));
    }

    /**
     * Only RUBY and SAPPHIRE, the max health and max mana gems, return true; every other gem takes
     * the default branch.
     */
    public boolean isInstantPotion() {
        return switch (this) {
            case RUBY, SAPPHIRE -> true;
            default -> false;
        };
    }

}
