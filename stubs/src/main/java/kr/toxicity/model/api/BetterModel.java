// Stand-in (stubs/) for BetterModel: the models found as .bbmodel files in its models folder.
package kr.toxicity.model.api;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import kr.toxicity.model.api.data.renderer.ModelRenderer;

public final class BetterModel {

    private static final Map<String, ModelRenderer> MODELS = new TreeMap<>();

    private BetterModel() {
    }

    /**
     * Reads the model names (file names without .bbmodel) from the folder; called on enable.
     */
    public static synchronized void load(Path modelsFolder) {
        MODELS.clear();
        if (!Files.isDirectory(modelsFolder)) {
            return;
        }
        try (Stream<Path> files = Files.list(modelsFolder)) {
            files.map(file -> file.getFileName().toString())
                    .filter(name -> name.endsWith(".bbmodel"))
                    .map(name -> name.substring(0, name.length() - ".bbmodel".length()))
                    .forEach(name -> MODELS.put(name, new ModelRenderer(name)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized Set<String> modelKeys() {
        return Set.copyOf(MODELS.keySet());
    }

    public static synchronized Optional<ModelRenderer> model(String name) {
        return Optional.ofNullable(MODELS.get(name));
    }
}
