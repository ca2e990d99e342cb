/*
 * Describes an icon by a Bukkit Material plus a list of item flag names kept as strings under
 * "item_flags".
 */
package fr.quariria.np.core.mmocore.skilltree;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Getter
@Setter
@Accessors(chain = true)
public class SkillIcon {
    private Material material;
    @JsonProperty("item_flags")
    private List<String> itemFlags;
}
