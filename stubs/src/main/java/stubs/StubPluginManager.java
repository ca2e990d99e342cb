// Stand-in for the Paper API (stubs/): loads plug-ins from the plugin.yml files on the class path
// (main class, depend/softdepend order, commands, permission defaults) and dispatches events to
// @EventHandler methods.
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import tools.jackson.databind.ObjectMapper;
import tools.jackson.dataformat.yaml.YAMLMapper;

/**
 * Registers listeners and fires events without checking the plug-in's state or the calling thread.
 * Paper refuses a listener from a disabled plug-in, and it throws when an async event is fired on
 * the main thread or a sync one off it.
 */
public class StubPluginManager implements PluginManager {

    private static final Logger LOG = Logger.getLogger("Server");
    private static final ObjectMapper YAML = new YAMLMapper();

    private record Handler(Object listener, Method method, EventPriority priority, boolean ignoreCancelled,
                           Plugin plugin, int order) {
    }

    private final StubServer server;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new ConcurrentHashMap<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final Map<String, PluginCommand> commandsByLabel = new ConcurrentHashMap<>();

    StubPluginManager(StubServer server) {
        this.server = server;
    }

    /**
     * Enables a plug-in the server provides itself (a stand-in host plug-in) under a name.
     */
    public void enable(String name, JavaPlugin plugin, Map<String, PluginCommand> commands) {
        plugin.init(server, name, commands);
        plugins.put(name, plugin);
        commands.values().forEach(command -> {
            commandsByLabel.putIfAbsent(command.getName(), command);
            command.getAliases().forEach(alias -> commandsByLabel.putIfAbsent(alias, command));
        });
        // Each plug-in gets onLoad and is enabled at once, before the next plug-in in the order is
        // loaded. Paper calls onLoad for every plug-in before it enables any of them.
        plugin.onLoad();
        plugin.setEnabled(true);
    }

    /**
     * Loads every plugin.yml on the class path and enables the plug-ins, each after what it
     * depends on; one whose hard dependency is missing is skipped.
     */
    @SuppressWarnings("unchecked")
    public void loadPlugins(ClassLoader loader) throws IOException {
        Map<String, Map<String, Object>> descriptions = new LinkedHashMap<>();
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            try (InputStream in = url.openStream()) {
                Map<String, Object> description = YAML.readValue(in, Map.class);
                descriptions.put((String) description.get("name"), description);
            }
        }
        Set<String> order = new LinkedHashSet<>();
        descriptions.keySet().forEach(name -> visit(name, descriptions, order, new LinkedHashSet<>()));
        for (String name : order) {
            Map<String, Object> description = descriptions.get(name);
            List<String> missing = list(description.get("depend")).stream()
                    .filter(dependency -> !isPluginEnabled(dependency))
                    .toList();
            if (!missing.isEmpty()) {
                LOG.severe("Could not load " + name + ": unknown dependencies " + missing);
                continue;
            }
            try {
                JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                        .getDeclaredConstructor().newInstance();
                Map<String, PluginCommand> commands = new LinkedHashMap<>();
                ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of()))
                        .forEach((command, settings) -> commands.put(command, new PluginCommand(command,
                                list(settings == null ? null : settings.get("aliases")), plugin)));
                ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of()))
                        .forEach((permission, settings) -> permissionDefaults.put(permission,
                                String.valueOf(settings == null ? "op" : settings.getOrDefault("default", "op"))));
                LOG.info("Enabling " + name);
                enable(name, plugin, commands);
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                LOG.log(Level.SEVERE, "Error occurred while enabling " + name, e);
            }
        }
    }

    private static List<String> list(Object value) {
        return value instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
    }

    private static void visit(String name, Map<String, Map<String, Object>> descriptions, Set<String> order,
                              Set<String> path) {
        if (order.contains(name) || !descriptions.containsKey(name) || !path.add(name)) {
            return;
        }
        Map<String, Object> description = descriptions.get(name);
        list(description.get("depend")).forEach(dependency -> visit(dependency, descriptions, order, path));
        list(description.get("softdepend")).forEach(dependency -> visit(dependency, descriptions, order, path));
        order.add(name);
    }

    /**
     * Disables the plug-ins in the reverse order of their start.
     */
    void disablePlugins() {
        List<JavaPlugin> started = new ArrayList<>(plugins.values());
        Collections.reverse(started);
        for (JavaPlugin plugin : started) {
            try {
                plugin.setEnabled(false);
            } catch (RuntimeException e) {
                LOG.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
            }
        }
    }

    /**
     * The default of a permission declared in a plugin.yml ("true", "false", "op", "not op");
     * undeclared ones default to op.
     */
    String getPermissionDefault(String permission) {
        return permissionDefaults.getOrDefault(permission, "op");
    }

    PluginCommand getCommand(String label) {
        PluginCommand command = commandsByLabel.get(label);
        return command != null && command.getPlugin().isEnabled() ? command : null;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            method.setAccessible(true);
            handlers.add(new Handler(listener, method, annotation.priority(), annotation.ignoreCancelled(), plugin,
                    handlers.size()));
        }
    }

    @Override
    public void callEvent(Event event) {
        List<Handler> matching = handlers.stream()
                .filter(handler -> handler.plugin().isEnabled())
                .filter(handler -> handler.method().getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing(Handler::priority).thenComparingInt(Handler::order))
                .toList();
        for (Handler handler : matching) {
            if (handler.ignoreCancelled() && event instanceof Cancellable cancellable && cancellable.isCancelled()) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                LOG.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to "
                        + handler.plugin().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
