/*
 * Holds a stat's base value, per-level increment, bounds and decimal format, with the two compound
 * names mapped to hyphenated JSON keys.
 */
package fr.quariria.np.core.utils.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Getter
@Setter
public class GlobalStatsModel {

    private double base;
    @JsonProperty("per-level")
    private double perLevel;
    private double min;
    private double max;
    @JsonProperty("decimal-format")
    private String decimalFormat;

}
