/*
 * Dispatches one command to the AbstractCommand instances registered under it and serves its tab
 * completion. onCommand sends "help", or an empty call that nothing matches, to a paginated help
 * list. Otherwise it picks the first command whose isMe matches and checks permission, sender kind
 * and argument count before calling execute. The help list shows five permitted commands per page
 * between a header and a footer built through PaginationUtils. onTabComplete suggests sub-command
 * words and argument values from the commands the sender may use, plus "help".
 */
package fr.quariria.core.plugin.command;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.NPCorePlugin;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PaginationUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import lombok.Getter;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Getter
public class MainCommand implements CommandExecutor, TabCompleter {

    /**
     * Parses the § colour codes used by the translated help pattern and the argument markers.
     */
    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacySection();
    private final List<AbstractCommand> commands = new ArrayList<>();
    /**
     * Holds the translated prefix text rather than a plain name; it is passed to PaginationUtils
     * for the header and footer.
     */
    private final String pluginName;
    /**
     * Translation namespace of the owning plugin, used in description keys.
     */
    private final String languageMain;

    /**
     * The prefix is translated once, in the core config locale, not per sender.
     */
    public MainCommand(AbstractProjectPlugin projectPlugin){
        this.languageMain = projectPlugin.getPluginName();
        this.pluginName = ComponentUtils.translateString(
                "quariria-project." + languageMain + ".prefix.color",
                NPCorePlugin.getConfigCore().getLocale()
        );
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Used only for the help list; dispatch below searches every command, so a sender lacking
        // permission gets the permission message instead of unknown-command.
        List<AbstractCommand> allowedCommand = commands.stream()
                .filter(abstractCommand -> abstractCommand.getPermission().isEmpty() || sender.hasPermission(abstractCommand.getPermission().get()))
                .toList();

        // Checked before dispatch, so a first argument of help always opens the list, with args[1]
        // as the page.
        if(args.length > 0 && args[0].equals("help")) {
            return executeHelp(sender, command, label, args, allowedCommand);
        }

        // The first match in registration order wins; a command with no sub-commands matches any
        // arguments, so its place in the list decides which calls reach it.
        Optional<AbstractCommand> abstractCommandOptional = commands.stream()
                .filter(abstractCommand -> abstractCommand.isMe(command.getName(), args))
                .findFirst();

        // A bare main command that nothing matches shows help instead of an error.
        if (abstractCommandOptional.isEmpty() && args.length == 0) {
            return executeHelp(sender, command, label, args, allowedCommand);
        }

        if (abstractCommandOptional.isEmpty()) {
            sender.sendMessage(ComponentUtils.translate("quariria-project.plugin-core.unknow-command", sender));
            return true;
        }

        final AbstractCommand abstractCommand = abstractCommandOptional.get();

        if (abstractCommand.getPermission().isPresent() && !sender.hasPermission(abstractCommand.getPermission().get())) {
            sender.sendMessage(ComponentUtils.translate("quariria-project.plugin-core.permission", sender));
            return true;
        }

        // execute may cast the sender to Player, so a sender the command does not allow stops here.
        boolean isPlayer = sender instanceof Player;
        if ((abstractCommand.getAllowSender() == AllowSender.PLAYER && !isPlayer)
                || (abstractCommand.getAllowSender() == AllowSender.CONSOLE && isPlayer)) {
            sender.sendMessage(ComponentUtils.translate("quariria-project.plugin-core.wrong-sender", sender));
            return true;
        }

        // args still includes the sub-command words: subs [give] with one required argument need
        // two words, so /cmd give is refused and /cmd give Steve passes.
        if (abstractCommand.getRequiredArgs() > args.length) {
            sender.sendMessage(ComponentUtils.translate("quariria-project.plugin-core.missing-arg", sender));
            return true;
        }

        // execute receives the full args, so its own arguments start at index subCommands.size().
        return abstractCommandOptional.get().execute(sender, command, label, args);
    }

