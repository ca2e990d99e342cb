package fr.quariria.np.chisel.plugin;

import fr.quariria.core.plugin.NPCorePlugin;
import fr.quariria.core.plugin.customblock.CustomBlockManager;
import fr.quariria.np.chisel.plugin.utils.ChiselItems;
import fr.quariria.np.chisel.plugin.utils.ChiselToolItems;
import fr.quariria.np.core.channel.ChannelEnum;
import fr.quariria.np.core.channel.customblock.CustomBlockData;
import fr.quariria.np.core.channel.mod.ModChannelData;
import fr.quariria.np.core.chisel.ChiselType;

import java.io.IOException;
import java.util.Locale;
import java.util.Optional;

import org.bukkit.block.Block;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;

import stubs.ExampleServer;
import stubs.StubCommandSender;
import stubs.StubPlayer;
import stubs.StubServer;

/**
 * What the chisel tests share: a fresh server, a player holding the chisel tool or a chiselled
 * block, the custom-block data of a block and the names of items.
 */
abstract class ChiselTestBase {

    StubServer server;

    @BeforeEach
    void start() throws IOException {
        server = ExampleServer.startFresh();
    }

    StubPlayer holding(String name, ItemStack item) {
        StubPlayer player = server.getPlayerExact(name) != null ? server.getPlayerExact(name) : server.join(name, Locale.US);
        player.getInventory().setItemInMainHand(item);
        return player;
    }

    /**
     * The player opens the chisel screen with a tool in hand and puts the stack in its input slot.
     */
    StubPlayer chiselScreenWith(String name, ItemStack input) {
        StubPlayer player = holding(name, ChiselToolItems.create(null));
        player.rightClick(block(0, 64, 0));
        player.setItemOnCursor(input);
        player.click(49, ClickType.LEFT);
        return player;
    }

    /**
     * A client that runs the mod: it sent the handshake and is now sent custom-block batches.
     */
    StubPlayer moddedPlayer(String name) {
        StubPlayer player = server.join(name, Locale.US);
        ModChannelData hello = new ModChannelData();
        hello.setModded(true);
        hello.setVersion(NPCorePlugin.getConfigCore().getModVersion());
        player.sendToServer(ChannelEnum.MOD.getPath(), hello.serialize());
        return player;
    }

    Block block(int x, int y, int z) {
        return server.getWorld("world").getBlockAt(x, y, z);
    }

    static ItemStack chiselled(ChiselType type, int amount) {
        ItemStack item = ChiselItems.create(type);
        item.setAmount(amount);
        return item;
    }

    static Optional<ChiselType> chiselTypeAt(Block block) {
        return CustomBlockManager.getCustomBlockDataAt(block.getChunk(), block.getX(), block.getY(), block.getZ())
                .map(CustomBlockData::getType)
                .flatMap(ChiselType::from);
    }

    static String name(ItemStack item) {
        return StubCommandSender.plain(item.getItemMeta().displayName());
    }
}
