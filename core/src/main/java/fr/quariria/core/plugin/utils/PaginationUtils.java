/*
 * Builds one header or footer line for a paged listing. It deserializes the legacy-formatted
 * arrows, title and page text, then measures their widths with FontUtils. The width left in
 * maxWidth is split evenly into two runs of separator characters. The runs are joined to the
 * arrows, which get hover text and a click command only when their page exists. The four
 * placeholders of the template are then replaced with these components.
 */
package fr.quariria.core.plugin.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public class PaginationUtils {

    /**
     * Section-sign codes are parsed in every part of the line.
     */
    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacySection();

    /**
     * A page header or footer: the template with the page arrows (running nextCommand or
     * previousCommand), the title and the page text, padded with separators to maxWidth.
     */
    public static Component buildFooter(
            String template,
            String nextIcon,
            String nextHover,
            String previousIcon,
            String previousHover,
            String pageText,
            int page,
            int maxPage,
            String nextCommand,
            String previousCommand,
            String title,
            String separatorChar,
            String separatorColor,
            int maxWidth
    ) {

        // On the last page the next arrow is empty, so it adds zero width and nothing clickable.
        Component nextIconComponent = page < maxPage
                ? LEGACY.deserialize(nextIcon)
                : Component.empty();

        // The previous arrow only appears from page 2 on.
        Component previousIconComponent = page > 1
                ? LEGACY.deserialize(previousIcon)
                : Component.empty();


        Component plugin = LEGACY.deserialize(title).style(style -> style.hoverEvent(null).clickEvent(null));

        Component pageComponent = LEGACY.deserialize(pageText)
                .replaceText(b -> b.matchLiteral("{page}").replacement("" + page))
                .replaceText(b -> b.matchLiteral("{max-page}").replacement("" + maxPage))
                .style(style -> style.hoverEvent(null).clickEvent(null));

        int nextIconWidth = FontUtils.getMinecraftWidth(nextIconComponent);
        int prevIconWidth = FontUtils.getMinecraftWidth(previousIconComponent);
        // The title is only measured when the template shows it; otherwise an unused title would
        // shorten the separators.
        int pluginWidth = template.contains("{plugin-name}")
                ? FontUtils.getMinecraftWidth(plugin)
                : 0;
        int pageWidth = template.contains("{component-page}")
                ? FontUtils.getMinecraftWidth(pageComponent)
                : 0;
        int separatorWidth = FontUtils.getMinecraftWidth(LEGACY.deserialize(separatorColor + separatorChar));

        // The separators fill the space left on each side of the content
        int contentWidth = pluginWidth + pageWidth + nextIconWidth + prevIconWidth;
        // Example: maxWidth 200 and content width 80 leave 120, so each side gets 60; with a
        // separator 6 wide, that is 10 characters per side.
        int remaining = maxWidth - contentWidth;
        // When the content is wider than maxWidth, remaining is negative and is clamped to 0, so
        // no separators are drawn.
        int side = Math.max(0, remaining / 2);

        // A separator of width 0 gives no separators.
        int count = separatorWidth > 0 ? side / separatorWidth : 0;
        String sep = separatorChar.repeat(Math.max(0, count));
        Component separator = LEGACY.deserialize(separatorColor + sep);

        Component next;
        // Hover and click sit on the root, so the separator is clickable as well as the icon.
        if (page < maxPage) {
            // The separator comes before the next arrow and after the previous one, so each run
            // sits on the inner side of its arrow.
            next = separator.append(nextIconComponent)
                    .hoverEvent(HoverEvent.showText(Component.text(nextHover)))
                    .clickEvent(ClickEvent.runCommand(nextCommand));
        } else {
            next = separator.append(nextIconComponent);
        }

        Component previous;
        if (page > 1) {
            previous = previousIconComponent
                    .append(separator)
                    .hoverEvent(HoverEvent.showText(Component.text(previousHover)))
                    .clickEvent(ClickEvent.runCommand(previousCommand));
        } else {
            previous = previousIconComponent.append(separator);
        }

        // A placeholder the template lacks is simply not inserted, and its component goes unused.
        Component templateComponent = LEGACY.deserialize(template)
                .replaceText(b -> b.matchLiteral("{component-next}").replacement(next))
                .replaceText(b -> b.matchLiteral("{component-previous}").replacement(previous))
                .replaceText(b -> b.matchLiteral("{plugin-name}").replacement(plugin))
                .replaceText(b -> b.matchLiteral("{component-page}").replacement(pageComponent));

        return Component.empty().append(templateComponent);
    }
}
