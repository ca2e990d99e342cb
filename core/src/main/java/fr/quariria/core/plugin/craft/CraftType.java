package fr.quariria.core.plugin.craft;

/**
 * Kind of crafting recipe a CraftConfig builds.
 */
public enum CraftType {
    SHAPELESS
}
