package fr.quariria.pluginCore.command;

import lombok.Getter;

@Getter
public class ArgumentsCommand {

    private final String name;
    private final ArgumentsCommandType type;
    /**
     * Picks tab suggestions: Player gives online names, Integer or Long gives numbers.
     */
    private final Class<?> commandClass;

    public ArgumentsCommand(String name, ArgumentsCommandType type, Class<?> commandClass) {
        this.name = name;
        this.type = type;
        this.commandClass = commandClass;
    }
}
