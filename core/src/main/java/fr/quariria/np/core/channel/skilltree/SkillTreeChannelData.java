/*
 * Holds a skill-tree payload: an isMe flag, a skill-point count, and a list of grid points that
 * ListSizeLimit caps at 100 entries.
 */
package fr.quariria.np.core.channel.skilltree;

import fr.quariria.np.core.channel.AbstractChannelData;
import fr.quariria.np.core.channel.ListSizeLimit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SkillTreeChannelData extends AbstractChannelData {

    private boolean isMe;

    private int skillPoint;

    @ListSizeLimit(sizeLimit = 100)
    private List<SkillTreePointPluginData> skillTreePoints;

    /**
     * Defaults to isMe true, zero points and an empty mutable list, so callers can add points
     * without a null check.
     */
    public SkillTreeChannelData() {
        this.isMe = true;
        this.skillPoint = 0;
        this.skillTreePoints = new ArrayList<>();
    }

    /**
     * Keeps the given list reference as is, so later changes to it show here, and a null list
     * stays null.
     */
    public SkillTreeChannelData(boolean isMe, int skillPoint, List<SkillTreePointPluginData> skillTreePoints) {
        this.isMe = isMe;
        this.skillPoint = skillPoint;
        this.skillTreePoints = skillTreePoints;
    }
}
