/*
 * Holds one link between two skill-tree points, kept as its two endpoints.
 */
package fr.quariria.np.core.utils.skilltree;

public record SkillTreeConnection(SkillTreePointData pointA, SkillTreePointData pointB) {}
