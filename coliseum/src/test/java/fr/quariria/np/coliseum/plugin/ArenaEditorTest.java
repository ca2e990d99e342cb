/*
 * Drives the arena editor as an op admin would, through commands, clicks on buttons found by their
 * text and chat replies to prompts, then reads the saved ArenaData and WorldGuard region directly
 * to check the result. The tests in this class share the stub server started by Screens.server, so
 * each one works on its own arena id (arena1 to arena4) in the shared arena manager. A click goes
 * to the first slot whose name or lore contains the given text, so each label used here must pick
 * out one button on its screen.
 */
package fr.quariria.np.coliseum.plugin;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import fr.quariria.np.coliseum.plugin.arena.data.ArenaAvailability;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaSpawnPoint;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaSpawnPointType;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveAction;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

import stubs.StubPlayer;

import static fr.quariria.np.coliseum.plugin.Screens.*;
import static org.junit.jupiter.api.Assertions.*;

class ArenaEditorTest {

    /**
     * Reads the manager's data map directly, so it gives null once an arena has been renamed away
     * or deleted.
     */
    private static ArenaData arena(String id) {
        return NPColiseumPlugin.getArenaManager().getData().get(id);
    }

    /**
     * Covers the id prompt's three outcomes (cancel, refused, accepted), then rename and the
     * two-step delete.
     */
    @Test
    void createsRenamesAndDeletesThroughChatPrompts() throws Exception {
        StubPlayer admin = admin();
        admin.command("npcoliseum admin arena");
        assertEquals("Arenas", title(admin));
        click(admin, "Create Arena");
        // "cancel" ends the id prompt and leaves the admin on the arena list.
        admin.chat("cancel");
        assertEquals("Arenas", title(admin));
        click(admin, "Create Arena");
        // An id with a space breaks the no-spaces rule, so the prompt answers with the error
        // message instead of opening an editor.
        admin.chat("two words");
        assertEquals("[Coliseum] Invalid id: up to 32 characters, no spaces, not already used.", lastMessage(admin));
        click(admin, "Create Arena");
        admin.chat("arena1");
        // A valid id opens the new arena's editor, titled after the id.
        assertEquals("Arena arena1", title(admin));

        click(admin, "Rename Arena");
        admin.chat("arena2");
        assertEquals("Arena arena2", title(admin));
        // Renaming moves the data to the new key; the old key is gone and the command then reports
        // the arena as missing.
        assertNull(arena("arena1"));
        admin.command("npcoliseum admin arena arena1");
        assertEquals("[Coliseum] This arena does not exist.", lastMessage(admin));

        admin.command("npcoliseum admin arena arena2");
        // A plain left click on delete does not remove the arena; only the shift-left click below
        // deletes it and reports it.
        click(admin, "Delete the arena");
        assertNotNull(arena("arena2"));
        click(admin, "Delete the arena", ClickType.SHIFT_LEFT);
        assertNull(arena("arena2"));
        assertEquals("[Coliseum] Arena arena2 deleted.", lastMessage(admin));
    }

