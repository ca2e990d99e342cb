package fr.quariria.np.coliseum.plugin.arena.data;

import fr.quariria.core.plugin.data.AbstractManager;

import java.util.Optional;

public class ArenaManager extends AbstractManager<ArenaData, String> {

	private static final int MAX_ID_LENGTH = 32;

	public ArenaManager() {

		super("Coliseum/Arena", true, ArenaData::new);

	}

	/**
	 * Whether {@code id} is a valid, not-already-taken arena id: non-blank,
	 * length-limited, no spaces and not already used by an existing arena.
	 */
	public boolean isValidId(String id) {

		// A null id throws NullPointerException from isBlank. Only the plain space character is
		// rejected inside an id.
		return !id.isBlank() && id.length() <= MAX_ID_LENGTH && !id.contains(" ") && !getData().containsKey(id);

	}

	/**
	 * Creates, saves and returns a new, default {@link ArenaData} under {@code id},
	 * or {@link Optional#empty()} if {@code id} isn't {@linkplain #isValidId(String) valid}.
	 */
	public Optional<ArenaData> createArena(String id) {

		if(!isValidId(id)) return Optional.empty();

		ArenaData arena = new ArenaData();
		arena.setUniqueDataId(id);
		getData().put(id, arena);
		saveData(arena);

		return Optional.of(arena);

	}

	/**
	 * Renames an existing arena under a new id. Returns {@code false} (doing
	 * nothing) if {@code oldId} doesn't exist, or {@code newId} isn't valid/already
	 * taken. Renaming to the exact same id is a no-op that returns {@code true}.
	 */
	public boolean renameArena(String oldId, String newId) {

		// This check comes first because isValidId rejects taken ids, oldId included. It returns
		// true even when no arena has that id.
		if(oldId.equals(newId)) return true;

		ArenaData arena = getData().get(oldId);

		if(arena == null || !isValidId(newId)) return false;

		// The old entry is removed while the arena still carries oldId. The same object is then
		// re-keyed under newId and saved.
		deleteData(oldId);

		arena.setUniqueDataId(newId);
		getData().put(newId, arena);
		saveData(arena);

		return true;

	}

	public boolean deleteArena(String id) {

		return deleteData(id);

	}

	@Override
	public Class<ArenaData> getChildClass() {

		return ArenaData.class;

	}

}
