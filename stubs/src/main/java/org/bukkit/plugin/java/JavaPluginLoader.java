/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Loads a plug-in jar or classes folder the way a server does, and enables/disables plug-ins. */
public final class JavaPluginLoader {
	private final Server server;

	public JavaPluginLoader(final Server server) {
		this.server = server;
	}

	/**
	 * Reads plugin.yml, opens a class loader over the jar or folder (the server's class loader as parent) and
	 * constructs the main class with its data folder pluginsFolder/name.
	 */
	public JavaPlugin loadPlugin(final File file, final File pluginsFolder) throws IOException, ReflectiveOperationException {
		final PluginDescriptionFile description;
		try (InputStream in = JavaPlugin.readResource(file, "plugin.yml")) {
			if (in == null) throw new IllegalArgumentException("No plugin.yml in " + file);
			description = new PluginDescriptionFile(in);
		}
		final File dataFolder = new File(pluginsFolder, description.getName());
		dataFolder.mkdirs();
		final URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
		synchronized (JavaPlugin.class) {
			JavaPlugin.pendingServer = server;
			JavaPlugin.pendingDescription = description;
			JavaPlugin.pendingFile = file;
			JavaPlugin.pendingDataFolder = dataFolder;
			try {
				final Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
				return main.getDeclaredConstructor().newInstance();
			} finally {
				JavaPlugin.pendingServer = null;
				JavaPlugin.pendingDescription = null;
				JavaPlugin.pendingFile = null;
				JavaPlugin.pendingDataFolder = null;
			}
		}
	}

	/** Marks the plug-in enabled and runs onEnable; an exception is printed and leaves it disabled. */
	public void enablePlugin(final Plugin plugin) {
		final JavaPlugin p = (JavaPlugin) plugin;
		if (p.enabled) return;
		p.enabled = true;
		try {
			p.onEnable();
		} catch (final Throwable t) {
			p.enabled = false;
			Console.print("server", "Error occurred while enabling " + p.getDescription().getFullName() + " (Is it up to date?): " + t);
			t.printStackTrace();
		}
	}

	/** Runs onDisable and marks the plug-in disabled. */
	public void disablePlugin(final Plugin plugin) {
		final JavaPlugin p = (JavaPlugin) plugin;
		if (!p.enabled) return;
		try {
			p.onDisable();
		} catch (final Throwable t) {
			Console.print("server", "Error occurred while disabling " + p.getDescription().getFullName() + ": " + t);
			t.printStackTrace();
		}
		p.enabled = false;
	}
}
