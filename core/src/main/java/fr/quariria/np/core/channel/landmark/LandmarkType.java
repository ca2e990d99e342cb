/*
 * Lists the three kinds a landmark can be tagged with.
 */
package fr.quariria.np.core.channel.landmark;

public enum LandmarkType {USER, PORTAL, USER_INTERN}
