package fr.quariria.np.coliseum.plugin.mob.data;

import fr.quariria.np.core.utils.YamlComment;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Settings of the lingering-potion cloud left by a lingering potion hand. A sentinel value
 * ({@code -1}) means "use the vanilla lingering-potion default";
 * {@link #resolveRadius()}/{@link #resolveDurationTicks()} apply that default.
 */
@Getter
@Setter
@Accessors(chain = true)
public class MobCloudData {

    /**
     * Vanilla lingering values are 3 blocks and 600 ticks, which is 30 seconds at 20 ticks per
     * second.
     */
    public static final double DEFAULT_RADIUS = 3.0;
    public static final int DEFAULT_DURATION_TICKS = 600;

    @YamlComment("Radius of the cloud in blocks, -1 = vanilla lingering potion default (3)")
    private double radius = -1;
    @YamlComment("How long the cloud lasts, in ticks, -1 = vanilla lingering potion default (600 = 30s)")
    private int durationTicks = -1;

	@YamlComment("Whether the cloud shrinks like a vanilla lingering potion's - down to nothing over its duration, and 0.5 block every time it applies its effects to someone - or keeps its full radius until it expires")
	private boolean shrink = true;

    /** @return the radius to set on the cloud, falling back to the vanilla default when unset. */
    public double resolveRadius() {
        // Any negative radius falls back, not only -1. A radius of 0 is kept as is.
        return radius >= 0 ? radius : DEFAULT_RADIUS;
    }

    /** @return the duration (in ticks) to set on the cloud, falling back to the vanilla default when unset. */
    public int resolveDurationTicks() {
        // Likewise any negative duration gives 600, and 0 is returned unchanged.
        return durationTicks >= 0 ? durationTicks : DEFAULT_DURATION_TICKS;
    }

}
