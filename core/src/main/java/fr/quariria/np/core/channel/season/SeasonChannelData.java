/*
 * Holds a channel payload whose cycleValue is fixed at construction. The value is the current
 * position in a repeating four-day cycle, counted in fractional days since the REFERENCE time on
 * the local clock.
 */
package fr.quariria.np.core.channel.season;

import fr.quariria.np.core.channel.AbstractChannelData;

import java.time.Duration;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SeasonChannelData extends AbstractChannelData {

    private static final LocalDateTime REFERENCE = LocalDateTime.of(2020, 1, 1, 0, 0);

    private float cycleValue;

    public SeasonChannelData() {
        cycleValue = calculateCycleValue();
    }

    private static float calculateCycleValue() {
        LocalDateTime now = LocalDateTime.now();
        Duration duration = Duration.between(REFERENCE, now);

        long totalSeconds = duration.getSeconds();
        // Converts whole seconds to fractional days, e.g. 216000 seconds gives 2.5 days.
        float totalDays = totalSeconds / 86400f;

        // cycle de 4 (0–4)
        float value = totalDays % 4f;
        // Java's float remainder keeps the sign of the dividend, so it is negative only when the
        // clock is before REFERENCE. Adding 4 maps it back into range, e.g. -1.5 becomes 2.5.
        return value < 0 ? value + 4f : value;
    }

}
