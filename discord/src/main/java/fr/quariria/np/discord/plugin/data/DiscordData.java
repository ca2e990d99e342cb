/*
 * Per-player record keyed by UUID that stores the linked Discord user ID; a null ID means no link,
 * and DiscordManager leaves it out of its reverse index.
 */
package fr.quariria.np.discord.plugin.data;

import fr.quariria.core.plugin.data.AbstractModuleData;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class DiscordData extends AbstractModuleData<UUID> {

    private Long discordId;
}
