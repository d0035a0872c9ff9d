/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.inventory.meta;

import java.util.List;

/** Display name and lore of an item. */
public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	/** The display name, or "" when it has none. */
	String getDisplayName();

	/** Null or "" removes the name. */
	void setDisplayName(String name);

	boolean hasLore();

	/** A copy of the lore, or null when it has none. */
	List<String> getLore();

	/** Null or an empty list removes the lore. */
	void setLore(List<String> lore);

	ItemMeta clone();
}