    @Test
    void editsIdentityPointsAndRegionFlags() throws Exception {
        StubPlayer admin = admin();
        admin.command("npcoliseum admin arena");
        click(admin, "Create Arena");
        admin.chat("arena3");
        click(admin, "Category Settings");
        click(admin, "Min Teams");
        // Non-numeric text is refused with the generic invalid message, so the second try with 3
        // is what gets stored.
        admin.chat("many");
        assertEquals("[Coliseum] Invalid value.", lastMessage(admin));
        click(admin, "Min Teams");
        admin.chat("3");
        click(admin, "Max Teams");
        // A maximum of 2 is below the minimum of 3 just set, so it is refused; the range in the
        // message starts at that minimum.
        admin.chat("2");
        assertEquals("[Coliseum] The maximum of teams must be between 3 and 12.", lastMessage(admin));
        // After one click on Availability the arena is OPEN.
        click(admin, "Availability");
        assertEquals(3, arena("arena3").getMinTeams());
        assertEquals(ArenaAvailability.OPEN, arena("arena3").getAvailability());
        // Point buttons store the admin's current position, so teleporting first gives a known
        // point, world 10 70 20, to compare with the data and the lore.
        admin.teleport(new Location(admin.getWorld(), 10, 70, 20));
        click(admin, "Return Point");
        assertEquals(admin.getLocation(), arena("arena3").getReturnPoint().toLocation());

        // Reopening the editor returns to its root, where the other categories are listed.
        admin.command("npcoliseum admin arena arena3");
        click(admin, "Category Lobby");
        click(admin, "Lobby Spawn");
        assertEquals(admin.getLocation(), arena("arena3").getLobbySpawn().toLocation());
        // The lore shows the stored point as the world name then its coordinates; the whole list
        // is the failure message.
        assertTrue(lines(admin).contains("Lobby Spawn | Value: world 10 70 20 | Click to set it to your position"), lines(admin).toString());

        // Adding the region to WorldGuard's container for the admin's world gives the region
        // picker one entry to choose.
        ProtectedRegion zone = new ProtectedRegion("zone");
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(admin.getWorld())).addRegion(zone);
        admin.command("npcoliseum admin arena arena3");
        click(admin, "Category Region");
        // The button text includes its current value, so "unset" also confirms no region was
        // chosen yet.
        click(admin, "Region | Value: unset");
        click(admin, "zone");
        assertEquals("zone", arena("arena3").getRegion());
        click(admin, "Open Flags");
        // Clicking a state flag sets it on the chosen region; the first click gives ALLOW.
        click(admin, "pvp");
        assertEquals(StateFlag.State.ALLOW, zone.getFlag(WorldGuard.getInstance().getFlagRegistry().get("pvp")));
        // A text flag such as greeting takes its value from a chat prompt, after which the flags
        // screen is shown again.
        click(admin, "greeting");
        admin.chat("Welcome in");
        assertEquals("Welcome in", zone.getFlag(WorldGuard.getInstance().getFlagRegistry().get("greeting")));
        assertEquals("Arena arena3 - flags", title(admin));
    }

    @Test
    void editsSpawnPointsWavesAndKits() throws Exception {
        StubPlayer admin = admin();
        // The mob "zed" and the kit "k1" are created first so the wave action's mob picker and the
        // arena's kit category have an entry to show.
        admin.command("npcoliseum admin mob");
        click(admin, "Create Mob");
        admin.chat("zed");
        admin.command("npcoliseum admin kits");
        click(admin, "Create Kit");
        admin.chat("k1");
        admin.command("npcoliseum admin arena");
        click(admin, "Create Arena");
        admin.chat("arena4");
        // Spawn points take the admin's position, so it is fixed before the point is added.
        admin.teleport(new Location(admin.getWorld(), 5, 64, 5));

        click(admin, "Category Spawn Points");
        click(admin, "Add Spawn Point");
        click(admin, "Spawn Point Location");
        // One click on the type changes the point to RANDOM_TEAM.
        click(admin, "Spawn Point Type");
        ArenaSpawnPoint point = arena("arena4").getSpawnPoints().get(0);
        assertEquals(admin.getLocation(), point.getLocation().toLocation());
        assertEquals(ArenaSpawnPointType.RANDOM_TEAM, point.getType());

        admin.command("npcoliseum admin arena arena4");
        click(admin, "Category Waves");
        click(admin, "Add Wave");
        click(admin, "Add Wave Action");
        // The trailing " | " matches the mob button's name followed by its lore, so it cannot
        // match the "Wave Action Mob Count" button.
        click(admin, "Wave Action Mob | ");
        click(admin, "zed");
        click(admin, "Wave Action Mob Count");
        admin.chat("some");
        assertEquals("[Coliseum] Invalid value.", lastMessage(admin));
        click(admin, "Wave Action Mob Count");
        admin.chat("5");
        ArenaWaveAction action = arena("arena4").getWaves().get(0).getActions().get(0);
        assertEquals("zed", action.getMobId());
        assertEquals(5, action.getMobCount());
        // After a valid count the admin stays on the wave action screen.
        assertEquals("Wave action", title(admin));
        click(admin, "Back");
        // Back on the wave screen, the action is listed by its kind with the mob id as lore.
        assertTrue(lines(admin).contains("Spawn mobs | zed"), lines(admin).toString());

        admin.command("npcoliseum admin arena arena4");
        click(admin, "Category Kits");
        // Clicking a kit shown as unavailable adds its id to the arena's kit list and turns the
        // button into "Arena Kit Available".
        click(admin, "Arena Kit Unavailable");
        assertEquals(List.of("k1"), arena("arena4").getKitIds());
        assertTrue(lines(admin).contains("Arena Kit Available"));
    }
}
