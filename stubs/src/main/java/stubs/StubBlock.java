// Stand-in for the Paper API (stubs/): a block position whose material the world keeps.
package stubs;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public record StubBlock(StubWorld getWorld, int getX, int getY, int getZ) implements Block {

    @Override
    public Material getType() {
        return getWorld.getType(getX, getY, getZ);
    }

    @Override
    public void setType(Material type) {
        getWorld.setType(getX, getY, getZ, type);
    }

    @Override
    public Location getLocation() {
        return new Location(getWorld, getX, getY, getZ);
    }

    @Override
    public Chunk getChunk() {
        return getWorld.getChunkAt(getX >> 4, getZ >> 4);
    }

    @Override
    public BlockData getBlockData() {
        Material type = getType();
        return () -> type;
    }

    /**
     * Stones, bricks, concrete and mineral blocks drop only when mined with a pickaxe; other
     * blocks drop whatever breaks them.
     */
    @Override
    public boolean isPreferredTool(ItemStack tool) {
        String name = getType().name();
        boolean needsPickaxe = name.endsWith("STONE") && getType() != Material.GLOWSTONE || name.endsWith("BRICKS")
                || name.endsWith("_CONCRETE") || name.endsWith("_BLOCK") || name.equals("ANDESITE")
                || name.equals("DIORITE") || name.equals("GRANITE") || name.equals("DEEPSLATE") || name.equals("PRISMARINE");
        return !needsPickaxe || tool != null && tool.getType().name().endsWith("_PICKAXE");
    }
}
