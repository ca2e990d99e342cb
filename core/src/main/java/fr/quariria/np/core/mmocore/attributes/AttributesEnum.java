/*
 * Defines the six core character attributes. Each has an icon character, a lower-case name,
 * per-point stat buffs, and a GUI slot and item. Icon characters run on directly after
 * ElementEnum.LAST, one per constant in declaration order. LAST exposes the final one so another
 * icon range can continue after it. getBuffs and getGuiSlots use exhaustive switches, so a new
 * constant needs a case in each.
 */
package fr.quariria.np.core.mmocore.attributes;

import fr.quariria.np.core.mmoitems.language.model.IEnumFontIcon;
import fr.quariria.np.core.mmoitems.language.model.StatsIconEnum;
import fr.quariria.np.core.utils.skilltree.ISkillTreeAttributeData;
import fr.quariria.np.core.utils.stats.ElementEnum;
import fr.quariria.np.core.utils.stats.ICustomStats;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Material;

public enum AttributesEnum implements IEnumFontIcon, ISkillTreeAttributeData, ICustomStats {

    STRENGTH,
    DEXTERITY,
    INTELLIGENCE,
    CONSTITUTION,
    PERCEPTION,
    WILLPOWER;

    /**
     * Takes getLast of a copied list of values(), giving WILLPOWER's code, ElementEnum.LAST + 6.
     * Static fields initialize after every constant is built, so the unicode fields are already
     * set.
     */
    public static final int LAST = new ArrayList<>(List.of(AttributesEnum.values())).getLast().getUnicode();
    private final char unicode;

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Each constant takes the next code after ElementEnum.LAST: STRENGTH gets +1 and WILLPOWER
     * gets +6. The cast keeps only 16 bits, and reordering constants shifts every icon.
     */
    AttributesEnum() {
        this.unicode = (char) (ElementEnum.LAST + this.ordinal() + 1);
    }

    /**
     * Prefixes the lower-case name, e.g. STRENGTH gives "additional-strength".
     */
    public String getAdditionalName() {
        return "additional-" + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns an immutable Map.of of stat to per-point amount as text, some with a percent sign or
     * a minus sign, so callers cannot modify it. Map.of gives no fixed iteration order, so any
     * display built from it may list stats in varying order.
     */
    public static Map<StatsIconEnum, String> getBuffs(final AttributesEnum attributesEnum) {
        return switch (attributesEnum) {
            case STRENGTH -> Map.of(
                    StatsIconEnum.WEAPON_DAMAGE, "2",
                    StatsIconEnum.PHYSICAL_DAMAGE, "1",
                    StatsIconEnum.MAX_HEALTH, "1%",
                    StatsIconEnum.KNOCKBACK, "0.5",
                    StatsIconEnum.ARMOR, "0.5");
            case DEXTERITY -> Map.of(
                    StatsIconEnum.PROJECTILE_DAMAGE, "1.5",
                    StatsIconEnum.ATTACK_SPEED, "0.5%",
                    StatsIconEnum.MOVEMENT_SPEED, "0.5%",
                    StatsIconEnum.DODGE_RATING, "1",
                    StatsIconEnum.CRITICAL_STRIKE_CHANCE, "0.2%");
            case INTELLIGENCE -> Map.of(
                    StatsIconEnum.MAGIC_DAMAGE, "2",
                    StatsIconEnum.COOLDOWN_REDUCTION, "1",
                    StatsIconEnum.MAX_MANA, "5",
                    StatsIconEnum.MANA_REGENERATION, "0.5",
                    StatsIconEnum.SKILL_DAMAGE, "1");
            case CONSTITUTION -> Map.of(
                    StatsIconEnum.ARMOR, "1",
                    StatsIconEnum.ARMOR_TOUGHNESS, "0.5",
                    StatsIconEnum.MAX_HEALTH, "2%",
                    StatsIconEnum.DAMAGE_REDUCTION, "0.5%",
                    StatsIconEnum.HEALTH_REGENERATION, "0.5");
            case PERCEPTION -> Map.of(
                    StatsIconEnum.CRITICAL_STRIKE_CHANCE, "0.3%",
                    StatsIconEnum.CRITICAL_STRIKE_POWER, "1%",
                    StatsIconEnum.RANGE, "0.5",
                    StatsIconEnum.ARROW_VELOCITY, "1",
                    StatsIconEnum.SKILL_CRITICAL_STRIKE_CHANCE, "0.2%");
            case WILLPOWER -> Map.of(
                    StatsIconEnum.MAGIC_DAMAGE_REDUCTION, "1",
                    StatsIconEnum.CRITICAL_STRIKE_POWER, "1%",
                    StatsIconEnum.SKILL_CRITICAL_STRIKE_POWER, "1%",
                    StatsIconEnum.COOLDOWN_REDUCTION, "0.5",
                    StatsIconEnum.MANA_COST, "-1%");
        };
    }

    /**
     * Slots 10–12 and 14–16 leave slot 13 empty between the two groups of three.
     */
    public static Integer getGuiSlots(final AttributesEnum attributesEnum) {
        return switch (attributesEnum) {
            case STRENGTH -> 10;
            case DEXTERITY -> 11;
            case INTELLIGENCE -> 12;
            case CONSTITUTION -> 14;
            case PERCEPTION -> 15;
            case WILLPOWER -> 16;
        };
    }

    /**
     * Ignores its argument and returns the same material for every attribute.
     */
    public static Material getGuiItem(final AttributesEnum attributesEnum) {
        return Material.HEART_OF_THE_SEA;
    }

    @Override
    public char getUnicode() {
        return this.unicode;
    }

}
