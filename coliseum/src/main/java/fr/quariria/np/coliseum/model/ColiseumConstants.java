/*
 * Holds the fixed plugin name that the plugin entry point returns.
 */
package fr.quariria.np.coliseum.model;

public final class ColiseumConstants {

    public static final String PLUGIN_NAME = "coliseum";

    private ColiseumConstants() {

    }

}
