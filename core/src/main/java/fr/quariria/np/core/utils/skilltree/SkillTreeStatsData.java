/*
 * One skill-tree stat bonus: the attribute, its amount and its modifier type.
 */
package fr.quariria.np.core.utils.skilltree;

public record SkillTreeStatsData (ISkillTreeAttributeData skillTreeAttributeData, Double amount, StatsModifierType modifierType) {}
