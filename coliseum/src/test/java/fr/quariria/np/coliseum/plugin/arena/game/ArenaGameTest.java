/*
 * Plays whole matches on a stub server: joining and its refusals, team and kit choice, the lobby
 * countdown and pre-wave freeze, wave spawning and scoring, deaths with team lives, victory and
 * the restore of each player's earlier state, leaving and reconnecting, spectating, admin start
 * and stop, and friendly fire. Each test builds its own arena through arena(...), named from a
 * per-instance counter, and players whose names carry the same suffix, so tests share the server
 * from start without sharing arenas or players. Time moves only through server.tick and
 * server.settle, 20 ticks per second, so each countdown is stepped by hand.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.quariria.core.plugin.utils.LocationPoint;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaAvailability;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaFriendlyFireMode;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaSpawnPoint;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWave;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveAction;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.report.data.MatchPlayerStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubCommandSender;
import stubs.StubPlayer;
import stubs.StubScoreboard;
import stubs.StubServer;

/**
 * One server for the class (the plug-ins keep static state); each test has its own arena and players.
 */
class ArenaGameTest {

    /**
     * Started once before all tests and stopped after them.
     */
    private static StubServer server;
    /**
     * JUnit creates one instance per test method by default, so this counts tests run so far.
     */
    private static int count;
    /**
     * Gives each test a distinct arena id, a1, a2 and so on, also used as the player name suffix.
     */
    private final String id = "a" + ++count;

