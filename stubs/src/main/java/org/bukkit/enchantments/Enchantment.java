/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.enchantments;

/** An enchantment; the plug-in only names the type. */
public abstract class Enchantment {
}