    /**
     * The page is not clamped; a page below 1 or above maxPage prints the header and footer with
     * an empty body.
     */
    private boolean executeHelp(CommandSender sender, Command command, String label, String[] args, List<AbstractCommand> allowedCommand) {
        // A non-numeric page falls back to page 1. Five commands per page: 11 commands
        // give 3 pages, none gives 0.
        int page = 1;
        if (args.length > 1) {
            try {
                page = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                page = 1;
            }
        }
        int maxPage = (allowedCommand.size() + 4) / 5;

        String commandPattern = ComponentUtils.translateString("quariria-project.plugin-core.help.pattern", sender);
        String nextText = ComponentUtils.translateString("quariria-project.plugin-core.help.next-icon", sender);
        String nextHover = ComponentUtils.translateString("quariria-project.plugin-core.help.next-hover", sender);
        String previousText = ComponentUtils.translateString("quariria-project.plugin-core.help.previous-icon", sender);
        String previousHover = ComponentUtils.translateString("quariria-project.plugin-core.help.previous-hover", sender);
        String pageText = ComponentUtils.translateString("quariria-project.plugin-core.help.page", sender);
        String separatorChar = ComponentUtils.translateString("quariria-project.plugin-core.help.separator-char", sender);
        String separatorColor = ComponentUtils.translateString("quariria-project.plugin-core.help.separator-color", sender);

        // Header and footer share the arrows and page info and differ only in template; 300 is the
        // width passed through to PaginationUtils.
        Component header = buildFooter(ComponentUtils.translateString("quariria-project.plugin-core.help.header", sender),
                nextText, nextHover, previousText, previousHover, pageText, page, maxPage, command, separatorChar, separatorColor, 300);
        Component footer = buildFooter(ComponentUtils.translateString("quariria-project.plugin-core.help.footer", sender),
                nextText, nextHover, previousText, previousHover, pageText, page, maxPage, command, separatorChar, separatorColor, 300);

        sender.sendMessage(header);
        sendHelpBody(sender, command, commandPattern, page, allowedCommand);
        sender.sendMessage(footer);
        return true;
    }

    private void sendHelpBody(CommandSender sender, Command command, String commandPattern, int page, List<AbstractCommand> allowedCommand) {
        String suggest = ComponentUtils.translateString("quariria-project.plugin-core.help.suggest", sender);
        Component commandComponent = LEGACY.deserialize(commandPattern);
        // Covers indexes (page-1)*5 to page*5-1: with 11 commands, page 2 shows indexes 5 to 9 and
        // page 3 only index 10.
        for (int i = Math.max(0, (page - 1) * 5); i < allowedCommand.size() && i < page * 5; i++) {
            AbstractCommand abstractCommand = allowedCommand.get(i);
            // Sub-command words plus a trailing space, then each argument as gray <name> if
            // required or gray italic (name) if optional.
            Component subComponent = LEGACY.deserialize(String.join(" ", abstractCommand.getSubCommands()) + " ");
            for (ArgumentsCommand argumentsCommand : abstractCommand.getArgumentsCommands()) {
                Component argComponent = switch (argumentsCommand.getType()) {
                    case REQUIRED -> LEGACY.deserialize("§7<" + argumentsCommand.getName() + ">§r ");
                    case OPTIONAL -> LEGACY.deserialize("§7§o(" + argumentsCommand.getName() + ")§r ");
                };
                subComponent = subComponent.append(argComponent);
            }

            // A copy is needed because the lambdas below require an effectively final variable,
            // and subComponent was reassigned in the loop.
            Component finalSubComponent = subComponent;
            // Each replaceText returns a new component, so the shared pattern keeps its
            // placeholders for the next command. The description key uses the sub-commands joined
            // by dots, or the main name when there are none: subs [give, item] give
            // quariria-project.<namespace>.command.give.item.description. Clicking suggests the
            // command with its plain-text argument markers.
            sender.sendMessage(commandComponent
                    .replaceText(b -> b
                            .matchLiteral("{main}")
                            .replacement(abstractCommand.getMainCommand()))
                    .replaceText(b -> b
                            .matchLiteral("{sub}")
                            .replacement(finalSubComponent))
                    .replaceText(b -> b
                            .matchLiteral("{description}")
                            .replacement(ComponentUtils.translate(
                                    "quariria-project." + languageMain + ".command." + (abstractCommand.getSubCommands().isEmpty() ? abstractCommand.getMainCommand() : String.join(".", abstractCommand.getSubCommands())) + ".description",
                                    sender)))
                    .hoverEvent(HoverEvent.showText(Component.text(suggest)))
                    .clickEvent(ClickEvent.suggestCommand("/" + command.getName() + " "
                            + PlainTextComponentSerializer.plainText().serialize(subComponent))));
        }
    }

