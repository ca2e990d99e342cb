/*
 * Groups two maps from a name to an integer, one under "incompatible" and one under "soft".
 */
package fr.quariria.np.core.mmocore.skilltree;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SkillParent {
    private Map<String, Integer> incompatible;
    private Map<String, Integer> soft;
}
