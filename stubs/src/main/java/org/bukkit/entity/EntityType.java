// Stand-in for the Paper API (stubs/): the entity types the suite names, one per line.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE,
    ;
}
