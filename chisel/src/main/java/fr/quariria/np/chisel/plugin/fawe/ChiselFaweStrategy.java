/*
 * Describes chisel blocks to the shared custom-block FAWE support: the namespace chisel, the
 * materials that carry chisel blocks, the carrier material for each chisel type, and pattern
 * parsing for inputs written as chisel: followed by a type name. Parsing and suggestions both
 * check the prefix case-insensitively, then match the rest against ChiselType constant names in
 * upper case.
 */
package fr.quariria.np.chisel.plugin.fawe;

import com.sk89q.worldedit.extension.input.InputParseException;
import com.sk89q.worldedit.util.formatting.text.TextComponent;

import fr.quariria.core.plugin.customblock.fawe.CustomBlockFaweStrategy;
import fr.quariria.core.plugin.customblock.fawe.CustomBlockPatternSupport;
import fr.quariria.np.chisel.model.ChiselConstants;
import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.chisel.plugin.utils.ChiselItems;
import fr.quariria.np.core.channel.customblock.CustomBlockType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.bukkit.Material;

public class ChiselFaweStrategy implements CustomBlockFaweStrategy {

    private static final String PREFIX = ChiselConstants.PLUGIN_NAME + ':';
    /**
     * One alias per ChiselType constant, e.g. a constant FOO gives chisel:foo.
     */
    private static final List<String> ALIASES = Arrays.stream(ChiselType.values())
            .map(type -> PREFIX + type.name().toLowerCase(Locale.ROOT)).toList();

    @Override
    public String namespace() {
        return ChiselConstants.PLUGIN_NAME;
    }

    @Override
    public Set<Material> carrierMaterials() {
        return ChiselItems.CHISEL_MATERIALS;
    }

    @Override
    public Material resolveCarrierMaterial(CustomBlockType type) {
        // Any type that ChiselType.from rejects throws IllegalArgumentException rather than
        // falling back to a material.
        return ChiselType.from(type)
                .map(ChiselItems::resolveMaterial)
                .orElseThrow(() -> new IllegalArgumentException("Not a chisel type: " + type));
    }

    @Override
    public Optional<CustomBlockPatternSupport> patternSupport() {
        return Optional.of(new CustomBlockPatternSupport() {

            @Override
            public List<String> aliases() {
                return ALIASES;
            }

            @Override
            public Optional<CustomBlockType> tryParse(String input) throws InputParseException {
                if (!input.toLowerCase(Locale.ROOT).startsWith(PREFIX)) {
                    // Input without the prefix is declined with an empty result, not an error.
                    return Optional.empty();
                }

                // Example: Chisel:Foo gives FOO, which valueOf then looks up; an unknown name
                // becomes an InputParseException.
                String typeName = input.substring(PREFIX.length()).toUpperCase(Locale.ROOT);
                try {
                    return Optional.of(ChiselType.valueOf(typeName).toCustomBlockType());
                } catch (IllegalArgumentException e) {
                    throw new InputParseException(TextComponent.of("Unknown chisel type: " + typeName));
                }
            }

            @Override
            public Stream<String> getSuggestions(String input) {
                if (!input.toLowerCase(Locale.ROOT).startsWith(PREFIX)) {
                    // Until the prefix is fully typed, only the prefix itself is offered.
                    return Stream.of(PREFIX);
                }

                // Keeps constants whose names start with the typed text, so chisel: alone lists
                // every type.
                String typed = input.substring(PREFIX.length()).toUpperCase(Locale.ROOT);
                return Arrays.stream(ChiselType.values())
                        .map(Enum::name)
                        .filter(name -> name.startsWith(typed))
                        .map(name -> PREFIX + name.toLowerCase(Locale.ROOT));
            }

        });
    }

}
