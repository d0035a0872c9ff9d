/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** A map of values addressed by dotted paths ("a.b.c"). Getters fall back to the root's defaults. */
public interface ConfigurationSection {
	/** Direct child keys (or all paths when deep), in file order. */
	Set<String> getKeys(boolean deep);

	Map<String, Object> getValues(boolean deep);

	/** True when a value or a section (own or default) exists at the path. */
	boolean contains(String path);

	String getCurrentPath();

	String getName();

	Configuration getRoot();

	ConfigurationSection getParent();

	Object get(String path);

	Object get(String path, Object def);

	/** Sets the value, creating intermediate sections; null removes the path. */
	void set(String path, Object value);

	ConfigurationSection createSection(String path);

	String getString(String path);

	int getInt(String path);

	boolean getBoolean(String path);

	double getDouble(String path);

	long getLong(String path);

	List<?> getList(String path);

	List<String> getStringList(String path);

	List<Integer> getIntegerList(String path);

	ConfigurationSection getConfigurationSection(String path);
}
