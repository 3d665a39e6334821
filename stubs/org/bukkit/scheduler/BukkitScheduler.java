/* Stand-in for Bukkit's scheduler (the host is not rebuilt here): repeating tasks, run on the
 * server's tick, 20 a second. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();

    private static class Task {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long wait;

        Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.wait = delay;
            this.period = period;
        }
    }

    /** Runs the task after delay ticks (the next tick for 0), then every period ticks. */
    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, delay, period));
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** One server tick: a task that throws is logged, as a server does, and the rest still run. */
    public void tick() {
        for (Task task : new ArrayList<>(tasks)) {
            if (--task.wait > 0) {
                continue;
            }
            task.wait = task.period;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Logger.getLogger("Scheduler").log(Level.WARNING, "Task of " + task.plugin.getName() + " threw", e);
            }
        }
    }
}
