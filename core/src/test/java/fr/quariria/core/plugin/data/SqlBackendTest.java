/*
 * Runs the core's data managers with SQL storage against a live database reached over JDBC. Before
 * all tests, the server is started once and stopped, then core-config.yml is overwritten to turn
 * useSql on with connection settings taken from the environment. dropTables runs before and after
 * each test: it stops the server the test started and drops every table the database lists, so
 * each test begins with no tables. Tests check a round trip by registering a new manager instance,
 * which loads again from the tables, and they count rows over JDBC to see what a delete removed.
 */
package fr.quariria.core.plugin.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubPlayer;
import stubs.StubServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The core with useSql on, against the MariaDB of the QUARIRIA_SQL_* variables (.ci/run starts
 * it); each test starts on a database without tables and drops them after.
 */
class SqlBackendTest {

    /**
     * Each setting falls back to a local default when its variable is unset, so the tests run
     * without any environment set.
     */
    private static final String HOST = env("QUARIRIA_SQL_HOST", "127.0.0.1");
    private static final String PORT = env("QUARIRIA_SQL_PORT", "3306");
    private static final String DATABASE = env("QUARIRIA_SQL_DATABASE", "quariria_test");
    private static final String USER = env("QUARIRIA_SQL_USER", "quariria");
    private static final String PASSWORD = env("QUARIRIA_SQL_PASSWORD", "quariria");

    private StubServer server;

    /**
     * The expected table list shows how this shape is stored: pages, named and corner each get a
     * child table (chest_pages, chest_named, chest_corner), with Page.lines nested below the first
     * two, while slots, a map of item stacks, gets no table.
     */
    public static class Chest extends AbstractModuleData<String> {
        private List<Page> pages = new ArrayList<>();
        private Map<String, Page> named = new LinkedHashMap<>();
        private Map<String, ItemStack> slots = new LinkedHashMap<>();
        private Line corner;
    }

    public static class Page {
        private String title;
        private ItemStack icon;
        private List<ItemStack> items = new ArrayList<>();
        private List<Line> lines = new ArrayList<>();
    }

    public static class Line {
        private int slot;
    }

    /**
     * Tables take the data class name in lower case (chest, like playercoredata), not the "Chests"
     * path.
     */
    public static class ChestManager extends AbstractManager<Chest, String> {
        public ChestManager() {
            super("Chests", true, Chest::new);
        }

        @Override
        public Class<Chest> getChildClass() {
            return Chest.class;
        }
    }

    private static String env(String name, String fallback) {
        // getOrDefault also covers a variable that is set to any value, so only an unset variable
        // takes the fallback.
        return System.getenv().getOrDefault(name, fallback);
    }

    /**
     * The core reads its config under id 0 (a file without it is replaced by the defaults).
     */
    @BeforeAll
    static void writeConfig() throws Exception {
        // Starting and stopping once on a fresh folder leaves plugins/QuaririaProject in place;
        // Files.writeString does not create parent directories.
        ExampleServer.startFresh().stop();
        Files.writeString(Path.of("plugins/QuaririaProject/core-config.yml"), """
                uniqueDataId: 0
                language: en
                useSql: true
                sqlConfig:
                  host: %s
                  port: %s
                  database: %s
                  user: %s
                  password: %s
                """.formatted(HOST, PORT, DATABASE, USER, PASSWORD));
    }

