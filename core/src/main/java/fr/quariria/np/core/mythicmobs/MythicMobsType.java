/*
 * Mob tiers, each giving a group count: three for CLASSIC, one for the others.
 */
package fr.quariria.np.core.mythicmobs;

public enum MythicMobsType {

    CLASSIC,
    UPGRADE,
    MINI_BOSS;

    public int getGroupCount(){
        return switch (this) {
            case CLASSIC -> 3;
            case UPGRADE, MINI_BOSS -> 1;
        };
    }
}
