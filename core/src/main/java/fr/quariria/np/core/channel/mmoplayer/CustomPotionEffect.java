/*
 * Lists twenty effects and maps the first twelve to item stat models scaled by a tier level.
 * getPotionBaseModel builds a new ItemBaseModel on every call. Two effects restore health or mana
 * on an exponential curve, six raise one attribute by the tier, and four give damage and defense
 * bonuses on two elements with double-sized weaknesses on two others. The last eight return null.
 * The maps come from Map.of, so they are immutable and reject duplicate keys.
 */
package fr.quariria.np.core.channel.mmoplayer;

import fr.quariria.np.core.mmocore.attributes.AttributesEnum;
import fr.quariria.np.core.mmoitems.item.model.ItemBaseModel;
import fr.quariria.np.core.mmoitems.item.model.ItemElementModel;
import fr.quariria.np.core.utils.stats.ElementEnum;
import fr.quariria.np.core.utils.stats.RestoreStatsEnum;
import fr.quariria.np.core.utils.stats.StatsValueModel;

import java.util.Map;

public enum CustomPotionEffect {
    /**
     * The twelve gem effects from here through BLACK_DIAMOND_EFFECT each have a stat model in
     * getPotionBaseModel.
     */
    RUBY_EFFECT,
    ANDESINE_EFFECT,
    TOPAZE_EFFECT,
    SPHENE_EFFECT,
    PERIDOT_EFFECT,
    TSAVORITE_EFFECT,
    AQUAMARINE_EFFECT,
    SAPPHIRE_EFFECT,
    ALEXITE_EFFECT,
    SPINEL_EFFECT,
    GOSHENITE_EFFECT,
    BLACK_DIAMOND_EFFECT,
    /**
     * These eight status effects get null from getPotionBaseModel, so callers must check for null
     * before reading any stats.
     */
    BURN_EFFECT,
    FREEZE_EFFECT,
    BREAKING_EFFECT,
    BLOODY_MARK_EFFECT,
    PARALYSIS_EFFECT,
    WEAKENING_EFFECT,
    DARKNESS_CURSE_EFFECT,
    DIVINE_EXPOSURE_EFFECT;

