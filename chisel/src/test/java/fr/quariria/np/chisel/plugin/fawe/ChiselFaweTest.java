/*
 * Tests the chisel pattern's parsing and the edit-session hook against a stub server started anew
 * before each test. Pattern input goes through WorldEdit's pattern factory, with a context bound
 * to the server's "world". Edit sessions are simulated by posting an EditSessionEvent and writing
 * to whatever extent the listeners leave on it. After a commit and a settle, the custom block data
 * in the chunk shows whether a chisel record was added or removed. Copies are simulated by reading
 * full blocks through a hooked extent, and ChiselCopyRegistry then reports the reads it recorded.
 */
package fr.quariria.np.chisel.plugin.fawe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.event.extent.EditSessionEvent;
import com.sk89q.worldedit.extension.input.InputParseException;
import com.sk89q.worldedit.extension.input.ParserContext;
import com.sk89q.worldedit.extent.AbstractDelegateExtent;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.function.pattern.Pattern;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.block.BaseBlock;
import com.sk89q.worldedit.world.block.BlockTypes;

import fr.quariria.core.plugin.customblock.CustomBlockManager;
import fr.quariria.np.chisel.plugin.utils.ChiselItems;
import fr.quariria.np.core.channel.customblock.CustomBlockData;
import fr.quariria.np.core.chisel.ChiselType;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubServer;

class ChiselFaweTest {

    StubServer server;
    World world;

    @BeforeEach
    void start() throws IOException {
        server = ExampleServer.startFresh();
        world = BukkitAdapter.adapt(Bukkit.getWorld("world"));
    }

    Pattern parse(String input) {
        ParserContext context = new ParserContext();
        context.setWorld(world);
        return WorldEdit.getInstance().getPatternFactory().parseFromInput(input, context);
    }

    @Test
    void theChiselPatternParsesSuggestsAndRefusesAnUnknownType() {
        // assertInstanceOf returns the cast pattern, so its chisel type can be checked on the same
        // line.
        assertEquals(ChiselType.ARRAY_STONE, assertInstanceOf(ChiselPattern.class, parse("chisel:array_stone")).getChiselType());
        ParserContext context = new ParserContext();
        // The context here has no world set, and the partial input must still complete to the full
        // "chisel:array_stone".
        assertTrue(WorldEdit.getInstance().getPatternFactory().getSuggestions("chisel:array_st", context).contains("chisel:array_stone"));
        assertThrows(InputParseException.class, () -> parse("chisel:nothing"));
        // The parser is called directly as well, so the exception's message can be checked; it
        // shows the unknown type upper-cased.
        InputParseException unknown = assertThrows(InputParseException.class,
                () -> new ChiselPatternParser(WorldEdit.getInstance()).parseFromInput("chisel:nothing", context));
        assertEquals("Unknown chisel type: NOTHING", unknown.getMessage());
    }

    @Test
    void anEditSessionRecordsAddsForChiselBlocksAndRemovesForOthers() {
        Extent session = session();
        // Two blocks, at x 1 and x 2, at y 64 and z 1.
        Region region = new CuboidRegion(BlockVector3.at(1, 64, 1), BlockVector3.at(2, 64, 1));
        session.setBlocks(region, parse("chisel:array_stone"));
        Operations.complete(session.commit());
        // The server settles before the chunk's custom block data is read.
        server.settle();
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), chiselTypeAt(1, 64, 1));
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), chiselTypeAt(2, 64, 1));
        // The copy reads the Bukkit world, so both spots are given the chisel material for the
        // copy to see.
        Material chiselMaterial = ChiselItems.resolveMaterial(ChiselType.ARRAY_STONE);
        Bukkit.getWorld("world").getBlockAt(1, 64, 1).setType(chiselMaterial);
        Bukkit.getWorld("world").getBlockAt(2, 64, 1).setType(chiselMaterial);
        copy(1, 2);

        session = session();
        // Overwriting x 1 with plain stone must drop its chisel record while x 2 keeps its own.
        session.setBlock(BlockVector3.at(1, 64, 1), BlockTypes.STONE.getDefaultState());
        Operations.complete(session.commit());
        server.settle();
        assertEquals(Optional.empty(), chiselTypeAt(1, 64, 1));
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), chiselTypeAt(2, 64, 1));

        // A second copy of the first block: a paste replays only the chisel block that is left.
        Bukkit.getWorld("world").getBlockAt(1, 64, 1).setType(Material.STONE);
        copy(1);
        Map<BlockVector3, ChiselType> reads = new HashMap<>();
        // Each recorded read is passed as a position and a type, and the map collects them
        // regardless of order.
        ChiselCopyRegistry.forEachRead(Bukkit.getWorld("world"), reads::put);
        // x 1 is now stone and yields no entry, while x 2 still maps to ARRAY_STONE.
        assertEquals(Map.of(BlockVector3.at(2, 64, 1), ChiselType.ARRAY_STONE), reads);
    }

    Extent session() {
        // A session over the WorldEdit world itself, whose blocks are not read.
        return session(world);
    }

    /**
     * A //copy's reads of those x at y 64, z 1, over the Bukkit world's blocks (the stand-in
     * WorldEdit world holds none).
     */
    void copy(int... xs) {
        // Only getFullBlock is overridden, so the copy sees the Bukkit block types.
        Extent copy = session(new AbstractDelegateExtent(world) {
            @Override
            public BaseBlock getFullBlock(BlockVector3 position) {
                Block block = Bukkit.getWorld("world").getBlockAt(position.getX(), position.getY(), position.getZ());
                // Only the type's default state is returned, so block states are not carried over.
                return BukkitAdapter.asBlockType(block.getType()).getDefaultState().toBaseBlock();
            }
        });
        for (int x : xs) {
            // The returned block is ignored; the read itself is what the hooked extent records.
            copy.getFullBlock(BlockVector3.at(x, 64, 1));
        }
    }

    /**
     * The extent FAWE hands an edit session's blocks to, once the hook saw the session start.
     */
    Extent session(Extent base) {
        // The event is built for this world with no actor and a block limit of -1.
        EditSessionEvent event = new EditSessionEvent(world, null, -1, EditSession.Stage.BEFORE_HISTORY);
        event.setExtent(base);
        // Listeners may replace the extent while the event is posted; if none does, the base is
        // returned.
        WorldEdit.getInstance().getEventBus().post(event);
        return event.getExtent();
    }

    Optional<ChiselType> chiselTypeAt(int x, int y, int z) {
        Block block = Bukkit.getWorld("world").getBlockAt(x, y, z);
        // Empty when the spot has no custom block data or when its type is not a chisel type.
        return CustomBlockManager.getCustomBlockDataAt(block.getChunk(), x, y, z).map(CustomBlockData::getType).flatMap(ChiselType::from);
    }
}
