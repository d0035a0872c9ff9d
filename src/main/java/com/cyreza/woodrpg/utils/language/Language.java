package com.cyreza.woodrpg.utils.language;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The messages of one Language/*.yml file, one text each.
 */
public class Language {
	/** Languages by file name without .yml, e.g. "en-US". */
	public static Map<String, Language> registeredLanguages = new HashMap<>();

	private final FileConfiguration	config;
	private final Placeholder		placeholder	= new Placeholder();

	public Language(File file) {
		this.config = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Loads every .yml in the plugin's Language folder. A missing or empty folder registers none.
	 */
	public static void registerAllLanguageFromFile(JavaPlugin plugin) {
		File[] files = new File(plugin.getDataFolder(), "Language").listFiles();
		if (files == null) return;
		for (File file : files) {
			String name = file.getName();
			if (file.isFile() && name.endsWith(".yml")) registeredLanguages.put(name.substring(0, name.length() - 4), new Language(file));
		}
	}

	/** The language-wide placeholder that each message starts from. */
	public Placeholder getPlaceholder() {
		return placeholder;
	}

	public void message(String key, Player player) {
		message(key, player, null);
	}

	/**
	 * Sends the key's text with this language's and the given placeholders filled and '&' codes
	 * translated. A missing key sends nothing; the given placeholder is not changed.
	 */
	public void message(String key, Player player, Placeholder extra) {
		if (!config.contains(key)) return;
		Placeholder filled = placeholder.clone();
		if (extra != null) filled.merge(extra);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', filled.use(config.getString(key))));
	}
}
