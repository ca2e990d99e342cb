// Stand-in (stubs/) for WorldGuard.
package com.sk89q.worldguard.internal.platform;

import com.sk89q.worldguard.protection.regions.RegionContainer;

/**
 * Only the region container exists here, while WorldGuard's platform offers much more.
 */
public interface WorldGuardPlatform {

    RegionContainer getRegionContainer();
}
