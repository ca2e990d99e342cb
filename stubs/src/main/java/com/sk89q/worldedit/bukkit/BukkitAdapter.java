// Stand-in (stubs/) for WorldEdit's Bukkit adapter: worlds matched by name, block types by their
// minecraft: id.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.block.BlockType;
import com.sk89q.worldedit.world.block.BlockTypes;

import java.util.Arrays;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;

import stubs.StubWorldEditWorld;

public final class BukkitAdapter {

    private BukkitAdapter() {
    }

    public static com.sk89q.worldedit.world.World adapt(World world) {
        return new StubWorldEditWorld(world.getName());
    }

    public static World adapt(com.sk89q.worldedit.world.World world) {
        return Bukkit.getWorld(world.getName());
    }

    /**
     * Null for a block this server's materials lack.
     */
    public static Material adapt(BlockType blockType) {
        String name = blockType.getId().substring(blockType.getId().indexOf(':') + 1).toUpperCase(Locale.ROOT);
        return Arrays.stream(Material.values()).filter(material -> material.name().equals(name)).findFirst().orElse(null);
    }

    public static BlockType asBlockType(Material material) {
        return BlockTypes.get("minecraft:" + material.name().toLowerCase(Locale.ROOT));
    }
}
