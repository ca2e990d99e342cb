/*
 * Stores records as YAML under plugins/QuaririaProject, resolved from the working directory, and
 * joined with the manager's path. A directory manager keeps one file per record, named by its id
 * plus ".yml". Any other manager keeps a single file holding one record. loadAll builds the
 * id-to-record map that the manager keeps in memory, while save and delete apply the same naming
 * rule to single records.
 */
package fr.quariria.core.plugin.data;

import fr.quariria.np.core.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;

import tools.jackson.core.JacksonException;

public class YamlBackend implements IDataBackend {

    @Override
    public <T extends AbstractModuleData<R>, R> Map<R, T> loadAll(AbstractManager<T, R> manager) throws Exception {

        File file = new File("plugins/QuaririaProject", manager.getPath());
        // The default is built up front, even though it is only needed when a single file is
        // missing or cannot be parsed.
        T defaultData = manager.getSupplierDefaultData().get();
        Map<R, T> result = new HashMap<>();

        if (!file.exists()) {
            if (manager.isDirectory()) {
                file.mkdirs();
            } else {
                // A missing single file is created and filled with the default. The map then holds
                // that default under whatever id the supplier gave it, which may be null.
                file.getParentFile().mkdirs();
                file.createNewFile();
                save(manager, defaultData);
                result.put(defaultData.getUniqueDataId(), defaultData);
            }
            return result;
        }

        // Load file
        if (manager.isDirectory()) {
            // listFiles returns null if the path is not a readable directory. Every entry is
            // parsed whatever its extension.
            File[] files = file.listFiles();
            if (files != null) {
                Arrays.stream(files)
                        .map(f -> {
                            try {
                                return Utils.yamlMapper.readValue(f, manager.getChildClass());
                            } catch (JacksonException e) {
                                // An unreadable file is logged and skipped but left on disk, so it
                                // is tried again on the next load.
                                Bukkit.getLogger().severe(e.getMessage());
                                return null;
                            }
                        })
                        .filter(Objects::nonNull)
                        .forEach(loadedData -> result.put(loadedData.getUniqueDataId(), loadedData));
            }
        } else {
            try {
                T data = Utils.yamlMapper.readValue(file, manager.getChildClass());
                result.put(data.getUniqueDataId(), data);
            } catch (JacksonException e) {
                Bukkit.getLogger().severe(e.getMessage());
                // Reset corrupted file
                save(manager, defaultData);
                result.put(defaultData.getUniqueDataId(), defaultData);
            }
        }

        return result;
    }

    @Override
    public <T extends AbstractModuleData<R>, R> void save(AbstractManager<T, R> manager, T data) throws IOException {
        File file = new File("plugins/QuaririaProject", manager.getPath());

        if (manager.isDirectory()) {
            // The directory is recreated on every save, so a directory removed while running does
            // not make the write fail.
            file.mkdirs();
            // The file name is the id's toString plus ".yml". delete below builds the same name,
            // so the two stay matched.
            Utils.yamlMapper.writeValue(new File(file, data.getUniqueDataId() + ".yml"), data);
        } else {
            file.getParentFile().mkdirs();
            Utils.yamlMapper.writeValue(file, data);
        }
    }

    /**
     * Only directory managers keep one file per record; a single file is never deleted.
     */
    @Override
    public <T extends AbstractModuleData<R>, R> boolean delete(AbstractManager<T, R> manager, R id) throws IOException {
        // This returns false when the file was already absent, and IDataBackend reports that as no
        // stored record.
        return manager.isDirectory()
                && Files.deleteIfExists(new File(new File("plugins/QuaririaProject", manager.getPath()), id + ".yml").toPath());
    }
}
