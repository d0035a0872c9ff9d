/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.scheduler;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/** A task of the CraftScheduler: runs at nextRun, then every period ticks when period > 0. */
public class CraftTask implements BukkitTask {
	final int id;
	final Plugin owner;
	final Runnable task;
	final long period;
	long nextRun;
	private volatile boolean cancelled;

	CraftTask(final int id, final Plugin owner, final Runnable task, final long period, final long nextRun) {
		this.id = id;
		this.owner = owner;
		this.task = task;
		this.period = period;
		this.nextRun = nextRun;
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
	}
}
