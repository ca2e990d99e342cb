// Stand-in (stubs/) for WorldGuard: the regions of one world by id.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Map;
import java.util.TreeMap;

public class RegionManager {

    private final Map<String, ProtectedRegion> regions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Map<String, ProtectedRegion> getRegions() {
        return Map.copyOf(regions);
    }

    public ProtectedRegion getRegion(String id) {
        return regions.get(id);
    }

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId(), region);
    }
}
