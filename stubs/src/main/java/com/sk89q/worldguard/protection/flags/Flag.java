// Stand-in (stubs/) for WorldGuard: a named region flag that parses its value.
package com.sk89q.worldguard.protection.flags;

public abstract class Flag<T> {

    private final String name;

    protected Flag(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    /**
     * The value typed in "/rg flag"; an IllegalArgumentException refuses it.
     */
    public abstract T parseInput(String input);
}
