/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** The server's tick scheduler (20 ticks a second on a real server; the console host advances it). */
public interface BukkitScheduler {
	/** Runs the task once after delay ticks (0 means the next tick). */
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	/** Runs the task after delay ticks (0 means the next tick), then every period ticks. */
	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
