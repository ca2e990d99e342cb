// Stand-in (stubs/) for WorldGuard: a flag holding text.
package com.sk89q.worldguard.protection.flags;

public class StringFlag extends Flag<String> {

    public StringFlag(String name) {
        super(name);
    }

    @Override
    public String parseInput(String input) {
        return input;
    }
}
