/*
 * Contract for skill-tree attributes: a name plus one display glyph character.
 */
package fr.quariria.np.core.utils.skilltree;

public interface ISkillTreeAttributeData {
  String name();
  char getUnicode();
}
