/*
 * Tells a landmark batch whether to add or replace its entries, or to remove them.
 */
package fr.quariria.np.core.channel.landmark;

public enum LandmarkOperation {ADD_OR_REPLACE, REMOVE}
