/*
 * Kinds of skill-tree node, each with a fixed integer size read through getSize().
 */
package fr.quariria.np.core.utils.skilltree;

import lombok.Getter;

@Getter
public enum SkillTreeType {
    START(56),
    STAT(32),
    SPECIAL(38),
    MAJOR(44);
    private final int size;
    SkillTreeType(int size) {
        this.size = size;
    }
}
