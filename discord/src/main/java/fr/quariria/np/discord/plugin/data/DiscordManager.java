/*
 * Manages DiscordData per player UUID and keeps a static index from Discord ID to UUID, rebuilt on
 * every setData. The listeners use this index to find the player behind a Discord member.
 */
package fr.quariria.np.discord.plugin.data;

import fr.quariria.core.plugin.data.AbstractManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.Getter;

@Getter
public class DiscordManager extends AbstractManager<DiscordData, UUID> {
   @Getter
   private static Map<Long, UUID> DISCORD_UUID = new HashMap<>();

   public DiscordManager() {
      super("DiscordData", true, DiscordData::new);
   }

   @Override
   public AbstractManager<DiscordData, UUID> setData(Map<UUID, DiscordData> data) {
      // The index is rebuilt before delegating so it matches the new data. Two players with the
      // same Discord ID make Collectors.toMap throw IllegalStateException.
      DISCORD_UUID = data.entrySet().stream()
            .filter(playerData -> Objects.nonNull(playerData.getValue().getDiscordId()))
            .collect(Collectors.toMap(playerData -> playerData.getValue().getDiscordId(), Map.Entry::getKey));

      return super.setData(data);
   }

   public Class<DiscordData> getChildClass() {
      return DiscordData.class;
   }
}
