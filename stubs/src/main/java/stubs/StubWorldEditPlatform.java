// Stand-in (stubs/) for the FastAsyncWorldEdit plug-in's server platform: what WorldEdit's own
// classes ask of the server (block registry, configuration, capabilities), from WorldEdit's
// bundled 1.20 block and item lists. It runs no commands and edits no chunks.
package stubs;

import com.fastasyncworldedit.core.extent.processor.lighting.RelighterFactory;
import com.sk89q.worldedit.LocalConfiguration;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.entity.Player;
import com.sk89q.worldedit.event.platform.PlatformsRegisteredEvent;
import com.sk89q.worldedit.extension.platform.AbstractPlatform;
import com.sk89q.worldedit.extension.platform.Capability;
import com.sk89q.worldedit.extension.platform.Preference;
import com.sk89q.worldedit.util.SideEffect;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.registry.BlockRegistry;
import com.sk89q.worldedit.world.registry.BundledBlockRegistry;
import com.sk89q.worldedit.world.registry.BundledItemRegistry;
import com.sk89q.worldedit.world.registry.BundledRegistries;
import com.sk89q.worldedit.world.registry.ItemRegistry;
import com.sk89q.worldedit.world.registry.Registries;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.enginehub.piston.CommandManager;

import tools.jackson.databind.JsonNode;
import tools.jackson.databind.json.JsonMapper;

/**
 * Answers WorldEdit's questions to its platform with fixed values and the bundled block and item
 * lists.
 */
public class StubWorldEditPlatform extends AbstractPlatform {

    /**
     * Data version of Minecraft 1.20.4, whose bundled block list is blocks.120.json.
     */
    private static final int DATA_VERSION = 3700;

    private final Registries registries = new BundledRegistries() {
        private final BlockRegistry blocks = new BundledBlockRegistry() {
            @Override
            public Collection<String> values() {
                return ids("blocks.120.json");
            }
        };
        private final ItemRegistry items = new BundledItemRegistry() {
            @Override
            public Collection<String> values() {
                return ids("items.120.json");
            }
        };

        @Override
        public BlockRegistry getBlockRegistry() {
            return blocks;
        }

        @Override
        public ItemRegistry getItemRegistry() {
            return items;
        }
    };

    /**
     * Registers the platform with WorldEdit, as the plug-in does when the server enables it.
     */
    public static void register() {
        WorldEdit.getInstance().getPlatformManager().register(new StubWorldEditPlatform());
        WorldEdit.getInstance().getEventBus().post(new PlatformsRegisteredEvent());
    }

    /**
     * The ids listed in one of WorldEdit's bundled registry files.
     */
    private static List<String> ids(String file) {
        try (InputStream in = BundledBlockRegistry.class.getResourceAsStream(file)) {
            List<String> ids = new ArrayList<>();
            for (JsonNode entry : JsonMapper.builder().build().readTree(in)) {
                ids.add(entry.get("id").asString());
            }
            return ids;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Registries getRegistries() {
        return registries;
    }

    @Override
    public int getDataVersion() {
        return DATA_VERSION;
    }

    @Override
    public boolean isValidMobType(String type) {
        // Rejects every mob type, unlike a real server platform, which accepts the server's entity
        // types.
        return false;
    }

    @Override
    public void reload() {
    }

    @Override
    public Player matchPlayer(Player player) {
        return player;
    }

    @Override
    public World matchWorld(World world) {
        return world;
    }

    /**
     * Registers nothing, so no WorldEdit command reaches the server.
     */
    @Override
    public void registerCommands(CommandManager commandManager) {
    }

    @Override
    public void setGameHooksEnabled(boolean enabled) {
    }

    @Override
    public LocalConfiguration getConfiguration() {
        return new LocalConfiguration() {
            @Override
            public void load() {
            }

            /**
             * The plug-in's data folder, where WorldEdit keeps sessions and schematics.
             */
            @Override
            public Path getWorkingDirectoryPath() {
                return Path.of("plugins", "FastAsyncWorldEdit");
            }
        };
    }

    @Override
    public String getVersion() {
        return "2.10.0";
    }

    @Override
    public String getPlatformName() {
        return "Stub-Paper";
    }

    @Override
    public String getPlatformVersion() {
        return "1.21.4";
    }

    /**
     * Every capability is offered at normal preference, so WorldEdit uses this platform for all of
     * them.
     */
    @Override
    public Map<Capability, Preference> getCapabilities() {
        Map<Capability, Preference> capabilities = new EnumMap<>(Capability.class);
        for (Capability capability : Capability.values()) {
            capabilities.put(capability, Preference.NORMAL);
        }
        return capabilities;
    }

    @Override
    public Set<SideEffect> getSupportedSideEffects() {
        // No side effects are supported, unlike the Bukkit platform, which supports several.
        return Set.of();
    }

    @Override
    public RelighterFactory getRelighterFactory() {
        // Gives null where a real platform gives a factory for relighting.
        return null;
    }

    @Override
    public int versionMinY() {
        return -64;
    }

    @Override
    public int versionMaxY() {
        return 319;
    }
}
