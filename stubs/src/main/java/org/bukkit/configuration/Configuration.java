/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration;

/** The root section of a configuration, with optional defaults. */
public interface Configuration extends ConfigurationSection {
	void setDefaults(Configuration defaults);

	Configuration getDefaults();

	ConfigurationOptions options();
}
