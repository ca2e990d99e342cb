/*
 * Wraps one string-to-string map, marked with the project's SerializeAsFlatMap annotation.
 */
package fr.quariria.np.core.mmocore.skilltree;

import fr.quariria.np.core.utils.SerializeAsFlatMap;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SkillLore {
    @SerializeAsFlatMap
    private Map<String, String> lore;
}
