package fr.quariria.np.coliseum.plugin.mob.data;

import fr.quariria.core.plugin.data.AbstractManager;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobVanillaDefaults;

import java.util.Optional;

public class MobManager extends AbstractManager<CustomMobData, String> {

    private static final int MAX_ID_LENGTH = 32;

    public MobManager() {
        super("Coliseum/Mob", true, CustomMobData::new);
    }

    /** @return true if the id is non-blank, has no spaces, within length and not already taken. */
    public boolean isValidId(String id) {
        // A null id throws here. Only the space character is rejected, and the 32-character limit
        // is inclusive.
        return !id.isBlank()
                && id.length() <= MAX_ID_LENGTH
                && !id.contains(" ")
                && !getData().containsKey(id);
    }

    /**
     * Creates and persists a fresh mob keyed on the given id, filled in by
     * {@link MobVanillaDefaults}.
     *
     * @return the created mob, or empty if the id is invalid (blank, spaced, too long or taken)
     */
    public Optional<CustomMobData> createMob(String id) {
        if (!isValidId(id))
            return Optional.empty();
        CustomMobData mob = new CustomMobData();
        mob.setUniqueDataId(id);
        // Defaults are applied before the mob is stored and saved, so the first saved copy already
        // holds them.
        MobVanillaDefaults.applyTo(mob);
        getData().put(id, mob);
        saveData(mob);
        return Optional.of(mob);
    }

    /**
     * Renames a mob's id, deleting its data under the old id and saving it under the new one.
     * Renaming to the same id is a no-op success.
     *
     * @param newId the desired new id
     * @return true when the ids are equal, or the mob exists and the new id is valid
     */
    public boolean renameMob(String oldId, String newId) {
        // This is checked first because the mob itself would make the new id count as taken and
        // fail validation.
        if (oldId.equals(newId))
            return true;
        CustomMobData mob = getData().get(oldId);
        if (mob == null || !isValidId(newId))
            return false;

        // The old id's data is removed before the id changes. The mob is then stored and saved
        // under the new id.
        deleteData(oldId);
        mob.setUniqueDataId(newId);
        getData().put(newId, mob);
        saveData(mob);
        return true;
    }

    /** Deletes a mob's saved data. */
    public boolean deleteMob(String id) {
        return deleteData(id);
    }

    @Override
    public Class<CustomMobData> getChildClass() {
        return CustomMobData.class;
    }
}
