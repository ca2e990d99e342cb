// Stand-in for the Paper API (stubs/): marks a class whose @EventHandler methods get registered.
package org.bukkit.event;

public interface Listener {
}
