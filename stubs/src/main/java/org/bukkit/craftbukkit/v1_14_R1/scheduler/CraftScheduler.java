/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Tick scheduler: tick() advances one tick and runs the tasks due, in order of due tick then id. */
public class CraftScheduler implements BukkitScheduler {
	private final List<CraftTask> tasks = new ArrayList<>();
	private long currentTick;
	private int nextId = 1;

	@Override
	public BukkitTask runTaskLater(final Plugin plugin, final Runnable task, final long delay) {
		return schedule(plugin, task, delay, -1);
	}

	@Override
	public BukkitTask runTaskTimer(final Plugin plugin, final Runnable task, final long delay, final long period) {
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	private synchronized CraftTask schedule(final Plugin plugin, final Runnable runnable, final long delay, final long period) {
		if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
		if (runnable == null) throw new IllegalArgumentException("Task cannot be null");
		final CraftTask task = new CraftTask(nextId++, plugin, runnable, period, currentTick + Math.max(1, delay));
		tasks.add(task);
		return task;
	}

	public long getCurrentTick() {
		return currentTick;
	}

	/** Advances one tick; tasks scheduled while it runs start on a later tick. A task's exception is printed. */
	public void tick() {
		final List<CraftTask> due;
		synchronized (this) {
			currentTick++;
			tasks.removeIf(CraftTask::isCancelled);
			due = new ArrayList<>();
			for (final CraftTask task : tasks) if (task.nextRun <= currentTick) due.add(task);
			due.sort(Comparator.comparingLong((CraftTask t) -> t.nextRun).thenComparingInt(t -> t.id));
		}
		for (final CraftTask task : due) {
			if (task.isCancelled()) continue;
			try {
				task.task.run();
			} catch (final Throwable t) {
				Console.print("server", "Task #" + task.id + " for " + task.owner.getDescription().getFullName() + " generated an exception: " + t);
				t.printStackTrace();
			}
			synchronized (this) {
				if (task.period > 0 && !task.isCancelled()) {
					task.nextRun = currentTick + task.period;
				} else {
					tasks.remove(task);
				}
			}
		}
	}

	/** Cancels every task of the plug-in. */
	public synchronized void cancelTasks(final Plugin plugin) {
		for (final CraftTask task : tasks) if (task.owner == plugin) task.cancel();
		tasks.removeIf(CraftTask::isCancelled);
	}
}
