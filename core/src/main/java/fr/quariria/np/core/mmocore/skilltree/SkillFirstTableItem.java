/*
 * Carries a list of trigger strings, kept as plain text with no parsing here.
 */
package fr.quariria.np.core.mmocore.skilltree;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SkillFirstTableItem {
    private List<String> triggers;
}
