package fr.quariria.core.plugin.customblock.fawe;

import fr.quariria.np.core.channel.customblock.CustomBlockType;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * The pattern syntax of a namespace's custom blocks in FastAsyncWorldEdit commands.
 */
public interface CustomBlockPatternSupport {

    /**
     * Every input this syntax accepts.
     */
    List<String> aliases();

    /**
     * The custom block type the input names; empty when the input is not of this namespace. An
     * input of this namespace naming no type throws WorldEdit's InputParseException.
     */
    Optional<CustomBlockType> tryParse(String input);

    /**
     * The completions of a partly typed input.
     */
    Stream<String> getSuggestions(String input);
}
