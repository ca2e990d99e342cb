/*
 * Lists the stat kinds, each with an explicit integer id read through getId(). The ids run from 0
 * to 23 in declaration order.
 */
package fr.quariria.np.core.utils.stats;

import lombok.Getter;

@Getter
public enum StatsType {


    ATTACK_SPEED(0),
    MAX_HEALTH(1),
    MOVEMENT_SPEED(2),
    KNOCKBACK_RESISTANCE(3),
    ARMOR(4),

    MAX_MANA(5),
    MAX_STAMINA(6),
    MAX_STELLIUM(7),

    HEALTH_REGENERATION(8),
    MANA_REGENERATION(9),
    STAMINA_REGENERATION(10),
    STELLIUM_REGENERATION(11),

    CRITICAL_STRIKE_CHANCE(12),
    CRITICAL_STRIKE_POWER(13),

    SKILL_CRITICAL_STRIKE_CHANCE(14),
    SKILL_CRITICAL_STRIKE_POWER(15),

    MAGIC_DAMAGE(16),
    PHYSICAL_DAMAGE(17),
    PROJECTILE_DAMAGE(18),
    WEAPON_DAMAGE(19),
    SKILL_DAMAGE(20),
    UNDEAD_DAMAGE(21),

    PVP_DAMAGE(22),
    PVE_DAMAGE(23);

    /**
     * Fixed per constant, so it stays the same if constants are reordered, unlike ordinal().
     */
    private final int id;

    StatsType(int id) {
        this.id = id;
    }
}
