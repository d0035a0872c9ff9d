/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

/**
 * Note block instruments. Only has to exist: XSeries's XSound names it in a method signature, so
 * the JVM loads it when XSound builds its constant set.
 */
public enum Instrument {
}
