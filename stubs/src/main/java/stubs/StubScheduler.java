// Stand-in for the Paper API (stubs/): tasks wait until the server drains them (delay 0 once the
// current action is done, as at Paper's next tick; later ones as ticks pass); main-thread ones run
// then, async ones are handed to a thread pool. A drain runs only the tasks queued when it began:
// what they queue waits for the next round, which starts once the running async tasks have ended
// or one tick's time (50 ms) has passed.
package stubs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StubScheduler implements BukkitScheduler {

    private final AtomicInteger ids = new AtomicInteger();
    private final AtomicInteger asyncRunning = new AtomicInteger();
    private final List<Task> waiting = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Scheduler async");
        thread.setDaemon(true);
        return thread;
    });
    private volatile long currentTick;

    private final class Task implements BukkitTask {

        private final int id = ids.incrementAndGet();
        private final Plugin plugin;
        private final Runnable runnable;
        private final boolean sync;
        private final long period;
        private long due;
        private volatile boolean cancelled;

        private Task(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.sync = sync;
            this.period = period;
            this.due = currentTick + Math.max(0, delay);
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
            synchronized (waiting) {
                waiting.remove(this);
            }
        }

        private void run() {
            try {
                runnable.run();
            } catch (Throwable e) {
                Logger.getLogger("Scheduler").log(Level.WARNING,
                        "Task #" + id + " for " + (plugin == null ? "?" : plugin.getName()) + " generated an exception", e);
            }
            if (period > 0 && !cancelled) {
                due = currentTick + period;
                synchronized (waiting) {
                    waiting.add(this);
                }
            }
        }
    }

    private BukkitTask schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        Task task = new Task(plugin, runnable, sync, delay, period);
        synchronized (waiting) {
            waiting.add(task);
        }
        return task;
    }

    private void submit(Task task) {
        asyncRunning.incrementAndGet();
        pool.execute(() -> {
            try {
                if (!task.cancelled) {
                    task.run();
                }
            } finally {
                asyncRunning.decrementAndGet();
            }
        });
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, true, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, true, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, false, 0, -1);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, false, delay, Math.max(1, period));
    }

    @Override
    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        CompletableFuture<T> future = new CompletableFuture<>();
        runTask(plugin, () -> {
            try {
                future.complete(task.call());
            } catch (Exception e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    /**
     * Runs every task due by the current tick and queued before this drain began, on the calling
     * (main) thread; async ones go to the pool. Returns whether anything ran.
     */
    boolean drain() {
        int lastQueued = ids.get();
        boolean ran = false;
        while (true) {
            Task next;
            synchronized (waiting) {
                next = waiting.stream()
                        .filter(task -> task.due <= currentTick && task.id <= lastQueued)
                        .min(Comparator.comparingLong((Task task) -> task.due).thenComparingInt(task -> task.id))
                        .orElse(null);
                if (next == null) {
                    return ran;
                }
                waiting.remove(next);
            }
            ran = true;
            if (next.sync) {
                next.run();
            } else {
                submit(next);
            }
        }
    }

    /**
     * Drains round after round, letting the async tasks end between rounds, until neither has work
     * left (about ten seconds at most).
     */
    void settle() {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            boolean idle = asyncRunning.get() == 0;
            if (!drain() && idle) {
                return;
            }
            long roundEnd = System.nanoTime() + 50_000_000L;
            while (asyncRunning.get() > 0 && System.nanoTime() < roundEnd) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    void tick() {
        currentTick++;
        drain();
    }

    /**
     * Runs the action on the async pool and waits until it ends, draining main-thread tasks
     * meanwhile so that it may wait on them.
     */
    void runAsyncAndWait(Runnable action) {
        Task task = new Task(null, action, false, 0, -1);
        submit(task);
        settle();
    }

    void shutdown() {
        pool.shutdownNow();
    }
}
