/*
 * Defines the skill tree nodes as enum constants. Each constant carries a two-letter id and a
 * SkillTreeType; the constants here use STAT, SPECIAL and START. getValue turns an id back into
 * its constant by scanning the constants in declaration order, and falls back to UNKNOW when
 * nothing matches. getAttributeBuffs then gives the list of SkillTreeStatsData entries that a node
 * grants. Each entry names a stat from one of four stat enums, an amount and a StatsModifierType.
 * Nodes without a case in that switch grant an empty list.
 */
package fr.quariria.np.core.utils.skilltree;

import fr.quariria.np.core.mmocore.attributes.AttributesEnum;
import fr.quariria.np.core.mmoitems.customstats.CustomStatsEnum;
import fr.quariria.np.core.mmoitems.language.model.StatsIconEnum;
import fr.quariria.np.core.utils.stats.ElementStatsEnum;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import static fr.quariria.np.core.utils.skilltree.SkillTreeType.*;

/**
 * Lombok generates a constructor taking (id, skillTreeType) in field order, which each constant's
 * two arguments feed, plus the getId() and getSkillTreeType() accessors.
 */
@AllArgsConstructor
@Getter
public enum SkillTreeEnum {
    /**
     * Ids are two uppercase letters that mostly advance alphabetically with declaration order (AA,
     * AB, ..., AZ, BA). If two constants shared an id, getValue would only ever return the one
     * declared first.
     */
    STAFF_DAMAGE_BIG("AA", STAT),
    STAFF_DAMAGE("AB", STAT),
    ELE_STAFF_DAMAGE("AC", STAT),
    CHAOS_PENETRATION_BIG("AD", STAT),
    /**
     * A _BIG node and its smaller counterpart can have different types: this one is SPECIAL while
     * ALL_EARTH_DAMAGE (AR) is STAT. getAttributeBuffs still handles both in one case and changes
     * only the amount.
     */
    ALL_EARTH_DAMAGE_BIG("AE", SPECIAL),
    ENERGY_REGEN_PERCENT("AF", STAT),
    MANA_ON_HIT("AG", STAT),
    SUMMON_HEALTH("AH", STAT),
    SUMMON_CAPACITY("AI", STAT),
    CHAOS_PENETRATION("AJ", STAT),
    ALL_FIRE_DAMAGE_BIG("AK", SPECIAL),
    ALL_THUNDER_DAMAGE_BIG("AL", SPECIAL),
    SHOCK_PROC_CHANCE_BIG("AM", STAT),
    ALL_ICE_DAMAGE_BIG("AN", SPECIAL),
    CDR_BIG("AO", STAT),
    SUMMON_DAMAGE("AP", STAT),
    SPELL_CHAOS_DAMAGE_AND_DOT("AQ", STAT),
    ALL_EARTH_DAMAGE("AR", STAT),
    FIRE_PENETRATION("AS", STAT),
    LIGHTNING_PENETRATION("AT", STAT),
    SPELL_LIGHTNING_DAMAGE_AND_DOT("AU", STAT),
    WATER_PENETRATION("AV", STAT),
    INT("AW", STAT),
    INC_AOE_BIG("AX", STAT),
    FIRE_DOT_DAMAGE("AY", STAT),
    SHATTER_PROC_CHANCE("AZ", STAT),
    CAST_SPEED("BA", STAT),
    INT_BIG("BB", SPECIAL),
    CRITICAL_HIT("BC", STAT),
    CRITICAL_HIT_BIG("BD", SPECIAL),
    ALL_FIRE_DAMAGE("BE", STAT),
    BURN_CHANCE("BF", STAT),
    ALL_THUNDER_DAMAGE("BG", STAT),
    WATER_DOT_DAMAGE("BH", STAT),
    ALL_ICE_DAMAGE("BI", STAT),
    JEWEL_SOCKET("BJ", STAT),
    INC_AOE("BK", STAT),
    SPELL_WATER_DAMAGE_AND_DOT("BL", STAT),
    CDR("BM", STAT),
    SUMMONER("BN", STAT),
    SONG_DURATION_BIG("BO", STAT),
    ALL_ELEMENTAL_DAMAGE("BP", STAT),
    CRITICAL_DAMAGE("BQ", STAT),
    CURSE_MASTER("BR", STAT),
    CURSE_EFFECT("BS", STAT),
    MANA_PERCENT("BT", STAT),
    CURSE_DURATION("BU", STAT),
    BURN_DAMAGE("BV", STAT),
    SONG_EFFECT("BW", STAT),
    BURN_DAMAGE_BIG("BX", STAT),
    SONG_DURATION("BY", STAT),
    SHATTER_PROC_CHANCE_BIG("BZ", STAT),
    FREEZE_DAMAGE("CA", STAT),
    CURSE_EFFECT_BIG("CB", STAT),
    HAMMER_DAMAGE_BIG("CC", STAT),
    SONG_CDR("CD", STAT),
    SPELL_LIFESTEAL("CE", STAT),
    AURA_EFFECT("CF", STAT),
    SPIRIT_COST("CG", STAT),
    ELECTRIFY_CHANCE("CH", STAT),
    TRAP_CDR_BIG("CI", STAT),
    TRAP_DAMAGE("CJ", STAT),
    ARMOR_PENETRATION_PERCENT("CK", STAT),
    FIRE_RESIST("CL", STAT),
    MAGIC_SHIELD_REGEN_PERCENT("CM", STAT),
    HEALTH_PERCENT("CN", STAT),
    FREEZE_CHANCE("CO", STAT),
    MAGIC_SHIELD_PERCENT("CP", STAT),
    SONG_CDR_BIG("CQ", STAT),
    SPELL_LIFESTEAL_BIG("CR", STAT),
    AURA_EFFECT_BIG("CS", STAT),
    SPIRIT_COST_BIG("CT", STAT),
    ELECTRIFY_CHANCE_BIG("CU", STAT),
    ELECTRIFY_DAMAGE("CV", STAT),
    TRAP_DAMAGE_BIG("CW", STAT),
    ELE_HAMMER_DAMAGE_BIG("CX", STAT),
    ELE_STAFF_DAMAGE_BIG("CY", STAT),
    MAGIC_SHIELD_PERCENT_BIG("CZ", SPECIAL),
    HEALTH_PERCENT_BIG("DA", SPECIAL),
    MANA_PERCENT_BIG("DB", SPECIAL),
    HARMONY("DC", STAT),
    MS_ALL_IN("DD", STAT),
    ELE_HAMMER_DAMAGE("DE", STAT),
    HAMMER_DAMAGE("DF", STAT),
    MANA_REGEN_PERCENT_BIG("DG", SPECIAL),
    BLOCK_CHANCE_BIG("DH", SPECIAL),
    MAGIC_SHIELD_REGEN_PERCENT_BIG("DI", SPECIAL),
    CRITICAL_DAMAGE_BIG("DJ", SPECIAL),
    POISON_CHANCE("DK", STAT),
    DOT_DMG_BIG("DL", STAT),
    INT_DMG("DM", STAT),
    PHYS_TO_CHAOS("DN", STAT),
    HERETIC("DO", STAT),
    BLOCK_CHANCE("DP", STAT),
    MINION_CATAPULT("DQ", STAT),
    POISON_CHANCE_BIG("DR", STAT),
    POISON_DAMAGE("DS", STAT),
    TOTEM_DURATION_BIG("DT", STAT),
    TOTEM_DURATION("DU", STAT),
    DOT_DMG("DV", STAT), //Damage over Time
    PHYSICAL_CHAOS_DAMAGE("DW", STAT),
    CHAOS_DOT_DAMAGE("DX", STAT),
    CONSERVATION("DY", STAT),
    POISON_DAMAGE_BIG("DZ", STAT),
    DAGGER_DAMAGE("EA", STAT),
    SUMMON_HEALTH_BIG("EB", STAT),
    TOTEM_DAMAGE("EC", STAT),
    INCREASE_HEALING("ED", STAT),
    HEALTH_REGEN_PERCENT("EE", STAT),
    DOT_DMG_HP_REGEN_BIG("EF", STAT),
    SPELL_ELEMENTAL_DAMAGE("EG", STAT),
    MANA_REGEN_PERCENT("EH", STAT),
    SUMMON_DAMAGE_BIG("EI", STAT),
    INCREASE_HEALING_BIG("EJ", STAT),
    DEX("EK", STAT),
    GOLEMANCER("EL", STAT),
    MANA_ON_HIT_BIG("EM", STAT),
    STR("EN", STAT),
    TOTEM_DAMAGE_BIG("EO", STAT),
    SPELL_FIRE_DAMAGE_BIG("EP", STAT),
    SPELL_WATER_DAMAGE_BIG("EQ", STAT),
    SPELL_LIGHTNING_DAMAGE_BIG("ER", STAT),
    POSITIVE_EFFECT("ES", STAT),
    ENERGY_CLAWS("ET", STAT),
    DIVINITY("EU", STAT),
    TRAP_AREA_DMG_BIG("EV", STAT),
    TRAP_AREA_DMG("EW", STAT),
    FIRE_WATER_DAMAGE_BIG("EX", STAT),
    SONG_DAMAGE_BIG("EY", STAT),
    POSITIVE_EFFECT_BIG("EZ", STAT),
    TRAP_CDR("FA", STAT),
    PHYS_TO_WATER_BIG("FB", STAT),
    SONG_DAMAGE("FC", STAT),
    HP_MANA_REGEN("FD", STAT),
    HP_MANA_REGEN_BIG("FE", STAT),
    SHADE("FF", STAT),
    FIRE_WATER_DAMAGE("FG", STAT),
    ARMOR_MS("FH", STAT),
    DEFENDER("FI", STAT),
    INT_DMG_BIG("FJ", SPECIAL),
    HP_MANA_SMALL("FK", STAT),
    MANA_MS_PERCENT_BIG("FL", STAT),
    ELEMENTAL_RESIST_BIG("FM", STAT),
    HP_MANA_BIG("FN", SPECIAL),
    MS_ENERGY_REGEN("FO", STAT),
    LIGHTNING_ANY_WEP_DAMAGE("FP", STAT),
    ALL_ELEMENTAL_DAMAGE_BIG("FQ", STAT),
    ARMOR_MS_BIG("FR", STAT),
    ELEMENTAL_RESIST("FS", STAT),
    HP_MS("FT", STAT),
    LIGHTNING_ANY_WEP_DAMAGE_BIG("FU", STAT),
    GHAST("FV", STAT),
    MANA_BATTERY("FW", STAT),
    MASOCHISM("FX", STAT),
    MS_ENERGY_REGEN_BIG("FY", STAT),
    PHYS_TO_FIRE_BIG("FZ", STAT),
    HP_MS_BIG("GA", STAT),
    SPEAR_DAMAGE("GB", STAT),
    SPELL_ELEMENTAL_DAMAGE_BIG("GC", STAT),
    TOTAL_DAMAGE_BIG("GD", STAT),
    /**
     * MAGE is one of six START nodes, with GUARDIAN, ROGUE, WARRIOR, RANGER and DUELIST. None of
     * them has a case in getAttributeBuffs, so each grants an empty list.
     */
    MAGE("GE", START),
    DODGE_MS_BIG("GF", STAT),
    MANA_COST_BIG("GG", STAT),
    ENERGY_REGEN_PERCENT_BIG("GH", SPECIAL),
    SPEAR_DAMAGE_BIG("GI", STAT),
    SONG_EFFECT_BIG("GJ", STAT),
    DODGE_MS("GK", STAT),
    ELE_SPEAR_DAMAGE("GL", STAT),
    ELEMENTAL_ANY_WEP_DAMAGE_BIG("GM", STAT),
    TOTAL_DAMAGE("GN", STAT),
    NECROMANTIC_DEFENSES("GO", STAT),
    MANTRA("GP", STAT),
    ALL_DARKNESS_DAMAGE_BIG("GQ", SPECIAL),
    /**
     * This constant is the small counterpart of ALL_DARKNESS_DAMAGE_BIG and shares its case in
     * getAttributeBuffs, so renaming it means updating that case too.
     */
    ALL_DARNESS_DAMAGE("GR", STAT),
    MANA_REGEN_ENERGY_REGEN("GS", STAT),
    MANA_COST("GT", STAT),
    AILMENT_DAMAGE("GU", STAT),
    AILMENT_DAMAGE_BIG("GV", STAT),
    GUARDIAN("GW", START),
    ROGUE("GX", START),
    MANA_REGEN_ENERGY_REGEN_BIG("GY", SPECIAL),
    PERFORMER("GZ", STAT),
    MANA_REGEN_HP_REGEN_BIG("HA", STAT),
    HEALTH_ON_HIT("HB", STAT),
    POISON_DURATION("HC", STAT),
    STR_BIG("HD", SPECIAL),
    TOTEM_CDR_BIG("HE", STAT),
    GLANCING_STRIKES("HF", STAT),
    HP_ARMOR_BIG("HG", STAT),
    LIFESTEAL("HH", STAT),
    LIFESTEAL_BIG("HI", STAT),
    DAGGER_DAMAGE_BIG("HJ", STAT),
    TOTEM_CDR("HK", STAT),
    HP_ARMOR("HL", STAT),
    WIND_DANCER("HM", STAT),
    TORMENTOR("HN", STAT),
    ARMOR_PERCENT("HO", STAT),
    DIAMOND_WILL("HP", STAT),
    GENEROSITY("HQ", STAT),
    PROJECTILE_DAMAGE("HR", STAT),
    PHYSICAL_DOT_DAMAGE("HS", STAT),
    WITCHS_BREW("HT", STAT),
    EGOIST("HU", STAT),
    HP_DODGE_SMALL("HV", STAT),
    FASTER_PROJECTILES("HW", STAT),
    FASTER_PROJECTILES_BIG("HX", STAT),
    PHYS_TO_FIRE("HY", STAT),
    NETHER_ENTHUSIAST("HZ", STAT),
    HEALTH_ON_HIT_BIG("IA", STAT),
    HP_DODGE_BIG("IB", SPECIAL),
    ELEMENTAL_ANY_WEP_DAMAGE("IC", STAT),
    DODGE_PERCENT("ID", STAT),
    ENERGY_PERCENT_BIG("IE", SPECIAL),
    PHYSICAL_DOT_DAMAGE_BIG("IF", STAT),
    DODGE_PERCENT_BIG("IG", SPECIAL),
    ENERGY_PERCENT("IH", STAT),
    STR_DMG("II", STAT),
    HEALTH_REGEN_PERCENT_BIG("IJ", SPECIAL),
    BOW_DAMAGE("IK", STAT),
    CHAIN_DAMAGE("IL", STAT),
    CHAIN_DAMAGE_BIG("IM", STAT),
    STEADY_HAND("IN", STAT),
    STR_DMG_BIG("IO", STAT),
    PROJECTILE_DAMAGE_BIG("IP", SPECIAL),
    DEX_DMG_BIG("IQ", STAT),
    WARRIOR("IR", START),
    RANGER("IS", START),
    CROSSBOW_DAMAGE("IT", STAT),
    BOW_DAMAGE_BIG("IU", STAT),
    HP_REGEN_ENERGY_REGEN_BIG("IV", STAT),
    ACROBAT("IW", STAT),
    DEX_DMG("IX", STAT),
    ARMOR_PENETRATION_PERCENT_BIG("IY", STAT),
    CROSSBOW_DAMAGE_BIG("IZ", STAT),
    DIAMOND_GRIP("JA", STAT),
    FOCUSED_MAGICIAN("JB", STAT),
    BLEED_CHANCE("JC", STAT),
    SWORD_DAMAGE("JD", STAT),
    BLEED_DAMAGE_BIG("JE", STAT),
    HP_MAX_FIRE_RES_BIG("JF", STAT),
    ARMOR_PERCENT_BIG("JG", SPECIAL),
    DUELIST("JH", START),
    AXE_DAMAGE("JI", STAT),
    PHYSICAL_ANY_WEP_DAMAGE("JJ", STAT),
    ELEMENTAL_PURITY("JK", STAT),
    HP_HEALING_RECEIVED_BIG("JL", STAT),
    ARMOR_DODGE("JM", STAT),
    ACCURACY_PERCENT("JN", STAT),
    NETHERITE_BASTION("JO", STAT),
    PHYS_TO_WATER("JP", STAT),
    ACCURACY_PERCENT_BIG("JQ", STAT),
    FREEZE_DAMAGE_BIG("JR", STAT),
    RECKLESS_DEFENDER("JS", STAT),
    VITAL_POINT("JT", STAT),
    PHYSICAL_ANY_WEP_DAMAGE_BIG("JU", STAT),
    BLEED_DAMAGE("JV", STAT),
    BLEED_CHANCE_BIG("JW", STAT),
    PROJECTION("JX", STAT),
    HEALING_RECEIVED("JY", STAT),
    FIRE_ANY_WEP_DAMAGE("JZ", STAT),
    REFINED_TASTE("KA", STAT),
    HEALING_RECEIVED_BIG("KB", STAT),
    BLOODY_DANCE("KC", STAT),
    MANASTEAL_BIG("KD", STAT),
    MANASTEAL("KE", STAT),
    COLLATERAL("KF", STAT),
    DEX_BIG("KG", SPECIAL),
    BLOOD_MAGE("KH", STAT),
    BLEED_DURATION("KI", STAT),
    POISON_DURATION_BIG("KJ", STAT),
    ARMOR_DODGE_BIG("KK", SPECIAL),
    WANDERING_BARD("KL", STAT),
    AXE_DAMAGE_BIG("KM", STAT),
    SWORD_DAMAGE_BIG("KN", STAT),
    SNIPER("KO", STAT),
    VERSATILITY("KP", STAT),
    INC_LEECH("KQ", STAT),
    FORTIFIED_REFLEXES("KR", STAT),
    INC_LEECH_BIG("KS", STAT),
    ALL_WATER_DAMAGE("KT", STAT),
    ALL_WATER_DAMAGE_BIG("KU", SPECIAL),
    ALL_WIND_DAMAGE("KV", STAT),
    ALL_WIND_DAMAGE_BIG("KX", SPECIAL),
    ALL_LIGHTNESS_DAMAGE("KY", STAT),
    ALL_LIGHTNESS_DAMAGE_BIG("KZ", SPECIAL),
    /**
     * getValue returns this fallback when no id matches. Its own id "??" also matches it directly,
     * and it falls to the default branch of getAttributeBuffs, so it grants no buffs.
     */
    UNKNOW("??", STAT);

