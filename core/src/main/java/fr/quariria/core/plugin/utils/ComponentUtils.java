/*
 * Builds translated text for players and other command senders. translateList fetches the plain
 * translation in the locale chosen by resolveLocale, substitutes {name} placeholders, and splits
 * the result on newlines. It turns each line into a translatable component that uses the line as
 * its fallback. translate joins those components with newline components, and the other overloads
 * fill in a null player or an empty argument map.
 */
package fr.quariria.core.plugin.utils;

import fr.quariria.np.core.utils.I18nHelper;
import fr.quariria.core.plugin.NPCorePlugin;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.ComponentLike;
import net.kyori.adventure.text.minimessage.translation.Argument;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ComponentUtils {

    public static List<Component> translateList(String key, Player playerViewer, Map<String, Component> args) {
        ComponentLike[] arguments = args.entrySet().stream()
                .map(entry -> Argument.component(entry.getKey(), entry.getValue()))
                .toArray(ComponentLike[]::new);

        // The fallback already has its placeholders replaced as plain text, while the same
        // arguments are also attached as components to each translatable line.
        String fallback = translateString(key, resolveLocale(playerViewer), args);

        // The -1 limit keeps trailing empty lines: text a\nb\n splits into a, b and an empty
        // string, giving keys key.0, key.1 and key.2.
        String[] lines = fallback.split("\n", -1);

        return IntStream.range(0, lines.length)
                .<Component>mapToObj(i -> Component.translatable(key + "." + i, lines[i], arguments))
                .toList();
    }

    public static Locale resolveLocale(Player playerViewer) {
        // The player's locale is used only when dynamic language is on, a player is given and
        // I18nHelper knows that language; otherwise the configured server locale is used.
        if (NPCorePlugin.getConfigCore().isDynamicLanguage() && playerViewer != null && I18nHelper.existingLanguage(playerViewer.locale()))
            return playerViewer.locale();
        return NPCorePlugin.getConfigCore().getLocale();
    }

    public static Component translate(String key, Player playerViewer, Map<String, Component> args) {
        Component component = Component.empty();
        List<Component> list = translateList(key, playerViewer, args);
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                // A newline component goes between lines, with none before the first line or after
                // the last.
                component = component.append(Component.newline());
            }
            component = component.append(list.get(i));
        }
        return component;
    }

    public static Component translate(String key, Player playerViewer) {
        return translate(key, playerViewer, Map.of());
    }

    public static Component translate(String key, CommandSender commandSender) {
        // Non-player senders such as the console get the configured locale by way of a null
        // player.
        if (commandSender instanceof Player player) return translate(key, player);
        return translate(key, (Player) null);
    }

    public static Component translate(String key, Map<String, Component> args) {
        return translate(key, (Player) null, args);
    }

    public static String translateString(String key, Map<String, Component> args) {
        return PlainTextComponentSerializer.plainText().serialize(translate(key, args));
    }

    public static String translateString(String key, CommandSender commandSender) {
        return PlainTextComponentSerializer.plainText().serialize(translate(key, commandSender));
    }

    public static String translateString(String key, Locale locale) {
        return  translateString(key, locale, Map.of());
    }

    public static String translateString(String key, Locale locale, Map<String, Component> args) {
        String text = I18nHelper.translate(key, locale);
        for (Map.Entry<String, Component> entry : args.entrySet()) {
            // Each {key} occurrence is replaced by the plain text of its component; for example,
            // "{count} items" with count bound to the text 3 becomes "3 items". Placeholders with
            // no matching argument stay as written.
            text = text.replace("{" + entry.getKey() + "}", PlainTextComponentSerializer.plainText().serialize(entry.getValue()));
        }
        return text;
    }

    public static Component getIcon(boolean success, Player playerViewer) {
        // The flag picks the key suffix: success when true, cross when false.
        return ComponentUtils.translate("quariria-project.plugin-core.icon."+(success ? "success" : "cross"), playerViewer);
    }
}
