/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.scheduler;

/** A scheduled task. */
public interface BukkitTask {
	int getTaskId();

	boolean isCancelled();

	void cancel();
}
