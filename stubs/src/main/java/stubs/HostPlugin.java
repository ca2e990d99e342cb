// Stand-in (stubs/) for a host plug-in the suite hooks into (Vault, MMOCore, ...): enabled under
// its name by the example server, doing what its enable action sets up.
package stubs;

import java.util.function.Consumer;

import org.bukkit.plugin.java.JavaPlugin;

public class HostPlugin extends JavaPlugin {

    private final Consumer<HostPlugin> onEnable;

    public HostPlugin(Consumer<HostPlugin> onEnable) {
        this.onEnable = onEnable;
    }

    @Override
    public void onEnable() {
        onEnable.accept(this);
    }
}
