package fr.quariria.np.chisel.model;

public final class ChiselConstants {

    /**
     * Also the FAWE namespace and the pattern prefix.
     */
    public static final String PLUGIN_NAME = "chisel";
    public static final String MOD_ID = "norrionprojectchiselmod";

    private ChiselConstants() {
    }
}
