package fr.quariria.core.plugin.data;

import java.util.Map;

/**
 * Storage strategy that DataManager picks for each manager: YAML files or SQL.
 */
public interface IDataBackend {

    <T extends AbstractModuleData<R>, R> Map<R, T> loadAll(AbstractManager<T, R> manager) throws Exception;

    <T extends AbstractModuleData<R>, R> void save(AbstractManager<T, R> manager, T data) throws Exception;

    /**
     * Removes the stored record of that id; true when there was one.
     */
    <T extends AbstractModuleData<R>, R> boolean delete(AbstractManager<T, R> manager, R id) throws Exception;
}
