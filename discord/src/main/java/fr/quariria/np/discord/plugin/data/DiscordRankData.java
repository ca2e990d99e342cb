/*
 * One mapping between a LuckPerms group name and a Discord role ID, grouped for mutual exclusion;
 * mapConfig fills role and group at runtime.
 */
package fr.quariria.np.discord.plugin.data;

import fr.quariria.np.core.utils.ModelFieldIgnore;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import net.dv8tion.jda.api.entities.Role;
import net.luckperms.api.model.group.Group;

@Getter
@Setter
@Accessors(chain = true)
public class DiscordRankData {
    private String rankName;
    private Long discordRoleId;
    private int grouping;
    private int priority;
    private boolean defaultGameGroup = false;
    @ModelFieldIgnore
    private Role role;
    @ModelFieldIgnore
    private Group group;
}
