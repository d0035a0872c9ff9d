/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/** A loaded plug-in. */
public interface Plugin {
	File getDataFolder();

	PluginDescriptionFile getDescription();

	FileConfiguration getConfig();

	void saveConfig();

	void saveResource(String resourcePath, boolean replace);

	Server getServer();

	boolean isEnabled();

	void onEnable();

	void onDisable();

	Logger getLogger();

	String getName();
}
