// Stand-in for the Paper API (stubs/): the particles the suite spawns, one per line.
package org.bukkit;

public enum Particle {
    DUST,
    ;

    /**
     * The colour and size of a DUST particle.
     */
    public static class DustOptions {

        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        public Color getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }
}
