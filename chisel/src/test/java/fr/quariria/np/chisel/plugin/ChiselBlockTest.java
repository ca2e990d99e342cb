/*
 * Tests what happens to chiselled blocks in the world: placing one, breaking it, explosions,
 * pistons, pick block, parsing chisel types, and keeping them across a restart. Each test gets a
 * fresh server from ChiselTestBase. Tests read the record of a block through chiselTypeAt, which
 * returns empty once the block is forgotten. Blocks sit in the row y 64, z 0, and each test uses
 * its own x values, so no two blocks in a test overlap.
 */
package fr.quariria.np.chisel.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.quariria.np.core.channel.customblock.CustomBlockChannelData;
import fr.quariria.np.core.channel.customblock.CustomBlockData;
import fr.quariria.np.core.channel.customblock.CustomBlockOperation;
import fr.quariria.np.core.channel.customblock.CustomBlockType;
import fr.quariria.np.core.chisel.ChiselType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubPlayer;
import stubs.StubWorld;

class ChiselBlockTest extends ChiselTestBase {

    /**
     * Puts a single chiselled item of the type in the main hand and places it at x, 64, 0.
     */
    Block placed(StubPlayer player, ChiselType type, int x) {
        player.getInventory().setItemInMainHand(chiselled(type, 1));
        Block block = block(x, 64, 0);
        player.place(block);
        return block;
    }

