// Stand-in for the Paper API (stubs/): a player with plain state (a living entity whose equipment is
// its inventory), what it was shown (titles, boss bars, sounds), and the actions a client takes
// (clicks, drags, chat, typed commands, moves, plugin messages) fired as the server would fire them.
package stubs;

import com.comphenix.protocol.events.PacketContainer;

import io.papermc.paper.event.player.AsyncChatEvent;
import io.papermc.paper.event.player.PlayerPickBlockEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class StubPlayer extends StubLivingEntity implements Player {

    private final String name;
    private final Locale locale;
    private final StubPlayerInventory inventory = new StubPlayerInventory();
    private final StubInventory crafting = new StubInventory(null, 5, null);
    private final List<byte[]> pluginMessages = new CopyOnWriteArrayList<>();
    private final List<Sound> sounds = new CopyOnWriteArrayList<>();
    private final List<Component> chatLines = new CopyOnWriteArrayList<>();
    private final List<PacketContainer> packets = new CopyOnWriteArrayList<>();
    private final List<String> namedSounds = new CopyOnWriteArrayList<>();
    private final List<String> titles = new CopyOnWriteArrayList<>();
    private final Set<BossBar> bossBars = new CopyOnWriteArraySet<>();
    private StubInventoryView view;
    private ItemStack cursor;
    private int level;
    private float exp;
    private int foodLevel = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Scoreboard scoreboard;
    private boolean online;

    public StubPlayer(StubServer server, UUID uuid, String name, Locale locale, Location location) {
        super(server, uuid, EntityType.PLAYER, location);
        this.name = name;
        this.locale = locale;
        this.view = new StubInventoryView(crafting, inventory, this);
    }

    void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public Locale locale() {
        return locale;
    }

    @Override
    public boolean isValid() {
        return online && super.isValid();
    }

    /**
     * Fires PlayerTeleportEvent (cause PLUGIN); a cancelled teleport does not move the player.
     */
    @Override
    public boolean teleport(Location location) {
        return teleport(location, PlayerTeleportEvent.TeleportCause.PLUGIN);
    }

    public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), location.clone(), cause);
        server.getPluginManager().callEvent(event);
        return !event.isCancelled() && super.teleport(location);
    }

    /**
     * The player walks to the location: PlayerMoveEvent, then the move unless a listener cancelled
     * it.
     */
    public void move(Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to.clone());
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            super.teleport(to);
        }
        server.settle();
    }

    /**
     * Fires PlayerDeathEvent with the inventory as drops; the player stays dead.
     */
    @Override
    protected void die() {
        dead = true;
        server.getPluginManager().callEvent(new PlayerDeathEvent(this,
                new ArrayList<>(Arrays.stream(inventory.getContents()).filter(Objects::nonNull).toList()), 0));
    }

    @Override
    public StubPlayerInventory getEquipment() {
        return inventory;
    }

    @Override
    public float getExp() {
        return exp;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        this.gameMode = mode;
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard != null ? scoreboard : Bukkit.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public void showTitle(Title title) {
        String text = plain(title.title()) + (title.subtitle().equals(Component.empty()) ? "" : " / " + plain(title.subtitle()));
        titles.add(text);
        System.out.println("[title to " + name + "] " + text);
    }

    /**
     * The titles shown so far, as plain "title / subtitle" text.
     */
    public List<String> getTitles() {
        return titles;
    }

    @Override
    public void showBossBar(BossBar bar) {
        bossBars.add(bar);
    }

    @Override
    public void hideBossBar(BossBar bar) {
        bossBars.remove(bar);
    }

    /**
     * The adventure boss bars shown now.
     */
    public Set<BossBar> getBossBars() {
        return bossBars;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public StubPlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void updateInventory() {
    }

    @Override
    public void kick(Component reason) {
        System.out.println("[kick " + name + "] " + plain(reason));
        server.quit(this);
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        pluginMessages.add(message);
    }

    /**
     * What plug-ins sent this client over plugin channels, in order.
     */
    public List<byte[]> getPluginMessages() {
        return pluginMessages;
    }

    /**
     * The client sends a plugin message to the server.
     */
    public void sendToServer(String channel, byte[] message) {
        server.getMessenger().dispatchIncomingMessage(this, channel, message);
        server.settle();
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        System.out.println("[sound to " + name + "] " + sound);
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    void receivePacket(PacketContainer packet) {
        packets.add(packet);
        System.out.println("[packet to " + name + "] " + packet.getType());
    }

    /**
     * What plug-ins sent this client through ProtocolLib, in order.
     */
    public List<PacketContainer> getPackets() {
        return packets;
    }

    /**
     * The player right-clicks the block: PlayerInteractEvent.
     */
    public void rightClick(Block block) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, block));
        server.settle();
    }

    /**
     * The player places the block held in the main hand there: the block is set, then
     * BlockPlaceEvent; a cancel puts the old block back, else one item is used up (not in creative).
     */
    public void place(Block block) {
        ItemStack hand = inventory.getItemInMainHand();
        Material before = block.getType();
        block.setType(hand.getType());
        BlockPlaceEvent event = new BlockPlaceEvent(block, hand.clone(), this);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            block.setType(before);
        } else if (gameMode != GameMode.CREATIVE) {
            hand.setAmount(hand.getAmount() - 1);
            inventory.setItemInMainHand(hand);
        }
        server.settle();
    }

    /**
     * The player breaks the block: BlockBreakEvent; unless cancelled the block becomes air and,
     * outside creative, drops itself when the held item suits it and the event keeps the drops.
     */
    public void breakBlock(Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            if (event.isDropItems() && gameMode != GameMode.CREATIVE && block.isPreferredTool(inventory.getItemInMainHand())) {
                block.getWorld().dropItemNaturally(block.getLocation().add(0.5, 0.5, 0.5), new ItemStack(block.getType()));
            }
            block.setType(Material.AIR);
        }
        server.settle();
    }

    /**
     * The player picks the block (middle click): the first stack of its material is the source
     * (-1: none), the target is that slot when in the hotbar, else the held one. Unless cancelled
     * the source stack moves to the target (a creative player without one gets a new stack) and
     * the target is held.
     */
    public void pickBlock(Block block) {
        int source = -1;
        for (int slot = 0; slot < 36 && source < 0; slot++) {
            ItemStack item = inventory.getItem(slot);
            source = item != null && item.getType() == block.getType() ? slot : -1;
        }
        int target = source >= 0 && source < 9 ? source : inventory.getHeldItemSlot();
        PlayerPickBlockEvent event = new PlayerPickBlockEvent(this, block, target, source);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            if (event.getSourceSlot() >= 0) {
                ItemStack picked = inventory.getItem(event.getSourceSlot());
                inventory.setItem(event.getSourceSlot(), inventory.getItem(event.getTargetSlot()));
                inventory.setItem(event.getTargetSlot(), picked);
            } else if (gameMode == GameMode.CREATIVE) {
                inventory.setItem(event.getTargetSlot(), new ItemStack(block.getType()));
            }
            inventory.setHeldItemSlot(event.getTargetSlot());
        }
        server.settle();
    }

    @Override
    public void playSound(Location location, String sound, float volume, float pitch) {
        namedSounds.add(sound);
        System.out.println("[sound to " + name + "] " + sound);
    }

    /**
     * The sounds played by key, in order.
     */
    public List<String> getNamedSounds() {
        return namedSounds;
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    /**
     * The player types "/command": PlayerCommandPreprocessEvent first, then the command unless
     * a listener cancelled it.
     */
    public void command(String commandLine) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, "/" + commandLine);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            server.dispatchCommand(this, event.getMessage().substring(1));
        }
        server.settle();
    }

    @Override
    public void sendMessage(Component message) {
        chatLines.add(message);
        super.sendMessage(message);
    }

    /**
     * The player clicks the latest chat line holding that text whose click runs a command: the
     * command is sent as if typed.
     */
    public void clickChat(String text) {
        for (int i = chatLines.size() - 1; i >= 0; i--) {
            ClickEvent click = chatLines.get(i).clickEvent();
            if (click != null && click.action() == ClickEvent.Action.RUN_COMMAND && plain(chatLines.get(i)).contains(text)) {
                command(click.value().substring(1));
                return;
            }
        }
        throw new IllegalArgumentException("no chat button " + text);
    }

    /**
     * The player says a line in chat: AsyncChatEvent, fired off the main thread.
     */
    public void chat(String message) {
        server.getScheduler().runAsyncAndWait(() -> {
            AsyncChatEvent event = new AsyncChatEvent(this, Component.text(message));
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                server.getOnlinePlayers().forEach(player -> player.sendMessage("<" + name + "> " + message));
            }
        });
        server.settle();
    }

    @Override
    public InventoryView getOpenInventory() {
        return view;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        if (view.getTopInventory() != crafting) {
            closeInventory();
        }
        view = new StubInventoryView(inventory, this.inventory, this);
        inventory.getViewers().add(this);
        return view;
    }

    @Override
    public void closeInventory() {
        if (view.getTopInventory() == crafting) {
            return;
        }
        server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        view.getTopInventory().getViewers().remove(this);
        view = new StubInventoryView(crafting, inventory, this);
        if (cursor != null) {
            inventory.addItem(cursor);
            cursor = null;
        }
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    /**
     * Clicks a raw slot of the open view; unless a listener cancels it, the item moves as in the
     * game: left takes or puts the cursor stack, right takes half or puts one, shift sends the
     * stack to the other inventory.
     */
    public void click(int rawSlot, ClickType click) {
        StubInventoryView clickedView = view;
        InventoryClickEvent event = new InventoryClickEvent(clickedView, rawSlot, click);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled() && view == clickedView) {
            moveItems(clickedView, rawSlot, click);
        }
        server.settle();
    }

    private void moveItems(StubInventoryView clickedView, int rawSlot, ClickType click) {
        Inventory clicked = clickedView.getInventory(rawSlot);
        int slot = clickedView.convertSlot(rawSlot);
        ItemStack current = clicked.getItem(slot);
        if (click.isShiftClick()) {
            if (current != null) {
                Inventory other = clicked == clickedView.getTopInventory() ? inventory : clickedView.getTopInventory();
                Map<Integer, ItemStack> rest = other.addItem(current);
                clicked.setItem(slot, rest.isEmpty() ? null : rest.get(0));
            }
        } else if (cursor == null) {
            if (current != null && click.isRightClick()) {
                cursor = current.clone();
                cursor.setAmount((current.getAmount() + 1) / 2);
                current.setAmount(current.getAmount() - cursor.getAmount());
                clicked.setItem(slot, current);
            } else {
                cursor = current;
                clicked.setItem(slot, null);
            }
        } else if (current == null || current.isSimilar(cursor)) {
            int have = current == null ? 0 : current.getAmount();
            int moved = Math.min(click.isRightClick() ? 1 : cursor.getAmount(), cursor.getMaxStackSize() - have);
            ItemStack placed = cursor.clone();
            placed.setAmount(have + moved);
            clicked.setItem(slot, placed);
            cursor.setAmount(cursor.getAmount() - moved);
            cursor = cursor.getAmount() > 0 ? cursor : null;
        } else {
            clicked.setItem(slot, cursor);
            cursor = current;
        }
    }

    /**
     * Spreads the cursor stack evenly over the raw slots, through InventoryDragEvent.
     */
    public void drag(int... rawSlots) {
        if (cursor == null || rawSlots.length == 0) {
            return;
        }
        int each = cursor.getAmount() / rawSlots.length;
        Map<Integer, ItemStack> added = new HashMap<>();
        for (int rawSlot : rawSlots) {
            ItemStack part = cursor.clone();
            part.setAmount(each);
            added.put(rawSlot, part);
        }
        StubInventoryView draggedView = view;
        InventoryDragEvent event = new InventoryDragEvent(draggedView, added);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            added.forEach((rawSlot, item) -> draggedView.getInventory(rawSlot).setItem(draggedView.convertSlot(rawSlot), item));
            cursor.setAmount(cursor.getAmount() - each * rawSlots.length);
            cursor = cursor.getAmount() > 0 ? cursor : null;
        }
        server.settle();
    }

    public void setItemOnCursor(ItemStack item) {
        this.cursor = item;
    }
}
