/*
 * Turns input of the form chisel:<type> into a ChiselPattern bound to the world of the parse
 * context, and supplies the alias list and tab suggestions for the same syntax. The prefix is
 * matched case-insensitively, and the type part is upper-cased before the enum lookup, so
 * chisel:Foo and CHISEL:foo both look up FOO.
 */
package fr.quariria.np.chisel.plugin.fawe;

import com.fastasyncworldedit.core.extension.factory.parser.AliasedParser;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.extension.input.InputParseException;
import com.sk89q.worldedit.extension.input.ParserContext;
import com.sk89q.worldedit.function.pattern.Pattern;
import com.sk89q.worldedit.internal.registry.InputParser;
import com.sk89q.worldedit.util.formatting.text.TextComponent;

import fr.quariria.np.core.chisel.ChiselType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import org.bukkit.World;

/**
 * Exposes each {@link ChiselType} as a {@code chisel:<type>} WorldEdit pattern.
 *
 * <p>The world comes from the parser context ({@link ParserContext#requireWorld()}),
 * since the pattern needs it to stage paste entries against real coordinates.
 */
public class ChiselPatternParser extends InputParser<Pattern> implements AliasedParser {

    private static final String PREFIX = "chisel:";
    /**
     * Built once from the enum values. Locale.ROOT keeps the lower-casing independent of the
     * server's default locale.
     */
    private static final List<String> ALIASES = Arrays.stream(ChiselType.values())
            .map(type -> PREFIX + type.name().toLowerCase(Locale.ROOT))
            .toList();

    public ChiselPatternParser(WorldEdit worldEdit) {
        super(worldEdit);
    }

    public List<String> getMatchedAliases() {
        return ALIASES;
    }

    @Override
    public Pattern parseFromInput(String input, ParserContext context) throws InputParseException {
        // Null here means the input is not chisel syntax, so WorldEdit can hand it to other
        // parsers. An error is thrown only below, once the prefix has matched.
        if (!input.toLowerCase(Locale.ROOT).startsWith(PREFIX)) {
            return null;
        }

        // For example, chisel:abc becomes ABC, which must equal a ChiselType constant name
        // exactly.
        String typeName = input.substring(PREFIX.length()).toUpperCase(Locale.ROOT);
        ChiselType chiselType;
        try {
            chiselType = ChiselType.valueOf(typeName);
        } catch (IllegalArgumentException e) {
            throw new InputParseException(TextComponent.of("Unknown chisel type: " + typeName));
        }

        // The world is taken from the context rather than from the input, so the same text yields
        // a pattern bound to whichever world the command runs in.
        World world = BukkitAdapter.adapt(context.requireWorld());
        return new ChiselPattern(chiselType, world);
    }

    /**
     * Until the full prefix is typed, only the prefix itself is offered. For example, input ch
     * gives chisel:.
     */
    public Stream<String> getSuggestions(String input, ParserContext context) {
        if (!input.toLowerCase(Locale.ROOT).startsWith(PREFIX)) {
            return Stream.of(PREFIX);
        }
        // Input of exactly chisel: leaves typed empty, so every type is suggested. Names are
        // matched upper-case but returned lower-case, to match the aliases.
        String typed = input.substring(PREFIX.length()).toUpperCase(Locale.ROOT);
        return Arrays.stream(ChiselType.values())
                .map(Enum::name)
                .filter(name -> name.startsWith(typed))
                .map(name -> PREFIX + name.toLowerCase(Locale.ROOT));
    }
}
