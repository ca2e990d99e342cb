/*
 * Loads discord-config.yml into DiscordConfigData and, through mapConfig, resolves each configured
 * rank mapping into a live Discord role and LuckPerms group. mapConfig needs the JDA instance from
 * DiscordBot and the LuckPerms hook to be ready. Its output list is what getDefaultGameRole and
 * DiscordListener read.
 */
package fr.quariria.np.discord.plugin.data;

import fr.quariria.core.plugin.data.AbstractManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.np.discord.plugin.DiscordBot;
import fr.quariria.np.discord.plugin.LuckPermsHook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.Role;
import net.kyori.adventure.text.Component;
import net.luckperms.api.model.group.Group;

import org.bukkit.Bukkit;

public class DiscordConfigManager extends AbstractManager<DiscordConfigData, Integer> {
   public DiscordConfigManager() {
      super("discord-config.yml", false, DiscordConfigData::new);
   }

   public Class<DiscordConfigData> getChildClass() {
      return DiscordConfigData.class;
   }

   /**
    * Replaces the valid rank list with the mappings that resolved. If the rank list is missing or
    * the guild is unknown, it returns early and does not touch that list.
    */
   public void mapConfig(DiscordConfigData config) {
      if (Objects.isNull(config.getDiscordRankData())) {
         return;
      }

      JDA jda = DiscordBot.getJda();
      Optional<Guild> guildOptional = Optional.ofNullable(config.getGuildId()).map(jda::getGuildById);
      if (guildOptional.isEmpty()) {
         return;
      }

      // Blocks the calling thread until the guild's member list has loaded, because the returned
      // task's get() waits for completion.
      guildOptional.get().loadMembers().get();

      List<DiscordRankData> validRank = new ArrayList<>();
      config.getDiscordRankData().forEach(discordRankData -> {
         // Only groups that LuckPerms currently has loaded are searched, by exact, case-sensitive
         // name.
         Optional<Group> groupOptional = LuckPermsHook.getLuckPerms().getGroupManager().getLoadedGroups().stream()
               .filter(group -> group.getName().equals(discordRankData.getRankName()))
               .findFirst();

         Optional<Role> roleOptional = guildOptional.map(guild -> guild.getRoleById(discordRankData.getDiscordRoleId()));

         // The role is checked first, so a mapping with both a bad role and a bad group logs only
         // the role error and is skipped.
         if (roleOptional.isEmpty()) {
            Bukkit.getServer().getLogger().severe(ComponentUtils.translateString("quariria-project.discord.invalid-role", Map.of(
                  "0", Component.text(discordRankData.getDiscordRoleId().toString())
            )));
            return;
         }

         if (groupOptional.isEmpty()) {
            Bukkit.getServer().getLogger().severe(ComponentUtils.translateString("quariria-project.discord.invalid-group", Map.of(
                  "0", Component.text(discordRankData.getRankName())
            )));
            return;
         }

         discordRankData.setRole(roleOptional.get());
         groupOptional.ifPresent(discordRankData::setGroup);

         validRank.add(discordRankData);
      });
      config.setDiscordRankDataValid(validRank);
   }

   /**
    * Returns the first valid rank in this grouping that is flagged defaultGameGroup. It throws if
    * mapConfig never set the valid list, or if grouping is null, because unboxing fails.
    */
   public static Optional<DiscordRankData> getDefaultGameRole(DiscordConfigData config, Integer grouping) {
      return config.getDiscordRankDataValid().stream()
            .filter(discordRankData -> discordRankData.getGrouping() == grouping && discordRankData.isDefaultGameGroup())
            .findFirst();
   }
}
