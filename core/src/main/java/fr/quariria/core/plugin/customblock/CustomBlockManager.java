package fr.quariria.core.plugin.customblock;

import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.pluginchannel.ChannelData;
import fr.quariria.core.plugin.pluginchannel.ChannelManager;
import fr.quariria.np.core.channel.ChannelEnum;
import fr.quariria.np.core.channel.customblock.CustomBlockChannelData;
import fr.quariria.np.core.channel.customblock.CustomBlockData;
import fr.quariria.np.core.channel.customblock.CustomBlockOperation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Chunk;
import org.bukkit.World;

/**
 * The custom blocks placed in the worlds (chisel variants...), kept per chunk through
 * CustomBlockChunkManager, and sent to the players who run the client mod. Main thread only.
 */
public final class CustomBlockManager {

    private CustomBlockManager() {
    }

    /**
     * Applies the operations in order (ADD sets the type at x, y, z; REMOVE clears it), saves the
     * chunks they touched, then sends the batch to the modded players of the world.
     */
    public static void editCustomBlockData(World world, CustomBlockChannelData channelData) {
        CustomBlockChunkManager manager = getManager();
        Map<String, CustomBlockChunkData> touched = new LinkedHashMap<>();
        for (CustomBlockData data : channelData.getCustomBlockData()) {
            String chunkKey = chunkKey(world, data.getX() >> 4, data.getZ() >> 4);
            if (data.getOperation() == CustomBlockOperation.ADD) {
                CustomBlockChunkData chunk = touched.computeIfAbsent(chunkKey, manager::getData);
                chunk.getBlocks().put(blockKey(data.getX(), data.getY(), data.getZ()), data);
            } else {
                CustomBlockChunkData chunk = touched.computeIfAbsent(chunkKey, key -> manager.getData().get(key));
                if (chunk != null) {
                    chunk.getBlocks().remove(blockKey(data.getX(), data.getY(), data.getZ()));
                }
            }
        }
        touched.forEach((key, chunk) -> {
            // A chunk left without custom blocks keeps no file.
            if (chunk.getBlocks().isEmpty()) {
                manager.deleteData(key);
            } else {
                manager.saveData(chunk);
            }
        });
        ChannelData<CustomBlockChannelData> channel = ChannelManager.getChannel(ChannelEnum.CUSTOM_BLOCK);
        world.getPlayers().forEach(player -> channel.sendMessage(player, channelData));
    }

    /**
     * Every custom block of the chunk, in world coordinates.
     */
    public static List<CustomBlockData> getBlockDataList(Chunk chunk) {
        CustomBlockChunkData data = getManager().getData().get(chunkKey(chunk.getWorld(), chunk.getX(), chunk.getZ()));
        return data == null ? List.of() : List.copyOf(data.getBlocks().values());
    }

    /**
     * The custom block at these world coordinates of the chunk, if any.
     */
    public static Optional<CustomBlockData> getCustomBlockDataAt(Chunk chunk, int x, int y, int z) {
        CustomBlockChunkData data = getManager().getData().get(chunkKey(chunk.getWorld(), chunk.getX(), chunk.getZ()));
        return data == null ? Optional.empty() : Optional.ofNullable(data.getBlocks().get(blockKey(x, y, z)));
    }

    private static CustomBlockChunkManager getManager() {
        return DataManager.getManager(CustomBlockChunkData.class);
    }

    private static String chunkKey(World world, int chunkX, int chunkZ) {
        return world.getName() + "_" + chunkX + "_" + chunkZ;
    }

    private static String blockKey(int x, int y, int z) {
        return x + "_" + y + "_" + z;
    }
}
