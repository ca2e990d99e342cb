/*
 * Handles the player-only admin command that spawns a stored custom mob at the sender's position
 * through MobSpawnService. It then confirms with a translated message naming the id, or reports
 * that no mob has that id.
 */
package fr.quariria.np.coliseum.plugin.mob.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobSpawnService;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MobSpawnCommand extends AbstractCommand {

    public MobSpawnCommand() {
        super(
                "npcoliseum",
                List.of("admin", "spawnmob"),
                List.of(new ArgumentsCommand("id", ArgumentsCommandType.REQUIRED, String.class, MobSpawnCommand::completeMobId)),
                "quariria.coliseum.admin.mob",
                AllowSender.PLAYER
        );
    }

    /**
     * Uses the same case-insensitive prefix filter as the editor command, drawing on the mob
     * manager's loaded keys.
     */
    private static List<String> completeMobId(String currentArg) {
        return NPColiseumPlugin.getMobManager().getData().keySet().stream()
                .filter(id -> id.toLowerCase(Locale.ROOT).startsWith(currentArg.toLowerCase(Locale.ROOT)))
                .toList();
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        // The id argument is declared REQUIRED, so args[2] is read with no length check; indices 0
        // and 1 hold the admin and spawnmob words.
        String id = args[2];

        // A single lookup both checks and fetches the mob, and null means the id is unknown with
        // case counted.
        CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(id);
        if (mob == null) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.mob.message.not-found", player)));
            return true;
        }

        // The mob is spawned at the player's current location, so the sender must stand where the
        // mob should appear.
        MobSpawnService.spawn(mob, player.getLocation());
        // The id placeholder is filled with the id exactly as typed, which matches the stored key
        // since the lookup succeeded.
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                .append(ComponentUtils.translate("quariria-project.coliseum.mob.message.spawned", player,
                        Map.of("id", Component.text(id)))));
        return true;
    }
}