    @Test
    void placingAChiselledBlockRecordsItAndTellsModdedPlayers() {
        // Mona completes the mod handshake before anything is placed, so the batch sent by the
        // placement can reach her.
        StubPlayer modded = moddedPlayer("Mona");
        StubPlayer alice = holding("Alice", null);
        Block block = placed(alice, ChiselType.ARRAY_STONE, 5);
        // The world holds plain stone, and the chisel type lives only in the custom-block data.
        assertEquals(Material.STONE, block.getType());
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), chiselTypeAt(block));

        CustomBlockChannelData sent = new CustomBlockChannelData();
        // Decodes Mona's last plugin message. Its first entry must be an ADD at 5, 64, 0 with the
        // type chisel / ARRAY_STONE.
        sent.deserialize(modded.getPluginMessages().getLast());
        CustomBlockData add = sent.getCustomBlockData().getFirst();
        assertEquals(List.of(CustomBlockOperation.ADD, 5, 64, 0, new CustomBlockType("chisel", "ARRAY_STONE")),
                List.of(add.getOperation(), add.getX(), add.getY(), add.getZ(), add.getType()));
        // Alice never sent the handshake, so she receives no batches.
        assertTrue(alice.getPluginMessages().isEmpty());

        // A plain block of a carrier records nothing.
        alice.getInventory().setItemInMainHand(new ItemStack(Material.STONE));
        alice.place(block(6, 64, 0));
        assertEquals(Optional.empty(), chiselTypeAt(block(6, 64, 0)));
    }

    @Test
    void breakingDropsTheChiselledItemAndForgetsTheBlock() {
        StubPlayer alice = holding("Alice", null);
        Block block = placed(alice, ChiselType.ARRAY_STONE, 5);
        alice.getInventory().setItemInMainHand(new ItemStack(Material.IRON_PICKAXE));
        alice.breakBlock(block);
        StubWorld world = (StubWorld) block.getWorld();
        assertEquals(List.of(chiselled(ChiselType.ARRAY_STONE, 1)), world.getDroppedItems());
        assertEquals(Optional.empty(), chiselTypeAt(block));
        // Block 5, 64, 0 lies in chunk 0, 0, because 5 divided by 16 rounds down to 0. Once that
        // chunk has no recorded blocks, its file is removed.
        assertFalse(Files.exists(Path.of("plugins/QuaririaProject/CustomBlock/world_0_0.yml")), "an emptied chunk keeps no file");

        // In creative, or without the right tool, nothing drops.
        Block second = placed(alice, ChiselType.BRAID_STONE, 6);
        // An empty hand breaks the second block without a drop.
        alice.getInventory().setItemInMainHand(null);
        alice.breakBlock(second);
        alice.setGameMode(GameMode.CREATIVE);
        alice.getInventory().setItemInMainHand(new ItemStack(Material.IRON_PICKAXE));
        // A creative player with a pickaxe also gets no drop, so the only drop is the one from the
        // first break.
        alice.breakBlock(placed(alice, ChiselType.BRAID_STONE, 7));
        assertEquals(1, world.getDroppedItems().size());
        // The record is still removed even though nothing dropped.
        assertEquals(Optional.empty(), chiselTypeAt(second));
    }

    @Test
    void explosionsForgetTheChiselledBlocksTheyBreak() {
        StubPlayer alice = holding("Alice", null);
        Block first = placed(alice, ChiselType.ARRAY_STONE, 5);
        Block second = placed(alice, ChiselType.ARRAY_STONE, 6);
        Block kept = placed(alice, ChiselType.ARRAY_STONE, 7);
        // Each kind of explosion lists only some of the blocks. The plain block at 9 has no
        // record, and kept at 7 is in neither list, so its record must remain.
        Bukkit.getPluginManager().callEvent(new EntityExplodeEvent(alice, first.getLocation(), List.of(first, block(9, 64, 0))));
        Bukkit.getPluginManager().callEvent(new BlockExplodeEvent(block(8, 64, 0), List.of(second)));
        assertEquals(Optional.empty(), chiselTypeAt(first));
        assertEquals(Optional.empty(), chiselTypeAt(second));
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), chiselTypeAt(kept));
    }

    @Test
    void pistonsDoNotMoveChiselledBlocks() {
        Block chiselled = placed(holding("Alice", null), ChiselType.ARRAY_STONE, 5);
        Block plain = block(6, 64, 0);
        plain.setType(Material.STONE);
        // Only the push moves a chiselled block, so it alone is cancelled. The pull moves only
        // plain stone and goes ahead.
        BlockPistonExtendEvent push = new BlockPistonExtendEvent(block(4, 64, 0), List.of(plain, chiselled));
        BlockPistonRetractEvent pull = new BlockPistonRetractEvent(block(7, 64, 0), List.of(plain));
        Bukkit.getPluginManager().callEvent(push);
        Bukkit.getPluginManager().callEvent(pull);
        assertTrue(push.isCancelled());
        assertFalse(pull.isCancelled());
    }

    @Test
    void pickingAChiselledBlockFindsItsStackOrGivesOneInCreative() {
        StubPlayer alice = holding("Alice", null);
        Block block = placed(alice, ChiselType.ARRAY_STONE, 5);
        // The plain stone in slot 0 lacks the chisel tag and is skipped. The chiselled stack of 2
        // in slot 20 ends up in the main hand.
        alice.getInventory().setItem(0, new ItemStack(Material.STONE, 3));
        alice.getInventory().setItem(20, chiselled(ChiselType.ARRAY_STONE, 2));
        alice.pickBlock(block);
        assertEquals(chiselled(ChiselType.ARRAY_STONE, 2), alice.getInventory().getItemInMainHand());

        StubPlayer bob = holding("Bob", null);
        // Bob owns no matching stack. In creative he gets a new single item in his held slot 4,
        // and the held slot stays 4.
        bob.setGameMode(GameMode.CREATIVE);
        bob.getInventory().setHeldItemSlot(4);
        bob.pickBlock(block);
        assertEquals(chiselled(ChiselType.ARRAY_STONE, 1), bob.getInventory().getItem(4));
        assertEquals(4, bob.getInventory().getHeldItemSlot());
    }

    @Test
    void onlyKnownTypesOfTheChiselNamespaceAreChiselTypes() {
        // Only the chisel namespace with a known name maps to a type. Another namespace, an
        // unknown name or null all give empty.
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), ChiselType.from(ChiselType.ARRAY_STONE.toCustomBlockType()));
        assertEquals(Optional.empty(), ChiselType.from(new CustomBlockType("farmland", "ARRAY_STONE")));
        assertEquals(Optional.empty(), ChiselType.from(new CustomBlockType("chisel", "NOTHING")));
        assertEquals(Optional.empty(), ChiselType.from(null));
    }

    @Test
    void chiselledBlocksAreKeptAcrossARestart() throws IOException {
        Block block = placed(holding("Alice", null), ChiselType.ARRAY_STONE, 5);
        // The server restarts with start, not startFresh, so the saved chunk files are read back.
        // The server field is reassigned, so block() queries the new server.
        server.stop();
        server = ExampleServer.start();
        assertEquals(Optional.of(ChiselType.ARRAY_STONE), chiselTypeAt(block(5, 64, 0)));
    }
}
