/*
 * Holds the LuckPerms API taken from the Bukkit services manager and changes the groups a player
 * inherits. init must run first, because the field stays null until a provider is registered.
 */
package fr.quariria.np.discord.plugin;

import java.util.List;
import java.util.UUID;

import lombok.Getter;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.types.InheritanceNode;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class LuckPermsHook {

    @Getter
    private static LuckPerms luckPerms;

    public static void init() {
        RegisteredServiceProvider<LuckPerms> provider =
                Bukkit.getServicesManager().getRegistration(LuckPerms.class);
        if (provider != null) {
            luckPerms = provider.getProvider();
        }
    }

    public static void modifyGroup(UUID uuid, List<Group> groupToAdd, List<Group> groupToRemove) {
        // join blocks until the user is loaded, so this runs synchronously. Additions are applied
        // before removals, so a group in both lists ends up removed. None of the changes persist
        // until saveUser runs.
        User user = luckPerms.getUserManager().loadUser(uuid).join();

        groupToAdd.stream()
                .map(group -> InheritanceNode.builder(group).build())
                .forEach(inheritanceNode -> user.data().add(inheritanceNode));
        groupToRemove.stream()
                .map(group -> InheritanceNode.builder(group).build())
                .forEach(inheritanceNode -> user.data().remove(inheritanceNode));

        luckPerms.getUserManager().saveUser(user);
    }
}