    @BeforeAll
    static void start() throws IOException {
        server = ExampleServer.startFresh();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * All positions lie on one line at height 64 and z 0, so tests compare only x.
     */
    private Location at(double x) {
        return new Location(server.getWorld("world"), x, 64, 0);
    }

    /**
     * This test's open arena: lobby at x=0, one global spawn at x=10, a 1-second lobby countdown, no pre-wave freeze,
     * and one wave per count of "zed" mobs (20 HP, 10 kill points) at x=20.
     */
    private ArenaData arena(int... mobsPerWave) {
        // The "zed" definition is put under its id each time, replacing the one from an earlier
        // test.
        CustomMobData mob = new CustomMobData();
        mob.setUniqueDataId("zed");
        NPColiseumPlugin.getMobManager().getData().put("zed", mob);
        // A one-second start wait means the game starts 20 ticks after a team is picked, which is
        // why tests call server.tick(20); a zero pre-wave cooldown lets the first wave spawn at
        // once.
        ArenaData arena = NPColiseumPlugin.getArenaManager().createArena(id).orElseThrow()
                .setAvailability(ArenaAvailability.OPEN).setLobbySpawn(LocationPoint.from(at(0)))
                .setStartWaitSeconds(1).setPreWaveCooldownSeconds(0);
        // The single spawn point is where fighters land at start, hence the x of 10 checked later.
        arena.getSpawnPoints().add(new ArenaSpawnPoint().setLocation(LocationPoint.from(at(10))));
        // Each argument adds one wave with one action: arena(2, 1) gives a wave of 2 zeds then a
        // wave of 1.
        for (int count : mobsPerWave) {
            arena.getWaves().add(new ArenaWave().setActions(new ArrayList<>(List.of(new ArenaWaveAction()
                    .setMobId("zed").setSpawnLocation(LocationPoint.from(at(20))).setMobCount(count)))));
        }
        return arena;
    }

    /**
     * Every kit also holds iron boots, so the team trim can be read from its armor.
     */
    private void kit(String id, ItemStack... contents) {
        KitData kit = new KitData().setContents(new ArrayList<>(List.of(contents)))
                .setArmorContents(new ArrayList<>(List.of(new ItemStack(Material.IRON_BOOTS))));
        kit.setUniqueDataId(id);
        NPColiseumPlugin.getKitManager().getData().put(id, kit);
    }

    /**
     * This test's player of that name, online.
     */
    private StubPlayer player(String name) {
        // Calling it again with a name whose player has quit reconnects that same player, which
        // the reconnect test relies on.
        return server.join(name + id, Locale.US);
    }

    /**
     * The player joins this test's arena and, unless team is null, clicks that team's banner in the GUI it opens.
     */
    private StubPlayer join(String name, ArenaTeamColor team) {
        // Reuses player(), so a player prepared beforehand under the same name is the one who
        // joins.
        StubPlayer player = player(name);
        player.command("npcoliseum join " + id);
        if (team != null) {
            // Team banners start at slot 9 in enum order, so 9 + ordinal hits the wanted team;
            // COLORLESS is slot 9.
            player.click(9 + team.ordinal(), ClickType.LEFT);
        }
        return player;
    }

    private static ArenaGame game(Player player) {
        // Gives null once the player is in no game.
        return ArenaGameManager.findGameOf(player.getUniqueId()).orElse(null);
    }

    /**
     * The living wave mobs of the player's game.
     */
    private List<LivingEntity> mobs(Player player) {
        // Scans every entity in the world and keeps those registered as wave mobs of this player's
        // game; they are cast to LivingEntity to be damaged.
        return server.getWorld("world").getEntities().stream()
                .filter(entity -> ArenaGameManager.findGameOfWaveMob(entity.getUniqueId()).filter(game -> game == game(player)).isPresent())
                .map(LivingEntity.class::cast).toList();
    }

    private static String last(StubPlayer player) {
        // The newest chat line the player received.
        return player.getReceived().getLast();
    }

    private static MatchPlayerStats reportOf(Player player) {
        // Player names, and so ids, differ per test, so the first stats found in all saved reports
        // belong to this test's match.
        return NPColiseumPlugin.getMatchReportManager().getData().values().stream().flatMap(report -> report.getPlayers().stream())
                .filter(stats -> stats.getPlayerId().equals(player.getUniqueId())).findFirst().orElseThrow();
    }

    @Test
    void joinRefusesUnknownClosedUnconfiguredAndStartedArenas() {
        // Checks four refusals in turn, each after changing one setting of the same arena.
        ArenaData arena = arena(1);
        StubPlayer alice = player("Alice");
        alice.command("npcoliseum join nowhere");
        assertTrue(last(alice).contains("does not exist"));

        arena.setAvailability(ArenaAvailability.CLOSED);
        alice.command("npcoliseum join " + id);
        assertTrue(last(alice).contains("closed"));

        // An empty LocationPoint as lobby spawn makes the arena "not ready", and the refused
        // player gets no game.
        arena.setAvailability(ArenaAvailability.OPEN).setLobbySpawn(new LocationPoint());
        alice.command("npcoliseum join " + id);
        assertTrue(last(alice).contains("not ready"));
        assertNull(game(alice));

        arena.setLobbySpawn(LocationPoint.from(at(0)));
        // Bob's team pick starts the one-second wait, and the 20 ticks run it out, so the game has
        // started when Alice tries.
        join("Bob", ArenaTeamColor.COLORLESS);
        server.tick(20);
        alice.command("npcoliseum join " + id);
        assertTrue(last(alice).contains("already started"));
        assertNull(game(alice));
    }

    @Test
    void teamAndKitSelectionGiveTheKitWithTheTeamTrim() {
        // Three teams of one player each make the second pick of the same team fail.
        ArenaData arena = arena(1).setMaxTeams(3).setMaxPlayersPerTeam(1);
        kit("k1");
        kit("k2", new ItemStack(Material.DIAMOND_SWORD));
        arena.getKitIds().addAll(List.of("k1", "k2"));
        // Without a team click both stay spectators, and Alice is assigned k1, the first kit of
        // the arena's list.
        StubPlayer alice = join("Alice", null);
        StubPlayer bob = join("Bob", null);
        ArenaGame game = game(alice);
        assertTrue(game.isSpectator(alice.getUniqueId()));
        assertEquals("k1", game.getAssignedKitId(alice.getUniqueId()));

        // A banner shows its team's count over the maximum and its members as lore, and Bob's open
        // screen is updated with Alice's pick.
        alice.click(9 + ArenaTeamColor.AMETHYST.ordinal(), ClickType.LEFT);
        // Bob's open team screen shows Alice's pick.
        ItemMeta banner = bob.getOpenInventory().getTopInventory().getItem(9 + ArenaTeamColor.AMETHYST.ordinal()).getItemMeta();
        assertEquals("Amethyst (1/1)", StubCommandSender.plain(banner.displayName()));
        assertEquals(alice.getName(), StubCommandSender.plain(banner.lore().getFirst()));
        // Slot 31 then slot 10 lead from the team screen to k2, the second kit.
        alice.click(31, ClickType.LEFT);
        alice.click(10, ClickType.LEFT);
        assertEquals(ArenaTeamColor.AMETHYST, game.getPlayerTeams().get(alice.getUniqueId()));
        assertEquals("k2", game.getAssignedKitId(alice.getUniqueId()));

        // The full team refuses Bob, who stays a spectator until he picks Copper.
        bob.click(9 + ArenaTeamColor.AMETHYST.ordinal(), ClickType.LEFT);
        assertTrue(last(bob).contains("full"));
        assertTrue(game.isSpectator(bob.getUniqueId()));
        // Bob takes the same kit in another team: each wears his own team's trim.
        bob.click(9 + ArenaTeamColor.COPPER.ordinal(), ClickType.LEFT);
        bob.click(31, ClickType.LEFT);
        bob.click(10, ClickType.LEFT);

        // The 20 ticks start the game and give the kits: the sword goes to slot 0 and each team's
        // boots get that team's trim material with the coast pattern.
        server.tick(20);
        assertEquals(Material.DIAMOND_SWORD, alice.getInventory().getItem(0).getType());
        ArmorMeta boots = (ArmorMeta) alice.getInventory().getArmorContents()[0].getItemMeta();
        assertEquals(Registry.TRIM_MATERIAL.get(NamespacedKey.minecraft("amethyst")), boots.getTrim().getMaterial());
        assertEquals(Registry.TRIM_PATTERN.get(NamespacedKey.minecraft("coast")), boots.getTrim().getPattern());
        ArmorMeta bobsBoots = (ArmorMeta) bob.getInventory().getArmorContents()[0].getItemMeta();
        assertEquals(Registry.TRIM_MATERIAL.get(NamespacedKey.minecraft("copper")), bobsBoots.getTrim().getMaterial());
    }

    @Test
    void lobbyCountdownThenPreWaveFreezeThenGo() {
        // Two seconds of lobby wait and two of pre-wave freeze make each phase last 40 ticks.
        arena(1).setStartWaitSeconds(2).setPreWaveCooldownSeconds(2);
        StubPlayer alice = join("Alice", ArenaTeamColor.COLORLESS);
        ArenaGame game = game(alice);
        // The game is still WAITING 40 ticks after a click on slot 4; the countdown runs only once
        // the team at slot 9 is picked.
        alice.click(4, ClickType.LEFT);
        server.tick(40);
        assertEquals(ArenaGameState.WAITING, game.getState());

        alice.click(9, ClickType.LEFT);
        server.tick(40);
        // Once running, Alice is at the spawn point x 10 and frozen, so her move to x 12 is undone
        // and no mob has spawned yet.
        assertEquals(ArenaGameState.RUNNING, game.getState());
        assertEquals(10, alice.getLocation().getX());
        assertTrue(game.isFrozen(alice.getUniqueId()));
        alice.move(at(12));
        assertEquals(10, alice.getLocation().getX());
        assertTrue(mobs(alice).isEmpty());

        server.tick(40);
        // The first three titles, each with a pling, belong to the lobby countdown; the next two,
        // with a hat, to the freeze; "Go!" comes with the level-up sound as the freeze lifts and
        // the mob spawns.
        assertEquals(List.of("2", "2", "1", "2", "1", "Go!"), alice.getTitles());
        assertEquals(List.of("block.note_block.pling", "block.note_block.pling", "block.note_block.pling",
                "block.note_block.hat", "block.note_block.hat", "entity.player.levelup"), alice.getNamedSounds());
        assertEquals(1, mobs(alice).size());
        alice.move(at(12));
        assertEquals(12, alice.getLocation().getX());
    }

    @Test
    void wavesSpawnTheirMobsAndKillsScoreOnTheSidebarAndBar() {
        // Two waves: the first, of 2 zeds, gets a 5-second delay and a boss bar.
        ArenaData arena = arena(2, 1);
        arena.getWaves().getFirst().setDelaySeconds(5).setBossBarEnabled(true);
        StubPlayer alice = join("Alice", ArenaTeamColor.COLORLESS);
        server.tick(20);
        ArenaGame game = game(alice);
        // The first wave spawns at start despite its delay; the delay is timed before the next
        // wave.
        assertEquals(2, game.getAliveMobCount());
        assertEquals(1, alice.getBossBars().size());

        // 100 damage kills a 20 HP zed, credited to Alice for 10 points on the sidebar; one of two
        // mobs left gives a bar progress of 0.5.
        mobs(alice).getFirst().damage(100, alice);
        server.tick(10);
        assertEquals(10, game.getPlayerPoints().get(alice.getUniqueId()));
        assertTrue(((StubScoreboard) alice.getScoreboard()).sidebarLines().contains("Your points 10"));
        assertEquals(0.5f, alice.getBossBars().iterator().next().progress());

        // 100 ticks are the 5-second delay, so wave index 1 arrives while one zed is still alive:
        // one left over plus one new makes 2.
        server.tick(100);
        assertEquals(1, game.getCurrentWaveIndex());
        assertEquals(2, game.getAliveMobCount());
    }

    @Test
    void lethalDamageUsesTheTeamLivesThenEliminatesAndDefeats() {
        // Lives belong to the team: Alice and Bob share COLORLESS's 2 lives.
        arena(1).setLives(2).setRespawnDelaySeconds(1);
        StubPlayer alice = join("Alice", ArenaTeamColor.COLORLESS);
        StubPlayer bob = join("Bob", ArenaTeamColor.COLORLESS);
        server.tick(20);
        ArenaGame game = game(alice);

        // Alice's death spends a team life: she waits in spectator mode, frozen, and after the
        // one-second delay (20 ticks) returns in survival at full health.
        alice.damage(100);
        server.settle();
        assertEquals(GameMode.SPECTATOR, alice.getGameMode());
        assertTrue(game.isFrozen(alice.getUniqueId()));
        assertEquals("Respawn in 1 / Lives left: 1", alice.getTitles().getLast());
        server.tick(20);
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        assertEquals(20, alice.getHealth());

        // With no life left, Bob is eliminated, and the game runs on while Alice still fights.
        bob.damage(100);
        server.settle();
        assertTrue(game.isSpectator(bob.getUniqueId()));
        assertEquals("Eliminated", bob.getTitles().getLast());
        assertEquals(ArenaGameState.RUNNING, game.getState());

        // Alice's second death leaves no fighter, so the game ends in defeat and her report counts
        // 2 deaths.
        alice.damage(100);
        server.settle();
        assertNull(game(alice));
        assertEquals("Defeat", bob.getTitles().getLast());
        assertEquals(2, reportOf(alice).getDeaths());
        assertFalse(reportOf(bob).isWon());
    }

    @Test
    void victoryReportsSendsTheSummaryAndRestoresEveryone() {
        // The kit is given at start and must disappear when the earlier inventory comes back.
        arena(1).getKitIds().add("k");
        kit("k", new ItemStack(Material.DIAMOND_SWORD));
        // Alice's inventory, level, game mode and position are set before she joins, to be
        // compared after the match.
        StubPlayer alice = player("Alice");
        alice.getInventory().setItem(0, new ItemStack(Material.APPLE));
        alice.setLevel(5);
        alice.setGameMode(GameMode.CREATIVE);
        alice.teleport(at(-50));
        join("Alice", ArenaTeamColor.COLORLESS);
        server.tick(20);
        assertEquals(Material.DIAMOND_SWORD, alice.getInventory().getItem(0).getType());
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());

        // Killing the only zed of the only wave wins the match at once.
        mobs(alice).getFirst().damage(100, alice);
        server.settle();
        assertNull(game(alice));
        assertEquals("Victory!", alice.getTitles().getLast());
        MatchPlayerStats stats = reportOf(alice);
        // As the only fighter, Alice is also top damage, with the 10 points and 1 kill of that
        // zed.
        assertTrue(stats.isWon() && stats.isTopDamage());
        assertEquals(10, stats.getPoints());
        assertEquals(1, stats.getMobKills());
        assertTrue(alice.getReceived().stream().anyMatch(line -> line.contains("Wave reached: 1/1")));

        // Everything set before joining comes back: apple, level 5, creative and x -50.
        assertEquals(Material.APPLE, alice.getInventory().getItem(0).getType());
        assertEquals(5, alice.getLevel());
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        assertEquals(-50, alice.getLocation().getX());
        // The pending restore entry is removed once applied.
        assertNull(NPColiseumPlugin.getArenaPendingRestoreManager().getData().get(alice.getUniqueId()));
    }