    /**
     * The switch expression has no default, so adding a constant without a case fails to compile.
     * tierLevel is not range-checked: a tier of zero gives a restore of 1 and attribute or element
     * values of 0.
     */
    public ItemBaseModel getPotionBaseModel(int tierLevel) {
        return switch (this) {
            // Health restored is 10 raised to half the tier: tier 2 gives 10, tier 4 gives 100,
            // and tier 5 gives about 316.
            case RUBY_EFFECT ->
                    new ItemBaseModel().setRestoreStats(Map.of(RestoreStatsEnum.RESTORE_HEALTH, new StatsValueModel().setBase(Math.pow(10, 0.5D * tierLevel))));
            // Fire and lightness gain 2 x tier damage and defense percent, while water and
            // darkness get 4 x tier weakness, so tier 3 gives 6 and 12.
            case ANDESINE_EFFECT ->
                    new ItemBaseModel().setElements(Map.of(ElementEnum.FIRE, new ItemElementModel().setDamagePercent(new StatsValueModel().setBase(2 * tierLevel)).setDefensePercent(new StatsValueModel().setBase(2 * tierLevel)), ElementEnum.LIGHTNESS, new ItemElementModel().setDamagePercent(new StatsValueModel().setBase(2 * tierLevel)).setDefensePercent(new StatsValueModel().setBase(2 * tierLevel)), ElementEnum.WATER, new ItemElementModel().setWeakness(new StatsValueModel().setBase(2 * tierLevel * 2)), ElementEnum.DARKNESS, new ItemElementModel().setWeakness(new StatsValueModel().setBase(2 * tierLevel * 2))));
            // Attribute effects add the tier itself as a flat base, so tier 3 adds 3 strength.
            case TOPAZE_EFFECT ->
                    new ItemBaseModel().setAttributesStats(Map.of(AttributesEnum.STRENGTH, new StatsValueModel().setBase(tierLevel)));
            // Follows the same pattern as andesine, boosting water and thunder and giving ice and
            // earth as weaknesses.
            case SPHENE_EFFECT ->
                    new ItemBaseModel().setElements(Map.of(ElementEnum.WATER, new ItemElementModel().setDamagePercent(new StatsValueModel().setBase(2 * tierLevel)).setDefensePercent(new StatsValueModel().setBase(2 * tierLevel)), ElementEnum.THUNDER, new ItemElementModel().setDamagePercent(new StatsValueModel().setBase(2 * tierLevel)).setDefensePercent(new StatsValueModel().setBase(2 * tierLevel)), ElementEnum.ICE, new ItemElementModel().setWeakness(new StatsValueModel().setBase(2 * tierLevel * 2)), ElementEnum.EARTH, new ItemElementModel().setWeakness(new StatsValueModel().setBase(2 * tierLevel * 2))));
            case PERIDOT_EFFECT ->
                    new ItemBaseModel().setAttributesStats(Map.of(AttributesEnum.DEXTERITY, new StatsValueModel().setBase(tierLevel)));
            case TSAVORITE_EFFECT ->
                    new ItemBaseModel().setAttributesStats(Map.of(AttributesEnum.PERCEPTION, new StatsValueModel().setBase(tierLevel)));
            // Boosts ice and wind and gives fire and thunder as weaknesses, with the same 2 x tier
            // and 4 x tier values.
            case AQUAMARINE_EFFECT ->
                    new ItemBaseModel().setElements(Map.of(ElementEnum.ICE, new ItemElementModel().setDamagePercent(new StatsValueModel().setBase(2 * tierLevel)).setDefensePercent(new StatsValueModel().setBase(2 * tierLevel)), ElementEnum.WIND, new ItemElementModel().setDamagePercent(new StatsValueModel().setBase(2 * tierLevel)).setDefensePercent(new StatsValueModel().setBase(2 * tierLevel)), ElementEnum.FIRE, new ItemElementModel().setWeakness(new StatsValueModel().setBase(2 * tierLevel * 2)), ElementEnum.THUNDER, new ItemElementModel().setWeakness(new StatsValueModel().setBase(2 * tierLevel * 2))));
            // Mana follows a flatter curve than health, 10 to the power 0.3 x tier: tier 10 gives
            // 1000, while ruby at tier 10 gives 100000.
            case SAPPHIRE_EFFECT ->
                    new ItemBaseModel().setRestoreStats(Map.of(RestoreStatsEnum.RESTORE_MANA, new StatsValueModel().setBase(Math.pow(10, 0.3D * tierLevel))));
            case ALEXITE_EFFECT ->
                    new ItemBaseModel().setAttributesStats(Map.of(AttributesEnum.INTELLIGENCE, new StatsValueModel().setBase(tierLevel)));
            case SPINEL_EFFECT ->
                    new ItemBaseModel().setAttributesStats(Map.of(AttributesEnum.WILLPOWER, new StatsValueModel().setBase(tierLevel)));
            case GOSHENITE_EFFECT ->
                    new ItemBaseModel().setAttributesStats(Map.of(AttributesEnum.CONSTITUTION, new StatsValueModel().setBase(tierLevel)));
            // Boosts earth and darkness and gives wind and lightness as weaknesses; repeating an
            // element already in this Map.of call would throw IllegalArgumentException when this
            // case runs.
            case BLACK_DIAMOND_EFFECT ->
                    new ItemBaseModel().setElements(Map.of(ElementEnum.EARTH, new ItemElementModel().setDamagePercent(new StatsValueModel().setBase(2 * tierLevel)).setDefensePercent(new StatsValueModel().setBase(2 * tierLevel)), ElementEnum.DARKNESS, new ItemElementModel().setDamagePercent(new StatsValueModel().setBase(2 * tierLevel)).setDefensePercent(new StatsValueModel().setBase(2 * tierLevel)), ElementEnum.WIND, new ItemElementModel().setWeakness(new StatsValueModel().setBase(2 * tierLevel * 2)), ElementEnum.LIGHTNESS, new ItemElementModel().setWeakness(new StatsValueModel().setBase(2 * tierLevel * 2))));
            // status effects carry no item stats
            case BURN_EFFECT, FREEZE_EFFECT, BREAKING_EFFECT, BLOODY_MARK_EFFECT, PARALYSIS_EFFECT, WEAKENING_EFFECT, DARKNESS_CURSE_EFFECT, DIVINE_EXPOSURE_EFFECT -> null;
        };
    }
}
