// Stand-in for the Paper API (stubs/): what players and the console share: messages received
// (printed and kept as plain text) and permissions (explicit grants, else the plugin.yml default,
// else op).
package stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TranslatableComponent;
import net.kyori.adventure.text.flattener.ComponentFlattener;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;

public abstract class StubCommandSender implements CommandSender {

    private static final PlainTextComponentSerializer PLAIN = PlainTextComponentSerializer.builder()
            .flattener(ComponentFlattener.basic().toBuilder()
                    .complexMapper(TranslatableComponent.class, StubCommandSender::flattenTranslation).build())
            .build();

    protected final StubServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<String, Boolean> permissions = new ConcurrentHashMap<>();
    private boolean op;

    protected StubCommandSender(StubServer server) {
        this.server = server;
    }

    /**
     * Translatable parts show their fallback text, as the client does; colour codes are dropped.
     */
    public static String plain(Component component) {
        return PLAIN.serialize(component).replaceAll("\u00a7.", "");
    }

    /**
     * A translation the client lacks shows its fallback, with the arguments in its %s / %1$s slots.
     */
    private static void flattenTranslation(TranslatableComponent component, Consumer<Component> flatten) {
        String format = component.fallback() != null ? component.fallback() : component.key();
        Matcher slot = Pattern.compile("%(?:(\\d+)\\$)?s").matcher(format);
        int start = 0;
        int next = 0;
        while (slot.find()) {
            flatten.accept(Component.text(format.substring(start, slot.start())));
            int index = slot.group(1) != null ? Integer.parseInt(slot.group(1)) - 1 : next++;
            if (index < component.arguments().size()) {
                flatten.accept(component.arguments().get(index).asComponent());
            }
            start = slot.end();
        }
        flatten.accept(Component.text(format.substring(start)));
    }

    @Override
    public void sendMessage(Component message) {
        String text = plain(message);
        received.add(text);
        System.out.println("[to " + getName() + "] " + text);
    }

    @Override
    public void sendMessage(String message) {
        sendMessage(LegacyComponentSerializer.legacySection().deserialize(message));
    }

    /**
     * Every message received so far, as plain text.
     */
    public List<String> getReceived() {
        return received;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only the exact node is looked up, so granting a parent permission does not reach its
        // child nodes here, unlike Bukkit, whose permissible base also grants a permission's
        // children.
        Boolean granted = permissions.get(permission);
        if (granted != null) {
            return granted;
        }
        return switch (server.getPluginManager().getPermissionDefault(permission)) {
            case "true" -> true;
            case "false" -> false;
            case "not op" -> !isOp();
            default -> isOp();
        };
    }

    public void setPermission(String permission, boolean granted) {
        permissions.put(permission, granted);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
