package fr.quariria.np.coliseum.plugin.arena.inventory;

import java.util.Locale;

/** Champs scalaires d'une arène édités via l'inventaire. */
public enum ArenaField {
    NAME,
    MIN_TEAMS,
    MAX_TEAMS,
    MAX_PLAYERS_PER_TEAM,
    MIN_READY_PLAYERS_PER_TEAM,
    OPEN_INTERVAL_MINUTES,
    OPEN_DURATION_MINUTES,
    START_WAIT_SECONDS,
    PRE_WAVE_COOLDOWN_SECONDS,
    RESPAWN_DELAY_SECONDS,
    LIVES,
    ;

    /** Identifiant en minuscules avec tirets (ex: {@code pre-wave-cooldown-seconds}). */
    public String getId() {
        // Renaming a constant changes the id derived from it.
        return name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
