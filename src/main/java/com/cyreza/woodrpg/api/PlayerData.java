package com.cyreza.woodrpg.api;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.controller.AttributeHandlerController;
import com.cyreza.woodrpg.utils.ConfigManager;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.OfflinePlayer;

/**
 * Data for one player, stored in PlayerData/<uuid>.yml, with numbered character slots. Instances
 * are shared through loadedPlayerData.
 */
public class PlayerData {
	public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	public static File folder = new File(plugin.getDataFolder(), "PlayerData");
	public static HashMap<OfflinePlayer, PlayerData> loadedPlayerData = new HashMap<>();
	
	
	private File file;
	private ConfigManager config;
	private OfflinePlayer player;
	private int maxCharacter = 2;
	private HashMap<Integer,Characters> characters = new HashMap<>();
	private Characters loadedCharacter = null;
	
	public PlayerData(OfflinePlayer player) {
		this.player = player;
		// Only players who have joined before or are online get a file. For anyone else, file and
		// config stay null.
		if(player.hasPlayedBefore() || player.isOnline()) {
			this.file = new File(folder, player.getUniqueId().toString()+".yml");
			this.config = new ConfigManager(file);
			initializeSection();
			loadData();
			// Registering here lets getPlayerData return this same instance later.
			loadedPlayerData.put(player, this);
		}	
	}
	
	
	public static PlayerData getPlayerData(OfflinePlayer player) {
		if(player.hasPlayedBefore() || player.isOnline()) {
			if(loadedPlayerData.containsKey(player)) {
				return loadedPlayerData.get(player);
			}else {
				return new PlayerData(player);
			}
		}
		return null;
	}
	
	
	public void initializeSection() {
		config.input("player", player.getName());
		// This runs before loadData, so the slots are created up to the value the file holds (the
		// field default of 2 only for a new file).
		config.init("max-character", maxCharacter);
		for(int i = 1;i<=config.getConfig().getInt("max-character");i++) {
			config.initSection("characters."+i);
		}
		config.saveConfig();
	}
	
	
	public void loadData() {
		maxCharacter = config.getConfig().getInt("max-character");
		loadCharacter();
	}
	
	
	public void loadCharacter() {
		characters.clear();
		// Every key under "characters" is loaded. A non-numeric key prints a stack trace and is
		// skipped.
		Set<String> keys = getConfig().getConfig().getConfigurationSection("characters").getKeys(false);
		for(String key:keys) {
			try {
				int id = Integer.parseInt(key);
				Characters character = new Characters(this, id);
				characters.put(id, character);
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	
	/**
	 * The character being left is saved and stopped. Stats, skills and settings load only once per
	 * character, guarded by the completely-loaded flag; exp display, status and action bar are
	 * applied on every open. With an unknown id, the loaded character is left unchanged and null is
	 * returned.
	 */
	public Characters openCharacter(int id) {
		Characters character = getCharacters().getOrDefault(id, null);
		if(character != null) {
			if(loadedCharacter != null && loadedCharacter != character) {
				loadedCharacter.saveData();
				loadedCharacter.stopTasks();
			}
			if(!character.isCompletelyLoaded()) {
				character.loadStats();
				character.loadSkills();
				character.loadSkillSetting();
				character.updateExpPercentage();
			}
			character.updateExpDisplayPosition();
			character.applyCharacterStatus();
			character.startDisplayManager();
			character.setCompletelyLoaded(true);
			this.loadedCharacter = character;
		}
		AttributeHandlerController.initPlayer(getPlayer().getPlayer(), true);
		return character;
	}
	
	public void closeCharacter() {
		if(loadedCharacter != null) loadedCharacter.stopTasks();
		this.loadedCharacter = null;
		AttributeHandlerController.characters.put(getPlayer().getPlayer(), null);
	}
	
	
	public int getMaxCharacter() {
		return maxCharacter;
	}


	public HashMap<Integer,Characters> getCharacters() {
		return characters;
	}
	
	public OfflinePlayer getPlayer() {
		return this.player;
	}


	public ConfigManager getConfig() {
		return config;
	}


	public Characters getLoadedCharacter() {
		return loadedCharacter;
	}

}
