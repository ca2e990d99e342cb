package fr.quariria.core.plugin.command;

import java.util.List;
import java.util.function.Function;

import lombok.Getter;

@Getter
public class ArgumentsCommand {

    private final String name;
    private final ArgumentsCommandType type;
    /**
     * Picks tab suggestions: Player gives online names, Integer or Long gives numbers.
     */
    private final Class<?> commandClass;
    /**
     * Tab suggestions for the text typed so far, already filtered by it; null falls back to the
     * commandClass suggestions.
     */
    private final Function<String, List<String>> completer;

    public ArgumentsCommand(String name, ArgumentsCommandType type, Class<?> commandClass) {
        this(name, type, commandClass, null);
    }

    public ArgumentsCommand(String name, ArgumentsCommandType type, Class<?> commandClass, Function<String, List<String>> completer) {
        this.name = name;
        this.type = type;
        this.commandClass = commandClass;
        this.completer = completer;
    }
}
