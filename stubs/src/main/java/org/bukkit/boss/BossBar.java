/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.boss;

/** A boss bar; the plug-in only names the type. */
public interface BossBar {
}