    /**
     * The next and previous targets are built as help page+1 and help page-1 from the current
     * page.
     */
    public Component buildFooter(
            String template,
            String nextIcon,
            String nextHover,
            String previousIcon,
            String previousHover,
            String pageText,
            int page,
            int maxPage,
            Command command,
            String separatorChar,
            String separatorColor,
            int maxWidth
    ) {
        // The arrows re-enter the help path of onCommand.
        return PaginationUtils.buildFooter(template, nextIcon, nextHover, previousIcon, previousHover, pageText,
                page, maxPage, "/" + command.getName() + " help " + (page + 1), "/" + command.getName() + " help " + (page - 1),
                pluginName, separatorChar, separatorColor, maxWidth);
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        // Each permitted command yields one list; "" marks no suggestion and is filtered out after
        // flattening. The result goes into an ArrayList because toList is unmodifiable, and help
        // is added and sorted below.
        List<String> list = new ArrayList<>(commands.stream()
                .filter(cmd -> cmd.getPermission().isEmpty() || sender.hasPermission(cmd.getPermission().get()))
                .map(abstractCommand -> {
                    // More words than sub-commands: every sub-command must match exactly, and the
                    // last word is completed as an argument value.
                    if (args.length > abstractCommand.getSubCommands().size()){
                        for (int i = 0; i < abstractCommand.getSubCommands().size(); i++) {
                            if (!args[i].equals(abstractCommand.getSubCommands().get(i))) {
                                return List.of("");
                            }
                        }
                        // Position of the word being typed among the declared arguments: subs
                        // [give] with args [give, St] gives 0, the first argument; past the last
                        // declared argument nothing is offered.
                        int argsCommandIndex = args.length - abstractCommand.getSubCommands().size() - 1;
                        return abstractCommand.getArgumentsCommands().size() > argsCommandIndex
                                ? getArgsTabulation(abstractCommand.getArgumentsCommands().get(argsCommandIndex), args[args.length - 1])
                                : List.of("");
                    }
                    // Still inside the sub-commands: earlier words must match exactly and the last
                    // is prefix-matched against the sub-command at its position, so [give, it]
                    // completes item for subs [give, item].
                    for (int i = 0; i < args.length - 1; i++) {
                        if (!args[i].equals(abstractCommand.getSubCommands().get(i))) {
                            return List.of("");
                        }
                    }
                    String subCommand = abstractCommand.getSubCommands().get(args.length - 1);
                    return subCommand.startsWith(args[args.length - 1]) ? List.of(subCommand) : List.of("");
                })
                .flatMap(Collection::stream)
                .filter(s -> !s.isEmpty())
                .toList());
        // help is offered only for the first word.
        if (args.length == 1 && "help".startsWith(args[0])){
            list.add("help");
        }
        list.sort(String::compareToIgnoreCase);
        return list;
    }

    /**
     * The completer gets the typed text as-is; the built-in suggestions below filter by prefix
     * themselves.
     */
    private List<String> getArgsTabulation(ArgumentsCommand argumentsCommand, String currentArg) {
        // An argument's own completer wins over the suggestions picked by its class.
        if (argumentsCommand.getCompleter() != null) {
            return argumentsCommand.getCompleter().apply(currentArg);
        }
        Class<?> commandClass = argumentsCommand.getCommandClass();
        if (commandClass == Player.class) {
            return Bukkit.getOnlinePlayers()
                    .stream()
                    .map(Player::getName)
                    .filter(name -> name.toLowerCase().startsWith(currentArg.toLowerCase()))
                    .toList();
        }
        else if (commandClass == Long.class || commandClass == Integer.class) {
            // Fixed sample values filtered by prefix: typing 1 keeps all three, typing 10 keeps 10
            // and 100.
            return List.of("1", "10", "100").stream()
                    .filter(v -> v.startsWith(currentArg))
                    .toList();
        }
        return Collections.emptyList();
    }

}
