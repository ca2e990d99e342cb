/*
 * Four directions, two vertical and two horizontal.
 */
package fr.quariria.np.core.utils;

public enum DirectionEnum {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
