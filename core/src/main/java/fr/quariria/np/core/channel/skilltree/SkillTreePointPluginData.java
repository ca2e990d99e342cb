/*
 * Represents a PointData for skill-tree points; the two-argument constructor sets x and y through
 * the inherited setters.
 */
package fr.quariria.np.core.channel.skilltree;

import fr.quariria.np.core.utils.PointData;

public class SkillTreePointPluginData extends PointData {

    public SkillTreePointPluginData() {}

    public SkillTreePointPluginData(int x, int y) {
        setX(x);
        setY(y);
    }

}
