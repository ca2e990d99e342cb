package fr.quariria.np.coliseum.plugin.kit.data;

import fr.quariria.core.plugin.data.AbstractManager;

import java.util.Map;
import java.util.Optional;

/**
 * CRUD for kits ({@link KitData}), keyed by their hand-chosen id
 */
public class KitManager extends AbstractManager<KitData, String> {

    private static final int MAX_ID_LENGTH = 32;

    public KitManager() {
        super("Coliseum/Kit", true, KitData::new);
    }

    /**
     * Whether the given id is usable as a new kit's id: not blank, at most {@link #MAX_ID_LENGTH}
     * characters, no spaces, and not already taken
     */
    public boolean isValidId(String id) {
        // Only a plain space is rejected. Ids are case-sensitive, so "Foo" and "foo" count as
        // different, unused ids.
        return !id.isBlank() && id.length() <= MAX_ID_LENGTH && !id.contains(" ") && !getData().containsKey(id);
    }

    /**
     * Creates and saves a kit with the given id if it's {@linkplain #isValidId valid} -
     * otherwise returns empty without saving anything
     */
    public Optional<KitData> createKit(String id) {
        if (!isValidId(id)) {
            return Optional.empty();
        }

        KitData kit = new KitData();
        kit.setUniqueDataId(id);
        // The kit goes into the in-memory map before saving, so lookups by id find it at once.
        getData().put(id, kit);
        saveData(kit);
        return Optional.of(kit);
    }

    /**
     * Renames a kit: deletes it under its old id and saves it under the new one. Returns true if the ids
     * are equal, false if the kit doesn't exist or the new id isn't valid
     */
    public boolean renameKit(String oldId, String newId) {
        // The same id returns true without checking that the kit exists.
        if (oldId.equals(newId)) {
            return true;
        }

        Map<String, KitData> map = getData();
        KitData kit = map.get(oldId);
        if (kit == null || !isValidId(newId)) {
            return false;
        }

        // The delete runs while the kit still carries its old id, before it is re-keyed and saved
        // under the new one.
        deleteData(oldId);
        kit.setUniqueDataId(newId);
        map.put(newId, kit);
        saveData(kit);
        return true;
    }

    public boolean deleteKit(String id) {
        return this.deleteData(id);
    }

    @Override
    public Class<KitData> getChildClass() {
        return KitData.class;
    }
}
