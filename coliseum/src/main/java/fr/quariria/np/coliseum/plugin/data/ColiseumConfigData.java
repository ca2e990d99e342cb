/*
 * Module configuration for the coliseum that holds three sound settings. Each is an
 * ArenaSoundConfig built inline with its default key and pitch, while its volume stays at 1.
 * Lombok generates getters and setters that return this. The YamlComment text on each field
 * documents that field in the saved file. ColiseumConfigManager creates instances through the
 * no-argument constructor.
 */
package fr.quariria.np.coliseum.plugin.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.np.core.utils.YamlComment;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Getter
@Accessors(chain = true)
@FieldDefaults(level = AccessLevel.PRIVATE)
public class ColiseumConfigData extends AbstractModuleData<Integer> {

    @Setter
    @YamlComment("Sound played each time the lobby wait-timer countdown shows its title (ArenaData.startWaitSeconds) - blank sound disables it")
    ArenaSoundConfig waitCountdownSound = new ArenaSoundConfig()
        .setSound("block.note_block.pling").setPitch(1f);

    @Setter
    @YamlComment("Sound played each time the pre-wave freeze countdown shows its title (ArenaData.preWaveCooldownSeconds) - blank sound disables it")
    ArenaSoundConfig preWaveCountdownSound = new ArenaSoundConfig()
        .setSound("block.note_block.hat").setPitch(1.2f);

    @Setter
    @YamlComment("Sound played once the pre-wave countdown reaches zero and the 'Go!' title is shown - blank sound disables it")
    ArenaSoundConfig goTitleSound = new ArenaSoundConfig()
        .setSound("entity.player.levelup").setPitch(1f);
}
