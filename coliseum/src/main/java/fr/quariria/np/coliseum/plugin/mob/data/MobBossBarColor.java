package fr.quariria.np.coliseum.plugin.mob.data;

import java.util.Optional;

import org.bukkit.boss.BarColor;

/**
 * A {@link BarColor} plus a NONE option.
 */
public enum MobBossBarColor {
    NONE,
    PINK,
    BLUE,
    RED,
    GREEN,
    YELLOW,
    PURPLE,
    WHITE;

    /**
     * @return the Bukkit color of the same name, or empty when this is {@link #NONE}
     */
    public Optional<BarColor> toBarColor() {
        // Every constant but NONE must share its name with a BarColor constant, or valueOf throws
        // IllegalArgumentException.
        return this == NONE ? Optional.empty() : Optional.of(BarColor.valueOf(name()));
    }
}
