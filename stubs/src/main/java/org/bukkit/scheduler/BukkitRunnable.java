/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A Runnable that schedules itself and can cancel itself, also from inside run(). */
public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized boolean isCancelled() {
		checkScheduled();
		return task.isCancelled();
	}

	public synchronized void cancel() {
		checkScheduled();
		task.cancel();
	}

	public synchronized BukkitTask runTaskLater(final Plugin plugin, final long delay) {
		checkNotYetScheduled();
		return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay);
	}

	public synchronized BukkitTask runTaskTimer(final Plugin plugin, final long delay, final long period) {
		checkNotYetScheduled();
		return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
	}

	public synchronized int getTaskId() {
		checkScheduled();
		return task.getTaskId();
	}

	private void checkScheduled() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
	}

	private void checkNotYetScheduled() {
		if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
	}
}
