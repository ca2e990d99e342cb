// Stand-in (stubs/) for WorldGuard: the platform and the flag registry.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;
import com.sk89q.worldguard.protection.flags.registry.FlagRegistry;
import com.sk89q.worldguard.protection.regions.RegionContainer;

public final class WorldGuard {

    private static final WorldGuard INSTANCE = new WorldGuard();

    private final FlagRegistry flagRegistry = new FlagRegistry();
    private final RegionContainer regionContainer = new RegionContainer();

    private WorldGuard() {
    }

    public static WorldGuard getInstance() {
        return INSTANCE;
    }

    /**
     * This never fails here, whereas WorldGuard's getPlatform throws until its plug-in is enabled.
     */
    public WorldGuardPlatform getPlatform() {
        return () -> regionContainer;
    }

    public FlagRegistry getFlagRegistry() {
        return flagRegistry;
    }
}