    @Test
    void leaveQuitAndReconnectDuringAGame() {
        // Three fighters so the game survives Bob leaving and Alice quitting.
        arena(1);
        StubPlayer alice = join("Alice", ArenaTeamColor.COLORLESS);
        StubPlayer bob = join("Bob", ArenaTeamColor.COLORLESS);
        StubPlayer carol = join("Carol", ArenaTeamColor.COLORLESS);
        server.tick(20);
        ArenaGame game = game(alice);

        // Leaving removes Bob from the game at once and sends him to x 0.5.
        bob.command("npcoliseum leave");
        assertTrue(last(bob).contains("left"));
        assertNull(game(bob));
        assertEquals(0.5, bob.getLocation().getX());

        // A quitting player stays in the game; on reconnect Alice is back at the spawn point x 10,
        // in survival with her sidebar, wherever she was moved while offline.
        server.quit(alice);
        assertTrue(game.hasPlayer(alice.getUniqueId()));
        alice.teleport(at(-5));
        player("Alice");
        assertEquals(10, alice.getLocation().getX());
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        assertFalse(((StubScoreboard) alice.getScoreboard()).sidebarLines().isEmpty());

        // With Alice already offline, Carol's quit leaves no fighter online, and Carol is no
        // longer in any game.
        server.quit(alice);
        server.quit(carol);
        assertNull(ArenaGameManager.findGameOf(carol.getUniqueId()).orElse(null));
        player("Alice");
        // Alice's next reconnect puts her at x 0.5 and clears her pending restore entry.
        assertEquals(0.5, alice.getLocation().getX());
        assertNull(NPColiseumPlugin.getArenaPendingRestoreManager().getData().get(alice.getUniqueId()));
    }

