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
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.function.pattern.Pattern;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.block.BlockTypes;

import fr.quariria.core.plugin.customblock.CustomBlockManager;
import fr.quariria.np.core.channel.customblock.CustomBlockData;
import fr.quariria.np.core.chisel.ChiselType;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import org.bukkit.Bukkit;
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
        assertEquals(ChiselType.ARRAY_STONE, assertInstanceOf(ChiselPattern.class, parse("chisel:array_stone")).getChiselType());
        ParserContext context = new ParserContext();
        assertTrue(WorldEdit.getInstance().getPatternFactory().getSuggestions("chisel:array_st", context).contains("chisel:array_stone"));
        assertThrows(InputParseException.class, () -> parse("chisel:nothing"));
        InputParseException unknown = assertThrows(InputParseException.class,
                () -> new ChiselPatternParser(WorldEdit.getInstance()).parseFromInput("chisel:nothing", context));
        assertEquals("Unknown chisel type: NOTHING", unknown.getMessage());
    }

    @Test
    void anEditSessionRecordsAddsForChiselBlocksAndRemovesForOthers() {
        Extent session = session();
        Region region = new CuboidRegion(BlockVector3.at(1, 64, 1), BlockVector3.at(2, 64, 1));
        session.setBlocks(region, parse("chisel:array_stone"));
        Operations.complete(session.commit());
        server.settle();
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), chiselTypeAt(1, 64, 1));
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), chiselTypeAt(2, 64, 1));

        session = session();
        session.setBlock(BlockVector3.at(1, 64, 1), BlockTypes.STONE.getDefaultState());
        Operations.complete(session.commit());
        server.settle();
        assertEquals(Optional.empty(), chiselTypeAt(1, 64, 1));
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), chiselTypeAt(2, 64, 1));
    }

    /**
     * The extent FAWE hands an edit session's blocks to, once the hook saw the session start.
     */
    Extent session() {
        EditSessionEvent event = new EditSessionEvent(world, null, -1, EditSession.Stage.BEFORE_HISTORY);
        event.setExtent(world);
        WorldEdit.getInstance().getEventBus().post(event);
        return event.getExtent();
    }

    Optional<ChiselType> chiselTypeAt(int x, int y, int z) {
        Block block = Bukkit.getWorld("world").getBlockAt(x, y, z);
        return CustomBlockManager.getCustomBlockDataAt(block.getChunk(), x, y, z).map(CustomBlockData::getType).flatMap(ChiselType::from);
    }
}