    /**
     * This is the lookup key for getValue. It is compared with String.equals, so case and
     * whitespace must match exactly.
     */
    private final String id;
    /**
     * This is the node category given at construction. getAttributeBuffs does not read it and
     * switches on the constant itself.
     */
    private final SkillTreeType skillTreeType;

    /**
     * Streams a fresh copy of values() and returns the first constant whose id equals the
     * argument, a linear scan per call. A null or unmatched id never throws, because equals
     * returns false for every constant and orElse supplies UNKNOW.
     */
    public static SkillTreeEnum getValue(String id){
        // Example: getValue("GE") gives MAGE, while getValue("ge") gives UNKNOW because the
        // comparison is case-sensitive.
        return Arrays.stream(values()).filter(skillTreeEnum -> skillTreeEnum.id.equals(id)).findFirst().orElse(UNKNOW);
    }

    /**
     * Builds the stat bonuses granted by this node. Most cases group a small node with its bigger
     * variant, and a ternary on this picks the amount, so both share the stat and modifier type
     * and differ only in the number. Example: INT yields one entry of 1.0 FLAT INTELLIGENCE, and
     * INT_BIG yields 10.0. Results come from List.of, so they are immutable and must be copied
     * before adding entries.
     */
    public List<SkillTreeStatsData> getAttributeBuffs(){
        // This switch expression runs on the constant itself. Any constant not named in a case
        // reaches the default branch, such as STAFF_DAMAGE, the START nodes or UNKNOW.
        return switch (this){
            // Element damage cases follow one pattern: a RELATIVE amount of the matching
            // ElementStatsEnum stat, 10.0 for the _BIG constant and 2.0 otherwise.
            case ALL_EARTH_DAMAGE, ALL_EARTH_DAMAGE_BIG -> List.of(new SkillTreeStatsData(ElementStatsEnum.EARTH_DAMAGE, this == ALL_EARTH_DAMAGE_BIG ? 10.0 : 2.0, StatsModifierType.RELATIVE));
            case ENERGY_REGEN_PERCENT, ENERGY_REGEN_PERCENT_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.STAMINA_REGENERATION, this == ENERGY_REGEN_PERCENT_BIG ? 6.2 : 4.0, StatsModifierType.RELATIVE));
            case ALL_FIRE_DAMAGE, ALL_FIRE_DAMAGE_BIG -> List.of(new SkillTreeStatsData(ElementStatsEnum.FIRE_DAMAGE, this == ALL_FIRE_DAMAGE_BIG ? 10.0 : 2.0, StatsModifierType.RELATIVE));
            case ALL_THUNDER_DAMAGE, ALL_THUNDER_DAMAGE_BIG -> List.of(new SkillTreeStatsData(ElementStatsEnum.THUNDER_DAMAGE, this == ALL_THUNDER_DAMAGE_BIG ? 10.0 : 2.0, StatsModifierType.RELATIVE));
            case ALL_ICE_DAMAGE, ALL_ICE_DAMAGE_BIG -> List.of(new SkillTreeStatsData(ElementStatsEnum.ICE_DAMAGE, this == ALL_ICE_DAMAGE_BIG ? 10.0 : 2.0, StatsModifierType.RELATIVE));
            // Attribute nodes use FLAT amounts of an AttributesEnum attribute, while most other
            // cases are RELATIVE. DEX and STR below use the same 1.0 and 10.0 split.
            case INT, INT_BIG -> List.of(new SkillTreeStatsData(AttributesEnum.INTELLIGENCE, this == INT_BIG ? 10.0 : 1.0, StatsModifierType.FLAT));
            // CAST_SPEED has no _BIG variant in this case, so it always yields the single fixed
            // amount of 1.0.
            case CAST_SPEED -> List.of(new SkillTreeStatsData(StatsIconEnum.COOLDOWN_REDUCTION, 1.0, StatsModifierType.RELATIVE));
            case CRITICAL_HIT, CRITICAL_HIT_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.CRITICAL_STRIKE_CHANCE, this == CRITICAL_HIT_BIG ? 0.4 : 0.12, StatsModifierType.RELATIVE));
            case ALL_ELEMENTAL_DAMAGE, ALL_ELEMENTAL_DAMAGE_BIG -> List.of(new SkillTreeStatsData(CustomStatsEnum.ALL_ELEMENTAL_DAMAGE, this == ALL_ELEMENTAL_DAMAGE_BIG ? 10.0 : 2.0, StatsModifierType.RELATIVE));
            case CRITICAL_DAMAGE, CRITICAL_DAMAGE_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.CRITICAL_STRIKE_POWER, this == CRITICAL_DAMAGE_BIG ? 8.0 : 3.0, StatsModifierType.RELATIVE));
            case MANA_PERCENT, MANA_PERCENT_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.MAX_MANA, this == MANA_PERCENT_BIG ? 12.0 : 4.0, StatsModifierType.RELATIVE));
            case MAGIC_SHIELD_REGEN_PERCENT, MAGIC_SHIELD_REGEN_PERCENT_BIG -> List.of(new SkillTreeStatsData(CustomStatsEnum.SHIELD_REGENERATION, this == MAGIC_SHIELD_REGEN_PERCENT_BIG ? 12.0 : 3.0, StatsModifierType.RELATIVE));
            case HEALTH_PERCENT, HEALTH_PERCENT_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.MAX_HEALTH, this == HEALTH_PERCENT_BIG ? 10.0 : 3.0, StatsModifierType.RELATIVE));
            case MAGIC_SHIELD_PERCENT, MAGIC_SHIELD_PERCENT_BIG -> List.of(new SkillTreeStatsData(CustomStatsEnum.MAX_SHIELD, this == MAGIC_SHIELD_PERCENT_BIG ? 10.0 : 3.0, StatsModifierType.RELATIVE));
            case MANA_REGEN_PERCENT_BIG, MANA_REGEN_PERCENT -> List.of(new SkillTreeStatsData(StatsIconEnum.MANA_REGENERATION, this == MANA_REGEN_PERCENT_BIG ? 6.2 : 3.0, StatsModifierType.RELATIVE));
            // Block and dodge nodes use FLAT amounts, so BLOCK_CHANCE adds 0.3 and
            // BLOCK_CHANCE_BIG adds 2.0 directly rather than scaling the rating.
            case BLOCK_CHANCE_BIG, BLOCK_CHANCE -> List.of(new SkillTreeStatsData(StatsIconEnum.BLOCK_RATING, this == BLOCK_CHANCE_BIG ? 2.0 : 0.3, StatsModifierType.FLAT));
            case INT_DMG, INT_DMG_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.SKILL_DAMAGE, this == INT_DMG_BIG ? 10.0 : 3.0, StatsModifierType.RELATIVE));
            case HEALTH_REGEN_PERCENT, HEALTH_REGEN_PERCENT_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.HEALTH_REGENERATION, this == HEALTH_REGEN_PERCENT_BIG ? 12.4 : 3.0, StatsModifierType.RELATIVE));
            case DEX, DEX_BIG -> List.of(new SkillTreeStatsData(AttributesEnum.DEXTERITY, this == DEX_BIG ? 10.0 : 1.0, StatsModifierType.FLAT));
            case STR, STR_BIG -> List.of(new SkillTreeStatsData(AttributesEnum.STRENGTH, this == STR_BIG ? 10.0 : 1.0, StatsModifierType.FLAT));
            // Nodes with two stats return both entries in one list, in the order written: ARMOR
            // first, then MAX_SHIELD. The same ternary sets both amounts, so ARMOR_MS gives 4.0
            // and 3.0 while ARMOR_MS_BIG gives 12.0 and 8.0.
            case ARMOR_MS, ARMOR_MS_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.ARMOR, this == ARMOR_MS_BIG ? 12.0 : 4.0, StatsModifierType.RELATIVE),
                    new SkillTreeStatsData(CustomStatsEnum.MAX_SHIELD, this == ARMOR_MS_BIG ? 8.0 : 3.0, StatsModifierType.RELATIVE));
            // HP_MANA_BIG is SPECIAL while HP_MANA_SMALL is STAT. The small node gives 3.0 health
            // and 3.0 mana, and the big one gives 8.0 and 10.0.
            case HP_MANA_SMALL, HP_MANA_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.MAX_HEALTH, this == HP_MANA_BIG ? 8.0 : 3.0, StatsModifierType.RELATIVE),
                    new SkillTreeStatsData(StatsIconEnum.MAX_MANA, this == HP_MANA_BIG ? 10.0 : 3.0, StatsModifierType.RELATIVE));
            case ELEMENTAL_RESIST_BIG, ELEMENTAL_RESIST -> List.of(new SkillTreeStatsData(CustomStatsEnum.ALL_ELEMENTAL_RESISTANCE, this == ELEMENTAL_RESIST_BIG ? 10.0 : 4.0, StatsModifierType.RELATIVE));
            case MANA_COST_BIG, MANA_COST -> List.of(new SkillTreeStatsData(StatsIconEnum.MANA_COST, this == MANA_COST_BIG ? 5.0 : 2.0, StatsModifierType.RELATIVE));
            case ALL_DARKNESS_DAMAGE_BIG, ALL_DARNESS_DAMAGE -> List.of(new SkillTreeStatsData(ElementStatsEnum.DARKNESS_DAMAGE, this == ALL_DARKNESS_DAMAGE_BIG ? 10.0 : 2.0, StatsModifierType.RELATIVE));
            // Both entries use the same amount, 3.0 for the small node or 6.2 for the big one.
            // That amount is applied once to MANA_REGENERATION and once to STAMINA_REGENERATION.
            case MANA_REGEN_ENERGY_REGEN, MANA_REGEN_ENERGY_REGEN_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.MANA_REGENERATION, this == MANA_REGEN_ENERGY_REGEN_BIG ? 6.2 : 3.0, StatsModifierType.RELATIVE),
                    new SkillTreeStatsData(StatsIconEnum.STAMINA_REGENERATION,this == MANA_REGEN_ENERGY_REGEN_BIG ? 6.2 : 3.0, StatsModifierType.RELATIVE));
            case ARMOR_PERCENT,ARMOR_PERCENT_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.ARMOR, this == ARMOR_PERCENT_BIG ? 15.0 : 5.0, StatsModifierType.RELATIVE));
            case PROJECTILE_DAMAGE, PROJECTILE_DAMAGE_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.PROJECTILE_DAMAGE, this == PROJECTILE_DAMAGE_BIG ? 8.0 : 2.0, StatsModifierType.RELATIVE));
            // DODGE_RATING is RELATIVE here but FLAT in DODGE_PERCENT and ARMOR_DODGE. Each entry
            // carries its own modifier type, so different nodes can add the same stat under
            // different types.
            case HP_DODGE_SMALL, HP_DODGE_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.MAX_HEALTH, this == HP_DODGE_BIG ? 8.0 : 3.0, StatsModifierType.RELATIVE),
                    new SkillTreeStatsData(StatsIconEnum.DODGE_RATING, this == HP_DODGE_BIG ? 1.2 : 0.4, StatsModifierType.RELATIVE));
            case FASTER_PROJECTILES, FASTER_PROJECTILES_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.ARROW_VELOCITY, this == FASTER_PROJECTILES_BIG ? 10.0 : 3.0, StatsModifierType.RELATIVE));
            case DODGE_PERCENT, DODGE_PERCENT_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.DODGE_RATING, this == DODGE_PERCENT_BIG ? 2.0 : 0.3, StatsModifierType.FLAT));
            case ENERGY_PERCENT_BIG, ENERGY_PERCENT -> List.of(new SkillTreeStatsData(StatsIconEnum.MAX_STAMINA, this == ENERGY_PERCENT_BIG ? 10.0 : 3.0, StatsModifierType.RELATIVE));
            // HP_REGEN_ENERGY_REGEN_BIG has no smaller counterpart among the constants, so its
            // amounts are fixed: 12.4 health regeneration and 6.4 stamina regeneration.
            case HP_REGEN_ENERGY_REGEN_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.HEALTH_REGENERATION, 12.4, StatsModifierType.RELATIVE),
                    new SkillTreeStatsData(StatsIconEnum.STAMINA_REGENERATION, 6.4, StatsModifierType.RELATIVE));
            case PHYSICAL_ANY_WEP_DAMAGE, PHYSICAL_ANY_WEP_DAMAGE_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.PHYSICAL_DAMAGE, this == PHYSICAL_ANY_WEP_DAMAGE_BIG ? 8.0 : 2.0, StatsModifierType.RELATIVE));
            // Both entries share one ternary outcome: 0.3 FLAT each for ARMOR_DODGE, or 2.0 FLAT
            // each for ARMOR_DODGE_BIG, added to DODGE_RATING and to BLOCK_RATING.
            case ARMOR_DODGE, ARMOR_DODGE_BIG -> List.of(new SkillTreeStatsData(StatsIconEnum.DODGE_RATING, this == ARMOR_DODGE_BIG ? 2.0 : 0.3, StatsModifierType.FLAT),
                    new SkillTreeStatsData(StatsIconEnum.BLOCK_RATING, this == ARMOR_DODGE_BIG ?  2.0 : 0.3, StatsModifierType.FLAT));
            // The water, wind and lightness cases repeat the element damage pattern with 2.0 and
            // 10.0 RELATIVE amounts.
            case ALL_WATER_DAMAGE, ALL_WATER_DAMAGE_BIG -> List.of(new SkillTreeStatsData(ElementStatsEnum.WATER_DAMAGE, this == ALL_WATER_DAMAGE_BIG ? 10.0 : 2.0, StatsModifierType.RELATIVE));
            case ALL_WIND_DAMAGE, ALL_WIND_DAMAGE_BIG -> List.of(new SkillTreeStatsData(ElementStatsEnum.WIND_DAMAGE, this == ALL_WIND_DAMAGE_BIG ? 10.0 : 2.0, StatsModifierType.RELATIVE));
            case ALL_LIGHTNESS_DAMAGE, ALL_LIGHTNESS_DAMAGE_BIG -> List.of(new SkillTreeStatsData(ElementStatsEnum.LIGHTNESS_DAMAGE, this == ALL_LIGHTNESS_DAMAGE_BIG ? 10.0 : 2.0, StatsModifierType.RELATIVE));
            // Nodes without a case get an empty immutable list rather than null, so a caller
            // collecting buffs over several nodes can iterate every result directly.
            default -> List.of();
        };
    }
}
