package fr.quariria.np.chisel.model;

public final class ChiselConstants {

    /**
     * Also the FAWE namespace, the pattern prefix and the key used to unregister the strategy.
     */
    public static final String PLUGIN_NAME = "chisel";
    public static final String MOD_ID = "norrionprojectchiselmod";

    private ChiselConstants() {
    }
}
