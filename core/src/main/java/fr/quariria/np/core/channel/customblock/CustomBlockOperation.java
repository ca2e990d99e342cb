/*
 * The two kinds of custom-block change: adding a block or removing one.
 */
package fr.quariria.np.core.channel.customblock;

public enum CustomBlockOperation {
    ADD,
    REMOVE
}
