/*
 * Keeps a static registry that maps each data class to its manager, and sends loads, saves and
 * deletes to a YAML or SQL backend chosen per manager. registerManager must run before anything
 * else uses that manager, because every operation looks the manager up by the record's class.
 * Asynchronous saves and deleteData both lock the manager object, so a write and a delete of the
 * same manager never overlap. saveDataSync flushes every manager's edited records on the calling
 * thread.
 */
package fr.quariria.core.plugin.data;

import fr.quariria.core.plugin.NPCorePlugin;
import fr.quariria.core.plugin.utils.CustomFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataManager {

    /**
     * Keys are exact data classes. The LinkedHashMap keeps registration order, which saveDataSync
     * follows when it walks the managers.
     */
    private static final Map<Class<? extends AbstractModuleData<?>>, AbstractManager<? extends AbstractModuleData<?>, ?>> dataManagerMap = new LinkedHashMap<>();
    private static YamlBackend yamlBackend = new YamlBackend();
    /**
     * This stays null until initSql runs, so initSql must come first whenever useSql is on and a
     * directory manager is used.
     */
    private static SqlBackend sqlBackend;

    public static void initSql(CoreSqlConfig config){
        sqlBackend = new SqlBackend(config);
    }

    private static IDataBackend getBackend(AbstractManager<? extends AbstractModuleData<?>, ?> manager) {
        // SQL is used only when both conditions hold. Single-file managers such as the config
        // always use YAML.
        return manager.isDirectory() && NPCorePlugin.getConfigCore().isUseSql()
                ? sqlBackend
                : yamlBackend;
    }

    public static <T extends AbstractModuleData<?>> void registerManager(AbstractManager<T,?> manager) {
        // The entry has to be in the map before loadData runs, because loadData rejects any class
        // it cannot find there.
        dataManagerMap.put(manager.getChildClass(), manager);
        try{
            loadData(manager.getChildClass());
        }catch (Exception e){
            throw new RuntimeException("Failed to load data for " + manager.getChildClass().getName(), e);
        }
    }

    public static <Z extends AbstractManager<T,R>, T extends AbstractModuleData<R>, R> Z getManager(Class<T> childClass) {
        // This is an unchecked cast. The caller's chosen manager type is not checked against the
        // stored one, and an unregistered class gives null.
        return (Z) dataManagerMap.get(childClass);
    }

    private static <T extends AbstractModuleData<R>, R> void loadData(Class<?> childClass) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> dataClass = (Class<T>) childClass;

        if (!dataManagerMap.containsKey(dataClass))
            throw new IllegalArgumentException("No data manager found for class: " + dataClass.getName());

        AbstractManager<T, R> dataManager = (AbstractManager<T, R>) dataManagerMap.get(dataClass);
        Map<R,T> data = getBackend(dataManager).loadAll(dataManager);
        dataManager.setData(data);
    }

    public static <T extends AbstractModuleData<R>, R> CustomFuture<Void> saveData(T data) {
        return CustomFuture.supplyAsyncBukkit(() -> {
                    // The lookup uses the record's exact runtime class, so an instance of an
                    // unregistered subclass is rejected even when its parent class is registered.
                    if (!dataManagerMap.containsKey(data.getClass()))
                        throw new IllegalArgumentException("No data manager found for class: " + data.getClass().getName());

                    return dataManagerMap.get(data.getClass());
                })
                .thenComposeCustom(manager -> saveData((AbstractManager<T, R>) manager, data));
    }

    public static <T extends AbstractModuleData<R>, R> CustomFuture<Void> saveData(AbstractManager<T,R> dataManager,  T data) {
        return CustomFuture.supplyAsyncBukkit(() -> {
            // A record deleted, or replaced under its id, before this task ran is not written back.
            synchronized (dataManager) {
                // The check is by identity, not equals. After deleteData the lookup gives null,
                // and after getData recreates the id it gives a new default object, so in both
                // cases the stale record is skipped.
                if (dataManager.getData().get(data.getUniqueDataId()) != data) {
                    return null;
                }
                try{
                     getBackend(dataManager).save(dataManager, data);
                }catch (Exception e){
                    throw new RuntimeException("Failed to save data for " + data.getClass().getName(), e);
                }
            }
            // The record leaves the edited list only after a write that did not throw. A failed
            // save leaves it there for the next flush.
            dataManager.removeEdited(data);
            return null;
        });
    }


    /**
     * Deletes on the calling thread, so a save that follows cannot run first; a save already
     * writing finishes before the delete.
     */
    public static <T extends AbstractModuleData<R>, R> boolean deleteData(AbstractManager<T, R> dataManager, R id) {
        synchronized (dataManager) {
            try {
                // The exception message includes the id and the manager's class, so the failing
                // record can be traced.
                return getBackend(dataManager).delete(dataManager, id);
            } catch (Exception e) {
                throw new RuntimeException("Failed to delete data " + id + " of " + dataManager.getChildClass().getName(), e);
            }
        }
    }

    private static <T extends AbstractModuleData<R>, R> void saveDataSync(T data) {
        // This uses the same exact-class lookup as the asynchronous path.
        if(!dataManagerMap.containsKey(data.getClass())) {
            throw new IllegalArgumentException("No data manager found for class: " + data.getClass().getName());
        }
        @SuppressWarnings("unchecked")
        AbstractManager<T,R> dataManager = (AbstractManager<T,R>) dataManagerMap.get(data.getClass());
        try{
            getBackend(dataManager).save(dataManager, data);
        }catch (Exception e){
            throw new RuntimeException("Failed to save data for " + data.getClass().getName(), e);
        }
        dataManager.removeEdited(data);
    }

    public static void saveDataSync() {
        // Each edited list is copied first, because saveDataSync(data) removes every saved record
        // from the list being walked.
        dataManagerMap.values().stream()
                .map(AbstractManager::getEditedData)
                .map(ArrayList::new)
                .flatMap(Collection::stream)
                .forEach(data -> saveDataSync(data));
    }

}
