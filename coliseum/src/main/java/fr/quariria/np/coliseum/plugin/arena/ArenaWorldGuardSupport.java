/*
 * Reads and edits WorldGuard regions for the arena editor. Reads go through WorldGuard's region
 * container for the given Bukkit world and return an empty list or null when the world has no
 * region manager, or the region or flag is unknown. Writes skip WorldGuard's API: setFlag builds
 * an `rg flag` command and dispatches it as the player, so the player's own permissions and
 * WorldGuard's parsing apply.
 */
package fr.quariria.np.coliseum.plugin.arena;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Helpers de lecture/écriture WorldGuard utilisés par l'éditeur d'arène.
 */
public final class ArenaWorldGuardSupport {

    private ArenaWorldGuardSupport() {
    }

    public static boolean regionExists(final World world, final String regionId) {

        return getRegion(world, regionId) != null;

    }

    /**
     * Sorted case-insensitively, e.g. [arena, Boss, lobby]; an immutable empty list when the world
     * has no region manager, otherwise a new mutable list.
     */
    public static List<String> listRegionIds(final World world) {

        final RegionManager regionManager = WorldGuard.getInstance()
                .getPlatform()
                .getRegionContainer()
                .get(BukkitAdapter.adapt(world));

        if (regionManager == null) {

            return List.of();

        }

        final List<String> ids = new ArrayList<>(regionManager.getRegions().keySet());
        ids.sort(String.CASE_INSENSITIVE_ORDER);
        return ids;

    }

    /**
     * Collects the name of every flag in WorldGuard's registry, sorted case-insensitively.
     */
    public static List<String> getFlagNames() {

        final List<String> names = new ArrayList<>();

        for (final Flag<?> flag : WorldGuard.getInstance().getFlagRegistry()) {

            names.add(flag.getName());

        }

        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;

    }

    /**
     * Null covers three cases: unknown region, unknown flag name, or no value set; the flag lookup
     * is skipped when the region is missing, so region is non-null past the check.
     */
    public static String getFlagValue(final World world, final String regionId, final String flagName) {

        final ProtectedRegion region = getRegion(world, regionId);
        final Flag<?> flag = region == null ? null : WorldGuard.getInstance().getFlagRegistry().get(flagName);

        if (flag == null) {

            return null;

        }

        final Object value = region.getFlag(flag);
        return value == null ? null : value.toString();

    }

    /**
     * An unknown name gives null from the registry, and instanceof on null is false.
     */
    public static boolean isStateFlag(final String flagName) {

        return WorldGuard.getInstance().getFlagRegistry().get(flagName) instanceof StateFlag;

    }

    /**
     * Applique un flag WorldGuard via `/rg flag` exécuté par le joueur.
     *
     * Si {@code value} est null ou blanc, la commande est envoyée sans valeur.
     */
    public static void setFlag(final Player player, final String regionId, final String flagName,
                               final String value) {

        // A null or blank value drops the last argument, e.g. region arena1, flag pvp, value null
        // gives `rg flag arena1 pvp`.
        final String command = "rg flag " + regionId + " " + flagName
                + (value == null || value.isBlank() ? "" : " " + value);
        Bukkit.dispatchCommand(player, command);

    }

    /**
     * Shared lookup; null when the world has no region manager or no region with that id.
     */
    private static ProtectedRegion getRegion(final World world, final String regionId) {

        final RegionManager regionManager = WorldGuard.getInstance()
                .getPlatform()
                .getRegionContainer()
                .get(BukkitAdapter.adapt(world));

        return regionManager == null ? null : regionManager.getRegion(regionId);

    }

}
