/*
 * Trigger kinds; TriggerModel.toYml writes each name in lowercase as its prefix.
 */
package fr.quariria.np.core.utils.trigger;

public enum TriggerTypeEnum {
    EXP
}
