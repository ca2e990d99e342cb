/*
 * Holds one command's main word, required sub-command words, declared arguments, optional
 * permission and allowed senders; MainCommand picks it with isMe, checks getPermission and
 * getRequiredArgs, then calls execute.
 */
package fr.quariria.core.plugin.command;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import lombok.Getter;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

@Getter
public abstract class AbstractCommand {

    private final String mainCommand;
    private final List<String> subCommands;
    private final List<ArgumentsCommand> argumentsCommands;
    private final String permission;
    private final AllowSender allowSender;

    public AbstractCommand(String mainCommand, List<String> subCommands, List<ArgumentsCommand> argumentsCommands, String permission, AllowSender allowSender) {
        this.mainCommand = mainCommand;
        this.subCommands = subCommands;
        this.argumentsCommands = argumentsCommands;
        this.permission = permission;
        this.allowSender = allowSender;
    }

    public abstract boolean execute(CommandSender sender, Command command, String label, String[] args);

    /**
     * Compares main plus the sub-commands with main plus as many leading args: subs [give, item]
     * match args [give, item, Steve] but not [give]; with no subs every args list matches.
     */
    public boolean isMe(String mainCommand, String[] args) {
        List<String> argList = Arrays.asList(args).subList(0, Math.min(subCommands.size(), args.length));
        return (this.mainCommand + String.join(" ", subCommands)).equals(mainCommand + String.join(" ", argList));
    }

    /**
     * Counts sub-command words plus REQUIRED arguments, since args still holds the sub-commands:
     * subs [give] with one required argument give 2.
     */
    public int getRequiredArgs() {
        return Math.toIntExact(getSubCommands().size() + getArgumentsCommands().stream()
                .filter(argumentsCommand -> argumentsCommand.getType().equals(ArgumentsCommandType.REQUIRED))
                .count());
    }

    public Optional<String> getPermission() {
        return Optional.ofNullable(permission);
    }
}
