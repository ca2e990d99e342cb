package fr.quariria.core.plugin.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.jetbrains.annotations.NotNull;

@Getter
@Setter
@Accessors(chain = true)
public abstract class AbstractManager<T extends AbstractModuleData<R>, R> {

    private final String path;
    private final boolean isDirectory;
    private final Supplier<T> supplierDefaultData;
    protected final List<T> editedData = Collections.synchronizedList(new ArrayList<>());
    protected Map<R,T> data;

    public AbstractManager(String path, boolean isDirectory, Supplier<T> supplierDefaultData) {
        this.path = path;
        this.isDirectory = isDirectory;
        this.supplierDefaultData = supplierDefaultData;
    }

    /**
     * Returns the stored record, or creates one from the default supplier, stores it under dataId
     * and saves it, so it never returns null. setData must have run first.
     */
    public T getData(R dataId) {
        T data = this.data.get(dataId);
        if(data == null) {
            data = supplierDefaultData.get();
            data.setUniqueDataId(dataId);
            this.data.put(dataId, data);
            saveData(data);
        }
        return data;
    }

    public void saveData(@NotNull R uniqueId){
        saveData(getData(uniqueId));
    }

    public void saveData(T data){
        // The record leaves the edited list once the write succeeded, so a failed write is saved
        // again with the other edited records.
        DataManager.saveData(this, data);
    }

    public void removeEdited(T data) {
        editedData.remove(data);
    }

    public void addEdited(T data) {
        editedData.add(data);
    }

    public int saveEdited() {
        int count = editedData.size();
        // Iterates over a copy because each save removes its entry from editedData. The count is
        // taken before saving, duplicates included.
        new ArrayList<>(editedData).forEach(this::saveData);
        return count;
    }

    /**
     * Forgets the record of that id and deletes its stored copy at once, so the id may be reused
     * right after. True when a record was removed from memory or from storage.
     */
    public boolean deleteData(R dataId) {
        T removed = data.remove(dataId);
        editedData.removeIf(edited -> Objects.equals(edited.getUniqueDataId(), dataId));
        return DataManager.deleteData(this, dataId) || removed != null;
    }

    public abstract Class<T> getChildClass();
}
