// Stand-in for the Paper API (stubs/): a task that schedules itself and may cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    /**
     * Bukkit throws IllegalStateException when the task was never scheduled; this stub does
     * nothing.
     */
    public synchronized void cancel() {
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized boolean isCancelled() {
        return task != null && task.isCancelled();
    }

    /**
     * Before scheduling this gives -1, and isCancelled gives false, where Bukkit throws
     * IllegalStateException.
     */
    public synchronized int getTaskId() {
        return task == null ? -1 : task.getTaskId();
    }

    private synchronized BukkitTask setup(BukkitTask scheduled) {
        if (task != null) {
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        }
        this.task = scheduled;
        return scheduled;
    }

    public BukkitTask runTask(Plugin plugin) {
        return setup(Bukkit.getScheduler().runTask(plugin, this));
    }

    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        return setup(Bukkit.getScheduler().runTaskLater(plugin, this, delay));
    }

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return setup(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin) {
        return setup(Bukkit.getScheduler().runTaskAsynchronously(plugin, this));
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        return setup(Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period));
    }
}
