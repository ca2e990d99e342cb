/*
 * Per-mob entry that maps capitalized MythicMobs YAML keys onto typed fields.
 */
package fr.quariria.np.core.mythicmobs;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.entity.EntityType;

@Getter
@Setter
@Accessors(chain = true)
public class MobsDataModel {

    @JsonProperty("Type")
    private EntityType type;
    @JsonProperty("Display")
    private String display;
    @JsonProperty("Health")
    private double health;
    @JsonProperty("Damage")
    private double damage;
    @JsonProperty("Skills")
    private List<String> skills;
    /**
     * Starts as a fresh MobsDataOptions, so it is non-null even before any options are read.
     */
    @JsonProperty("Options")
    private MobsDataOptions options = new MobsDataOptions();
    /**
     * Kept out of serialization, so it is never read from or written to the mob file.
     */
    @JsonIgnore
    private MythicMobsEnum mythicMobsEnum;
}
