/*
 * A test plug-in built on the core that registers "nptest" subcommands, a one-button menu, an item
 * config and a data type with its manager. The enable step sends every subcommand through one
 * helper, which wraps it in an anonymous AbstractCommand whose execute switches on the captured
 * subcommand name. "greet" answers with a translated message, "menu" opens a TestMenu, and the
 * rest echo "ran <name>". The constructor stores the instance in INSTANCE, which the Items enum
 * hands out through its plugin supplier.
 */
package fr.quariria.core.plugin;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.command.CommandRegister;
import fr.quariria.core.plugin.data.AbstractManager;
import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.AbstractInventoryData;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A plug-in of the tests, built on the core like the project's plug-ins: commands, a GUI, a data
 * manager and translations (en, fr; the French file also holds the core message the configured-language test reads).
 */
public class TestPlugin extends AbstractProjectPlugin {

    /**
     * The constructor sets this and the Items supplier reads it only when called, so it gives null
     * before any TestPlugin is built and the latest instance after.
     */
    public static TestPlugin INSTANCE;

    public TestPlugin() {
        super(TestPlugin.class);
        INSTANCE = this;
    }

    @Override
    protected void enable() {
        // Four plain subcommands with no arguments and no permission, open to any sender; each one
        // reaches the default branch and answers "ran a", "ran b" and so on.
        List.of("a", "b", "c", "d").forEach(sub -> register(sub, List.of(), null, AllowSender.ALL));
        // One required String argument; the completer filters the two names by prefix, so a typed
        // "B" suggests only Bea and an empty string suggests both.
        register("greet", List.of(new ArgumentsCommand("name", ArgumentsCommandType.REQUIRED, String.class,
                typed -> List.of("Alex", "Bea").stream().filter(name -> name.startsWith(typed)).toList())), null, AllowSender.PLAYER);
        // The only subcommand that needs a permission, test.secret.
        register("secret", List.of(), "test.secret", AllowSender.ALL);
        register("menu", List.of(), null, AllowSender.PLAYER);
    }

    /**
     * Registers sub under the "nptest" label, owned by this plug-in; the anonymous command
     * captures sub, and execute picks its branch from it.
     */
    private void register(String sub, List<ArgumentsCommand> arguments, String permission, AllowSender allowSender) {
        CommandRegister.registerCommand(new AbstractCommand("nptest", List.of(sub), arguments, permission, allowSender) {
            @Override
            public boolean execute(CommandSender sender, Command command, String label, String[] args) {
                switch (sub) {
                    // For "nptest greet Ana" the test expects "Hello Ana", so args[0] is the
                    // subcommand and args[1] fills the name placeholder; the Player cast depends
                    // on greet being registered for players only.
                    case "greet" -> PlatformUtils.send(sender, ComponentUtils.translate("quariria-project.test.hello",
                            (Player) sender, Map.of("name", Component.text(args[1]))));
                    // A new menu with drag off is built for this player, and the built inventory
                    // is passed to openInventory through bukkitSync.
                    case "menu" -> new TestMenu(false).getInventory((Player) sender).bukkitSync(((Player) sender)::openInventory);
                    default -> sender.sendMessage("ran " + sub);
                }
                // Every branch returns true, including the default echo.
                return true;
            }
        }, this);
    }

    @Override
    public String getPluginName() {
        return "test";
    }

    @Override
    public Optional<String> getModVersion() {
        return Optional.empty();
    }

    @Override
    protected Map<Items, InventoryItemConfig> getInventoryItemConfig() {
        // BUTTON is the only configured item, set to stone; the menu reads it back by this key.
        return Map.of(Items.BUTTON, new InventoryItemConfig().setMaterial(Material.STONE));
    }

    public enum Items implements PluginConfigType {
        BUTTON;

        @Override
        public Supplier<AbstractProjectPlugin> getPlugin() {
            // The supplier is resolved at each call rather than stored, so it follows whatever
            // INSTANCE holds at that moment.
            return () -> INSTANCE;
        }

        @Override
        public String getId() {
            return "button";
        }
    }

    /**
     * Slot 0 a button whose click is answered, slot 1 static glass, the rest free.
     */
    public static class TestMenu extends AbstractInventory<AbstractInventoryData> {

        /**
         * Set once by the constructor and returned as is by isDragAllowed.
         */
        private final boolean dragAllowed;

        public TestMenu(boolean dragAllowed) {
            // The size of 9 matches the 9-slot inventory that buildInventory creates; the empty
            // braces make an anonymous subclass with no members of its own.
            super(new AbstractInventoryData(9) {
            });
            this.dragAllowed = dragAllowed;
        }

        @Override
        protected void registerEvent() {
            // Only raw slot 0, the button in the top inventory, matches; the click is cancelled so
            // the item stays in place, and the clicker gets "button".
            clickActions.put(event -> event.getRawSlot() == 0, event -> {
                event.setCancelled(true);
                event.getWhoClicked().sendMessage("button");
            });
        }

        @Override
        public boolean isDragAllowed() {
            return dragAllowed;
        }

        @Override
        public Inventory buildInventory(Player playerViewer) {
            Inventory inventory = PlatformUtils.createInventory(null, 9, Component.text("menu"));
            // The button is read from the BUTTON config with no meta changes and empty placeholder
            // maps; slots 2 to 8 stay empty.
            inventory.setItem(0, InventoryItemConfigManager.getItem(Items.BUTTON, meta -> { }, playerViewer, Map.of(), Map.of()));
            inventory.setItem(1, CoreItems.getBlackGlass());
            return inventory;
        }
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class Note extends AbstractModuleData<String> {
        /**
         * Lombok writes chained setters that return the note, and the fields start as an empty
         * string and an empty list.
         */
        private String text = "";
        private List<String> tags = new ArrayList<>();
        private ItemStack item;
    }

    public static class NoteManager extends AbstractManager<Note, String> {

        public NoteManager(String path, boolean isDirectory) {
            // The path and the directory flag are passed through unchanged, with Note::new as the
            // factory for new entries.
            super(path, isDirectory, Note::new);
        }

        @Override
        public Class<Note> getChildClass() {
            return Note.class;
        }
    }
}