    @Test
    void spectatorsTeleportToCombatPlayersOfTheirGame() {
        arena(1);
        StubPlayer alice = join("Alice", ArenaTeamColor.COLORLESS);
        // Joining without a team makes Bob a spectator when the game starts.
        StubPlayer bob = join("Bob", null);
        server.tick(20);
        assertEquals(GameMode.SPECTATOR, bob.getGameMode());

        // Only spectators may use the command, and only toward a fighter of their game: Alice is
        // refused, Bob cannot target himself, then lands on Alice.
        alice.command("npcoliseum spectate " + bob.getName());
        assertTrue(last(alice).contains("Only spectators"));
        bob.command("npcoliseum spectate " + bob.getName());
        assertTrue(last(bob).contains("not fighting"));
        bob.command("npcoliseum spectate " + alice.getName());
        assertEquals(alice.getLocation(), bob.getLocation());
    }

    @Test
    void adminStartAndStop() {
        // Two teams are needed, so Alice's lone team pick does not start the countdown.
        arena(1).setMinTeams(2);
        StubPlayer alice = join("Alice", null);
        alice.setOp(true);
        // A forced start is refused while no player has picked a team.
        alice.command("npcoliseum admin start 0");
        assertTrue(last(alice).contains("No player has chosen a team"));

        // With one team of two required the game stays WAITING; "admin start 1" then starts it
        // after one second.
        alice.click(9, ClickType.LEFT);
        server.tick(40);
        ArenaGame game = game(alice);
        assertEquals(ArenaGameState.WAITING, game.getState());
        alice.command("npcoliseum admin start 1");
        assertTrue(last(alice).contains("starts in 1 s"));
        server.tick(20);
        assertEquals(ArenaGameState.RUNNING, game.getState());
        // A second forced start on a running game is refused.
        alice.command("npcoliseum admin start 1");
        assertTrue(last(alice).contains("already started"));

        LivingEntity mob = mobs(alice).getFirst();
        // Stopping ends the game, removes its wave mobs, sends Alice to x 0.5 and records no win.
        alice.command("npcoliseum admin stop");
        assertNull(game(alice));
        assertFalse(mob.isValid());
        assertEquals(0.5, alice.getLocation().getX());
        assertFalse(reportOf(alice).isWon());
    }

    @Test
    void friendlyFireFollowsTheArenaRule() {
        // In TEAM mode Alice cannot hurt Carol of her own team but can hurt Bob of another.
        ArenaData arena = arena(1).setMaxTeams(2).setFriendlyFireMode(ArenaFriendlyFireMode.TEAM);
        StubPlayer alice = join("Alice", ArenaTeamColor.COLORLESS);
        StubPlayer bob = join("Bob", ArenaTeamColor.AMETHYST);
        StubPlayer carol = join("Carol", ArenaTeamColor.COLORLESS);
        server.tick(20);

        carol.damage(1, alice);
        bob.damage(1, alice);
        assertEquals(20, carol.getHealth());
        assertEquals(19, bob.getHealth());

        // NONE blocks the hit on Bob, whose health stays at 19.
        arena.setFriendlyFireMode(ArenaFriendlyFireMode.NONE);
        bob.damage(1, alice);
        assertEquals(19, bob.getHealth());

        // ALL lets Alice hurt Carol of her own team.
        arena.setFriendlyFireMode(ArenaFriendlyFireMode.ALL);
        carol.damage(1, alice);
        assertEquals(19, carol.getHealth());
    }
}
