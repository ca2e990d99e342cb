/*
 * A skill-tree node: a grid position inherited from PointData plus a skill flag, an id, a
 * starting-skill flag and a set of linked nodes. Lombok generates chainable setters, so each
 * setter returns this node.
 */
package fr.quariria.np.core.utils.skilltree;

import fr.quariria.np.core.utils.PointData;

import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SkillTreePointData extends PointData {
  private boolean skill;
  private String id;
  private final Set<SkillTreePointData> siblings = new HashSet<>();
  private boolean startingSkill = false;

  public SkillTreePointData(int x, int y, boolean skill, String id) {
    this.setX(x);
    this.setY(y);
    this.skill = skill;
    this.id = id;
  }

  /**
   * Links are one-way, because only this node's set grows. For a two-way edge, call it on both
   * nodes. A node already present by equals is not added again.
   */
  public void addSibling(SkillTreePointData skillTreePointData) {
    this.siblings.add(skillTreePointData);
  }
}
