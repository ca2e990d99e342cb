// Stand-in for the Paper API (stubs/): delays and periods are in ticks; implemented by
// stubs.StubScheduler.
package org.bukkit.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

    BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period);

    /**
     * Runs the task on the main thread at the next drain; the future gives its result.
     */
    <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task);
}