    @BeforeEach
    @AfterEach
    void dropTables() throws Exception {
        // The server is stopped before the drop so no running manager still uses the tables; on
        // the run before each test the field is null, because JUnit makes a new instance for every
        // test.
        if (server != null) {
            server.stop();
        }
        // SHOW TABLES lists the whole database, so tables from earlier runs are dropped too, not
        // only those of this class.
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            for (String table : tables()) {
                statement.executeUpdate("DROP TABLE `" + table + "`");
            }
        }
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORT + "/" + DATABASE, USER, PASSWORD);
    }

    private static Set<String> tables() throws Exception {
        Set<String> tables = new HashSet<>();
        // Column 1 of SHOW TABLES holds the table name.
        try (Connection connection = connect(); ResultSet rs = connection.createStatement().executeQuery("SHOW TABLES")) {
            while (rs.next()) {
                tables.add(rs.getString(1));
            }
        }
        return tables;
    }

    private static int rows(String table) throws Exception {
        try (Connection connection = connect(); ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM `" + table + "`")) {
            // COUNT(*) always returns exactly one row, so a single next() reaches the count.
            rs.next();
            return rs.getInt(1);
        }
    }

    /**
     * A new manager instance registered as the core registers it: a fresh load from the tables.
     */
    private static <M extends AbstractManager<T, R>, T extends AbstractModuleData<R>, R> M reload(M manager) {
        DataManager.registerManager(manager);
        return manager;
    }

    /**
     * items becomes the icon plus 64 stone, in that order, and a Line is added for each slot
     * given; with no slots, lines stays empty, as for the "second" page.
     */
    private static Page page(String title, ItemStack icon, int... slots) {
        Page page = new Page();
        page.title = title;
        page.icon = icon;
        page.items = List.of(icon, new ItemStack(Material.STONE, 64));
        for (int slot : slots) {
            Line line = new Line();
            line.slot = slot;
            page.lines.add(line);
        }
        return page;
    }

    @Test
    void playerRecordsAreSavedLoadedBackUpdatedAndDeleted() throws Exception {
        server = ExampleServer.start();
        // Joining and then quitting sets Alice's login and logout times in the player manager.
        StubPlayer alice = server.join("Alice", Locale.US);
        server.quit(alice);
        UUID id = alice.getUniqueId();
        PlayerCoreData saved = DataManager.<PlayerCoreManager, PlayerCoreData, UUID>getManager(PlayerCoreData.class).getData(id);
        // A non-zero logout shows that the quit was recorded before the reload is compared.
        assertNotEquals(0, saved.getLastLogout());

        PlayerCoreData loaded = reload(new PlayerCoreManager()).getData().get(id);
        assertEquals(saved.getLastLogin(), loaded.getLastLogin());
        assertEquals(saved.getLastLogout(), loaded.getLastLogout());

        // The new value is saved through the registered manager, and settle runs before a fresh
        // manager reads the table.
        loaded.setLastLogin(42);
        DataManager.<PlayerCoreManager, PlayerCoreData, UUID>getManager(PlayerCoreData.class).saveData(loaded);
        server.settle();
        PlayerCoreManager manager = reload(new PlayerCoreManager());
        assertEquals(42, manager.getData().get(id).getLastLogin());

        // The first delete finds the row; after a reload the id is gone, and a second delete
        // returns false.
        assertTrue(manager.deleteData(id));
        manager = reload(new PlayerCoreManager());
        assertFalse(manager.getData().containsKey(id));
        assertFalse(manager.deleteData(id));
    }

    @Test
    void nestedListsAndMapsComeBackFromChildTablesAndJsonColumns() throws Exception {
        server = ExampleServer.start();
        ChestManager manager = reload(new ChestManager());
        // A display name gives the stack item meta, so the checks below cover meta as well as type
        // and amount.
        ItemStack named = new ItemStack(Material.DIAMOND, 3);
        ItemMeta meta = named.getItemMeta();
        meta.displayName(Component.text("Gem"));
        named.setItemMeta(meta);
        Chest chest = manager.getData("spawn");
        chest.pages.add(page("first", named, 4, 7));
        chest.pages.add(page("second", new ItemStack(Material.APPLE)));
        chest.named.put("tools", page("tools", new ItemStack(Material.IRON_PICKAXE), 1));
        chest.slots.put("13", named);
        // corner is the only line of a throwaway page, which stores a single nested object with
        // slot 5.
        chest.corner = page("corner", named, 5).lines.get(0);
        manager.saveData(chest);
        // A second chest lets the delete below show that it removes only spawn's rows.
        Chest other = manager.getData("other");
        other.pages.add(page("only", new ItemStack(Material.STONE), 2));
        manager.saveData(other);
        server.settle();

        manager = reload(new ChestManager());
        Chest loaded = manager.getData().get("spawn");
        assertEquals(List.of("first", "second"), loaded.pages.stream().map(page -> page.title).toList());
        // ItemStack equality includes the meta, so this checks that the display name comes back.
        assertEquals(named, loaded.pages.get(0).icon);
        assertEquals(List.of(named, new ItemStack(Material.STONE, 64)), loaded.pages.get(0).items);
        assertEquals(List.of(4, 7), loaded.pages.get(0).lines.stream().map(line -> line.slot).toList());
        assertTrue(loaded.pages.get(1).lines.isEmpty());
        assertEquals(1, loaded.named.get("tools").lines.get(0).slot);
        assertEquals(Map.of("13", named), loaded.slots);
        assertEquals(5, loaded.corner.slot);

        assertTrue(manager.deleteData("spawn"));
        // Before the delete, chest_pages held 3 rows (2 for spawn, 1 for other) and
        // chest_pages_lines held 3 (4, 7 and 2). After it, only other's single page and line
        // remain, giving 1 and 1, and spawn's named map and corner leave 0 rows each.
        assertEquals(List.of(0, 0, 0, 1, 1), List.of(rows("chest_named"), rows("chest_named_lines"), rows("chest_corner"),
                rows("chest_pages"), rows("chest_pages_lines")));
        manager = reload(new ChestManager());
        assertEquals(Set.of("other"), manager.getData().keySet());
        assertEquals(2, manager.getData().get("other").pages.get(0).lines.get(0).slot);
    }

    @Test
    void aFreshDatabaseGetsItsTablesAndLoadsEmpty() throws Exception {
        server = ExampleServer.start();
        // The tables exist even with no data: the built-in managers create theirs at start, and
        // registering ChestManager adds the six chest tables.
        assertTrue(reload(new ChestManager()).getData().isEmpty());
        assertTrue(DataManager.<PlayerCoreManager, PlayerCoreData, UUID>getManager(PlayerCoreData.class).getData().isEmpty());
        assertEquals(Set.of("playercoredata", "customblockchunkdata", "customblockchunkdata_blocks",
                "customblockchunkdata_blocks_type", "chest", "chest_pages", "chest_pages_lines", "chest_named",
                "chest_named_lines", "chest_corner"), tables());
    }
}
