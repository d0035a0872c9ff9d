/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.plugin.java;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Base class of a plug-in's main class. The server's JavaPluginLoader constructs it. */
public abstract class JavaPlugin implements Plugin {
	/** Every constructed plug-in, newest last. */
	private static final List<JavaPlugin> plugins = new ArrayList<>();
	/** Handed over by JavaPluginLoader while it constructs the main class. */
	static Server pendingServer;
	static PluginDescriptionFile pendingDescription;
	static File pendingFile, pendingDataFolder;

	private final Server server;
	private final PluginDescriptionFile description;
	private final File file;
	private final File dataFolder;
	private final File configFile;
	private final Logger logger;
	private FileConfiguration newConfig;
	boolean enabled;

	public JavaPlugin() {
		if (pendingDescription == null) throw new IllegalStateException("JavaPlugin requires the server's plug-in loader");
		server = pendingServer;
		description = pendingDescription;
		file = pendingFile;
		dataFolder = pendingDataFolder;
		configFile = new File(dataFolder, "config.yml");
		final String name = description.getName();
		logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(final LogRecord record) {
				Console.print(name, (record.getLevel() == Level.INFO ? "" : record.getLevel() + ": ") + record.getMessage());
				if (record.getThrown() != null) record.getThrown().printStackTrace();
			}

			@Override
			public void flush() {}

			@Override
			public void close() {}
		});
		synchronized (plugins) {
			plugins.add(this);
		}
	}

	/** The live instance of the given plug-in class, from the moment its constructor ran. */
	public static <T extends JavaPlugin> T getPlugin(final Class<T> clazz) {
		// Picks the newest constructed instance of the class or any subclass of it, unlike Bukkit,
		// which returns the plug-in owning the class's own class loader.
		synchronized (plugins) {
			for (int i = plugins.size() - 1; i >= 0; i--) {
				if (clazz.isInstance(plugins.get(i))) return clazz.cast(plugins.get(i));
			}
		}
		throw new IllegalArgumentException(clazz + " is not provided by a loaded plug-in");
	}

	@Override
	public void onEnable() {}

	@Override
	public void onDisable() {}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	/** data folder/config.yml, with the plug-in's bundled config.yml as defaults. */
	@Override
	public FileConfiguration getConfig() {
		if (newConfig == null) reloadConfig();
		return newConfig;
	}

	public void reloadConfig() {
		newConfig = YamlConfiguration.loadConfiguration(configFile);
		final InputStream defaults = getResource("config.yml");
		if (defaults != null) newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
	}

	@Override
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (final IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	/** A file bundled in the plug-in jar (or classes folder), or null. */
	public InputStream getResource(final String filename) {
		return readResource(file, filename);
	}

	static InputStream readResource(final File source, final String name) {
		try {
			if (source.isDirectory()) {
				final File f = new File(source, name);
				return f.isFile() ? new FileInputStream(f) : null;
			}
			try (JarFile jar = new JarFile(source)) {
				final JarEntry entry = jar.getJarEntry(name);
				if (entry == null) return null;
				try (InputStream in = jar.getInputStream(entry)) {
					return new ByteArrayInputStream(in.readAllBytes());
				}
			}
		} catch (final IOException e) {
			return null;
		}
	}

	/** Copies a bundled file into the data folder (creating its folders); an existing file is kept unless replace. */
	@Override
	public void saveResource(String resourcePath, final boolean replace) {
		if (resourcePath == null || resourcePath.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		resourcePath = resourcePath.replace('\\', '/');
		final InputStream in = getResource(resourcePath);
		if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
		final File outFile = new File(dataFolder, resourcePath);
		outFile.getParentFile().mkdirs();
		try (in) {
			if (!outFile.exists() || replace) {
				Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} else {
				logger.warning("Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
			}
		} catch (final IOException e) {
			logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, e);
		}
	}

	/** The plugin.yml command of that name (or alias) owned by this plug-in, or null. */
	public PluginCommand getCommand(final String name) {
		// Only the lower-cased name is looked up, in the default locale, unlike Bukkit, which
		// lower-cases in English and, when that finds none or another plug-in's command, also
		// tries the plug-in's lower-cased name, a colon and the name.
		final PluginCommand command = server.getPluginCommand(name.toLowerCase());
		return command != null && command.getPlugin() == this ? command : null;
	}

	@Override
	public String toString() {
		return description.getFullName();
	}
}
