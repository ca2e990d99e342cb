/*
 * Holds one configurable sound as a key string, a volume and a pitch. It starts with an empty key
 * at volume and pitch 1, and each setter returns the same object so calls can be chained.
 */
package fr.quariria.np.coliseum.plugin.data;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

@Getter
@FieldDefaults(level = AccessLevel.PRIVATE)
public class ArenaSoundConfig {
    String sound = "";
    float volume = 1f;
    float pitch = 1f;

    public ArenaSoundConfig setSound(String sound) { this.sound = sound; return this; }
    public ArenaSoundConfig setVolume(float volume) { this.volume = volume; return this; }
    public ArenaSoundConfig setPitch(float pitch) { this.pitch = pitch; return this; }
}
