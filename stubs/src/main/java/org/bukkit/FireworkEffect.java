// Stand-in for the Paper API (stubs/): a firework star (shape and colours).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only a type and colours, and build accepts an empty colour list, unlike Bukkit, which
 * throws IllegalArgumentException for an effect without colours.
 */
public final class FireworkEffect {

    public enum Type {
        BALL,
        ;
    }

    private final Type type;
    private final List<Color> colors;

    private FireworkEffect(Type type, List<Color> colors) {
        this.type = type;
        this.colors = List.copyOf(colors);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Type getType() {
        return type;
    }

    public List<Color> getColors() {
        return colors;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FireworkEffect other && other.type == type && other.colors.equals(colors);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + colors.hashCode();
    }

    public static final class Builder {

        private Type type = Type.BALL;
        private final List<Color> colors = new ArrayList<>();

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(type, colors);
        }
    }
}
