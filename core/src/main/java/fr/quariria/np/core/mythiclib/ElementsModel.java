/*
 * Model for MythicLib's elements.yml describing an element: its display name, Bukkit material
 * icon, lore icon text and color, plus nested MythicLib skill entries for regular attacks and
 * critical strikes.
 */
package fr.quariria.np.core.mythiclib;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.AbstractEntityModel;

import java.nio.file.Path;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Getter
@Setter
@Accessors(chain = true)
public class ElementsModel extends AbstractEntityModel {

    private String name;
    private Material icon;
    @JsonProperty("lore-icon")
    private String loreIcon;
    private String color;
    /**
     * Both skill fields map kebab-case YAML keys onto nested ElementsSkillModel objects.
     */
    @JsonProperty("regular-attack")
    private ElementsSkillModel regularAttack;
    @JsonProperty("crit-strike")
    private ElementsSkillModel critStrike;

    /**
     *      Methods
     */

    @Override
    public Path getFilePath() {
        return Path.of("MythicLib", "elements.yml");
    }
}
