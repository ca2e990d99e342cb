// Stand-in (stubs/) for WorldGuard: a flag that allows or denies.
package com.sk89q.worldguard.protection.flags;

import java.util.Locale;

public class StateFlag extends Flag<StateFlag.State> {

    public enum State {
        ALLOW,
        DENY,
        ;
    }

    public StateFlag(String name) {
        super(name);
    }

    @Override
    public State parseInput(String input) {
        return State.valueOf(input.toUpperCase(Locale.ROOT));
    }
}
