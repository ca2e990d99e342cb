/*
 * Enumerates stat icons, pairing each hyphenated stat key with a glyph in the Unicode private use
 * area. Glyphs are assigned by declaration order, so inserting or reordering constants shifts the
 * glyph of every later constant. The same constants also act as skill tree attribute data through
 * ISkillTreeAttributeData.
 */
package fr.quariria.np.core.mmoitems.language.model;

import fr.quariria.np.core.utils.skilltree.ISkillTreeAttributeData;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public enum StatsIconEnum implements IEnumFontIcon, ISkillTreeAttributeData {
    ATTACK_DAMAGE("attack-damage"),
    ATTACK_SPEED("attack-speed"),
    CRITICAL_STRIKE_CHANCE("critical-strike-chance"),
    CRITICAL_STRIKE_POWER("critical-strike-power"),
    SKILL_CRITICAL_STRIKE_CHANCE("skill-critical-strike-chance"),
    SKILL_CRITICAL_STRIKE_POWER("skill-critical-strike-power"),
    RANGE("range"),
    MANA_COST("mana-cost"),
    STAMINA_COST("stamina-cost"),
    ARROW_VELOCITY("arrow-velocity"),
    HANDWORN("handworn"),
    KNOCKBACK("knockback"),
    RECOIL("recoil"),
    PVE_DAMAGE("pve-damage"),
    PVP_DAMAGE("pvp-damage"),
    MAGIC_DAMAGE("magic-damage"),
    WEAPON_DAMAGE("weapon-damage"),
    UNDEAD_DAMAGE("undead-damage"),
    SKILL_DAMAGE("skill-damage"),
    PHYSICAL_DAMAGE("physical-damage"),
    PROJECTILE_DAMAGE("projectile-damage"),
    FACTION_DAMAGE_UNDEAD("faction-damage-undead"),
    BLOCK_POWER("block-power"),
    BLOCK_RATING("block-rating"),
    BLOCK_COOLDOWN_REDUCTION("block-cooldown-reduction"),
    DODGE_RATING("dodge-rating"),
    DODGE_COOLDOWN_REDUCTION("dodge-cooldown-reduction"),
    PARRY_RATING("parry-rating"),
    PARRY_COOLDOWN_REDUCTION("parry-cooldown-reduction"),
    ARMOR("armor"),
    ARMOR_TOUGHNESS("armor-toughness"),
    KNOCKBACK_RESISTANCE("knockback-resistance"),
    MAX_HEALTH("max-health"),
    MOVEMENT_SPEED("movement-speed"),
    DEFENSE("defense"),


    DAMAGE_REDUCTION("damage-reduction"),
    FALL_DAMAGE_REDUCTION("fall-damage-reduction"),
    FIRE_DAMAGE_REDUCTION("fire-damage-reduction"),
    MAGIC_DAMAGE_REDUCTION("magic-damage-reduction"),
    PROJECTILE_DAMAGE_REDUCTION("projectile-damage-reduction"),
    PHYSICAL_DAMAGE_REDUCTION("physical-damage-reduction"),
    PVE_DAMAGE_REDUCTION("pve-damage-reduction"),
    PVP_DAMAGE_REDUCTION("pvp-damage-reduction"),
    HEALTH_REGENERATION("health-regeneration"),
    MAX_MANA("max-mana"),
    MANA_REGENERATION("mana-regeneration"),
    MAX_STAMINA("max-stamina"),
    STAMINA_REGENERATION("stamina-regeneration"),
    COOLDOWN_REDUCTION("cooldown-reduction"),
    ADDITIONAL_EXPERIENCE("additional-experience"),

    ;

    /**
     * Glyph code of the final constant, widened to int. With 50 constants, ADDITIONAL_EXPERIENCE
     * has ordinal 49, so this is 0xE000 + 49 = 0xE031. Enum static fields initialize after all
     * constants exist, so values() is complete here.
     */
    public final static int LAST = new ArrayList<>(List.of(values())).getLast().getUnicode();


    /**
     * Hyphenated stat key; Lombok's generated getName satisfies IEnumFontIcon.
     */
    private final String name;
    /**
     * Glyph character; Lombok's generated getUnicode satisfies IEnumFontIcon.
     */
    private final char unicode;

    /**
     * ordinal() is already set when the constructor runs, so ATTACK_DAMAGE (ordinal 0) gets U+E000
     * and ATTACK_SPEED gets U+E001.
     */
    StatsIconEnum(String name){
        this.name = name;
        // Icons are placed in the Unicode private use area, one per constant
        final int code = 0xE000 + ordinal();

        // The char cast keeps the full value while there are fewer than 8192 constants, since
        // 0xE000 + 8191 = 0xFFFF.
        this.unicode = (char) code;
    }
}
