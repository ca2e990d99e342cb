/*
 * Keeps one static MainCommand per main command name; the first registration creates it and binds
 * it as executor and tab completer, and later ones only append their command.
 */
package fr.quariria.core.plugin.command;

import fr.quariria.core.plugin.AbstractProjectPlugin;

import java.util.HashMap;
import java.util.Map;

public class CommandRegister {

    private final static Map<String, MainCommand> commands = new HashMap<>();

    public static void registerCommand(AbstractCommand command, AbstractProjectPlugin projectPlugin) {
        // The plugin given first fixes that MainCommand's prefix and translation namespace for
        // every later command under the same name.
        MainCommand mainCommand = commands.computeIfAbsent(command.getMainCommand(), k -> {
            MainCommand mc = new MainCommand(projectPlugin);
            projectPlugin.getCommand(command.getMainCommand()).setExecutor(mc);
            projectPlugin.getCommand(command.getMainCommand()).setTabCompleter(mc);
            return mc;
        });

        mainCommand.getCommands().add(command);
    }

}
