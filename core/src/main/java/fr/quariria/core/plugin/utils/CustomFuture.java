/*
 * Provides a CompletableFuture subclass whose stages run on the Bukkit scheduler's main thread or
 * async threads. Static factories start a chain from a value, or from a supplier run by an async
 * or main-thread Bukkit task. bukkitAsync, bukkitSync and thenComposeCustom each return a new
 * CustomFuture completed from the previous stage, and allOfCustom waits on a list of futures.
 * safeRunnable is the shared wrapper that completes a target future with a function's result or
 * its exception, and all scheduling uses the plugin held in PLUGIN.
 */
package fr.quariria.core.plugin.utils;

import fr.quariria.core.plugin.NPCorePlugin;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * CustomFuture extends {@link CompletableFuture}.
 * <p>
 * This class introduces specific methods {@link #bukkitAsync(Function)} and {@link #bukkitSync(Function)}:
 * <ul>
 *   <li>Executes its logic asynchronously with {@link BukkitRunnable#runTaskAsynchronously(org.bukkit.plugin.Plugin)}</li>
 *   <li>Executes the logic synchronously with {@link BukkitRunnable#runTask(org.bukkit.plugin.Plugin)}</li>
 * </ul>
 * <p>
 * Usage example:
 * <pre>{@code
 * CustomFuture<String> future = CustomFuture.completedFuture("hello");
 *
 * CustomFuture<Integer> result = future
 *     .bukkitAsync(str -> {
 *         // Runs asynchronously with Bukkit
 *         return str.length();
 *     })
 *     .bukkitSync(length -> {
 *         // Runs on the main Bukkit thread
 *         Player p = Bukkit.getPlayer(UUID.randomUUID());
 *         if (p != null) p.sendMessage("Length: " + length);
 *         return length * 2;
 *     });
 *
 * result.thenAccept(value -> System.out.println("Final result: " + value));
 * }</pre>
 *
 * @param <T> The type of the value produced by this future
 */
public class CustomFuture<T> extends CompletableFuture<T> {

    /**
     * Completes at construction, so stages chained on it run at once on the calling thread.
     */
    public CustomFuture(T value) {
        super.complete(value);
    }

    public CustomFuture() {
        super();
    }

    /**
     * Read at class initialisation, so NPCorePlugin.INSTANCE must be set before CustomFuture is
     * first used.
     */
    private static final JavaPlugin PLUGIN = NPCorePlugin.INSTANCE;

    public static <U> CustomFuture<U> completedFuture(U value) {
        return new CustomFuture<>(value);
    }

    /**
     * Returns at once with an incomplete future; the supplier runs later on a Bukkit async worker
     * thread.
     */
    public static <T> CustomFuture<T> supplyAsyncBukkit(Supplier<T> supplier) {
        CustomFuture<T> future = new CustomFuture<>();

        new BukkitRunnable() {
            @Override
            public void run() {
                // An exception from the supplier is logged and fails the future, so chained stages
                // see the failure.
                try {
                    T result = supplier.get();
                    future.complete(result);
                } catch (Exception e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Error in CustomFuture runnable", e);
                    future.completeExceptionally(e);
                }
            }
        }.runTaskAsynchronously(PLUGIN);

        return future;
    }

    public static <T> CustomFuture<T> supplySyncBukkit(Supplier<T> supplier) {
        CustomFuture<T> future = new CustomFuture<>();

        // runTask schedules the task for a later tick on the main thread even when called from it,
        // so the supplier never runs inline here.
        new BukkitRunnable() {
            @Override
            public void run() {
                try {
                    T result = supplier.get();
                    future.complete(result);
                } catch (Exception e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Error in CustomFuture runnable", e);
                    future.completeExceptionally(e);
                }
            }
        }.runTask(PLUGIN);

        return future;
    }

    /**
     * supplySyncBukkit for an action with no result.
     */
    public static CustomFuture<Void> runSyncBukkit(Runnable runnable) {
        return supplySyncBukkit(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * Terminal form of bukkitSync for a consumer: inline on the main thread, otherwise scheduled
     * with runTask.
     */
    public CustomFuture<Void> bukkitSyncRun(Consumer<T> consumer) {
        return bukkitSync(value -> {
            consumer.accept(value);
            return null;
        });
    }

    public <U> CustomFuture<U> bukkitAsync(Function<T, U> function) {
        CustomFuture<U> future = new CustomFuture<>();
        // thenAccept runs its callback on the thread that completes this future, or on the
        // caller's thread if the future is already complete. The check below runs the function
        // inline when that thread is off the main thread, and schedules an async task only when it
        // is the main thread.
        this
                .thenAccept(prev -> {
                    Runnable task = safeRunnable(function, prev, future);
                    if (!Bukkit.isPrimaryThread()) {
                        task.run();
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                task.run();
                            }
                        }.runTaskAsynchronously(PLUGIN);
                    }
                })
                .exceptionally(ex -> {
                    // Reached when this future failed or the callback itself threw. The exception
                    // arrives wrapped in a CompletionException, is logged and fails the returned
                    // future. Exceptions from the function are handled inside safeRunnable and do
                    // not reach this point.
                    Bukkit.getLogger().log(Level.SEVERE, "Error in CustomFuture runnable", ex);
                    future.completeExceptionally(ex);
                    return null;
                });

        return future;
    }

    public <U> CustomFuture<U> bukkitSync(Function<T, U> function) {
        CustomFuture<U> future = new CustomFuture<>();
        this
                .thenAccept(prev -> {
                    Runnable task = safeRunnable(function, prev, future);
                    // Mirror of bukkitAsync: the function runs inline when already on the main
                    // thread, and is otherwise queued with runTask for a later tick.
                    if (Bukkit.isPrimaryThread()) {
                        task.run();
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                task.run();
                            }
                        }.runTask(PLUGIN);
                    }
                })
                .exceptionally(ex -> {
                    Bukkit.getLogger().log(Level.SEVERE, "Error in CustomFuture runnable", ex);
                    future.completeExceptionally(ex);
                    return null;
                });
        return future;
    }

    public <U> CustomFuture<U> thenComposeCustom(Function<T, CustomFuture<U>> function) {
        CustomFuture<U> future = new CustomFuture<>();
        // The function runs on whatever thread completed this future. The outcome of the future it
        // returns, success or failure, is copied into the returned one; a null return fails that
        // future with NullPointerException through the catch below.
        thenAccept(prev -> {
            try {
                CustomFuture<U> nextFuture = function.apply(prev);
                nextFuture.whenComplete((result, throwable) -> {
                    if (throwable != null) {
                        Bukkit.getLogger().log(Level.SEVERE, "Error in CustomFuture runnable", throwable);
                        future.completeExceptionally(throwable);
                    } else {
                        future.complete(result);
                    }
                });
            } catch (Exception e) {
                // A function that throws an exception fails the returned future here.
                future.completeExceptionally(e);
            }
        }).exceptionally(ex -> {
            // A failure of this future itself is passed on without the SEVERE log used for the
            // inner future.
            future.completeExceptionally(ex);
            return null;
        });
        return future;
    }

    private static <T, U> Runnable safeRunnable(
            Function<T, U> fn,
            T input,
            CustomFuture<U> future
    ) {
        // Each run completes the target once, either with the result, which may be null, or, after
        // logging, with the caught exception.
        return () -> {
            try {
                U result = fn.apply(input);
                future.complete(result);
            } catch (Exception e) {
                Bukkit.getLogger().log(Level.SEVERE, "Error in CustomFuture runnable", e);
                future.completeExceptionally(e);
            }
        };
    }

    public static CustomFuture<Void> allOfCustom(List<CustomFuture<?>> futures) {
        // toCompletableFuture on a CompletableFuture returns the same object, so the array holds
        // the original futures.
        CompletableFuture<?>[] all = futures.stream()
                .map(CustomFuture::toCompletableFuture)
                .toArray(CompletableFuture[]::new);

        // allOf completes only after every input does. An empty list completes it at once, so the
        // result completes with null immediately; if any input fails, it fails with a
        // CompletionException once all inputs have finished.
        CompletableFuture<Void> combined = CompletableFuture.allOf(all);
        CustomFuture<Void> customFuture = new CustomFuture<>();

        combined.whenComplete((res, ex) -> {
            if (ex != null) {
                Bukkit.getLogger().log(Level.SEVERE, "Error in CustomFuture allOf", ex);
                customFuture.completeExceptionally(ex);
            } else {
                customFuture.complete(null);
            }
        });
        return customFuture;
    }
}
