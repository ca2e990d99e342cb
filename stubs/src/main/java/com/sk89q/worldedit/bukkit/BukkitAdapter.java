// Stand-in (stubs/) for WorldEdit's Bukkit adapter: a Bukkit world as a WorldEdit world of that name.
package com.sk89q.worldedit.bukkit;

import org.bukkit.World;

import stubs.StubWorldEditWorld;

public final class BukkitAdapter {

    private BukkitAdapter() {
    }

    public static com.sk89q.worldedit.world.World adapt(World world) {
        return new StubWorldEditWorld(world.getName());
    }
}
