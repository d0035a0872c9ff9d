/*
 * Loads character class definitions from class.yml into Class objects and keeps them in the static
 * registeredClass map, keyed by name. register builds one Class per name. Each constructor reads
 * its own section of the shared config, key by key under paths given by ClassSection, and uses
 * defaults for keys that are absent. The static config must be assigned before any Class is built,
 * and base status loading needs StatusManager.registeredStatusTree to already hold the status
 * names. Setters change fields in memory only.
 */
package com.cyreza.woodrpg.api.manager;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.StatusManager;
import com.cyreza.woodrpg.utils.ConfigManager;
import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;

public class Class implements Cloneable {
	
	public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	public static File file = new File(plugin.getDataFolder(), "class.yml");
	public static ConfigManager config;
	/**
	 * Filled by register; a later class with the same name replaces the earlier entry.
	 */
	public static HashMap<String, Class> registeredClass= new HashMap<String, Class>();
	
	private String name;
	private String displayName = null;
	private List<String> nextClass = new ArrayList<String>();
	private HashMap<String, Integer> baseStatus = new HashMap<String, Integer>();
	private List<String> description = new ArrayList<String>();
	/**
	 * Stays -1 when the class has no max-level key.
	 */
	private int maxLevel = -1;
	/**
	 * Sum of the configured base-status values, recomputed by loadBaseStatusFromFile.
	 */
	private int baseStatusTotalLevel = 0;
	private List<Material> weapons = new ArrayList<Material>();
	private Material icon = XMaterial.WOODEN_SWORD.parseMaterial();
	
	public Class(String name) {
		this.name = name;
		// A name with no section keeps every default above, including the wooden sword icon.
		if(!config.contains(name))
			return;
		// cs records the section being read so the catch block can name it. Fields read before a
		// failure keep their loaded values, and later fields keep their defaults.
		ClassSection cs = null;
		try {
			cs = ClassSection.DISPLAY_NAME;
			displayName = config.contains(name+"."+ClassSection.DISPLAY_NAME.getPath()) ? config.getConfig().getString(name+"."+ClassSection.DISPLAY_NAME.getPath()) : null;
			
			cs = ClassSection.NEXT_CLASS;
			nextClass = config.contains(name+"."+ClassSection.NEXT_CLASS.getPath()) ? config.getConfig().getStringList(name+"."+ClassSection.NEXT_CLASS.getPath()) : new ArrayList<String>();
			
			cs = ClassSection.MAX_LEVEL;
			maxLevel = config.contains(name+"."+ClassSection.MAX_LEVEL.getPath()) ? config.getConfig().getInt(name+"."+ClassSection.MAX_LEVEL.getPath()) : -1;
			
			cs = ClassSection.ICON;
			// matchXMaterial returns an Optional, so an unknown material name makes get() throw,
			// and the catch block logs ICON.
			icon = config.contains(name+"."+ClassSection.ICON.getPath()) ? XMaterial.matchXMaterial(config.getConfig().getString(name+"."+ClassSection.ICON.getPath())).get().parseMaterial() : XMaterial.WOODEN_SWORD.parseMaterial();
			
			cs = ClassSection.WEAPONS;
			weapons = getWeaponsFromFile(name);
			
			cs = ClassSection.BASE_STATUS;
			loadBaseStatusFromFile();
			
			cs = ClassSection.DESCRIPTION;
			description = config.contains(name+"."+ClassSection.DESCRIPTION.getPath()) ? config.getConfig().getStringList(name+"."+ClassSection.DESCRIPTION.getPath()) : new ArrayList<String>();
		}catch(Exception e) {
			System.out.println("[WoodRPG] Failed to load class "+name+" >> INVALID VALUE ("+cs.name()+")");
		}
	}
	
	public static List<Class> register(List<String> names){
		List<Class> classes = new ArrayList<Class>();
		for(String className : names) {
			Class newClass = new Class(className);
			classes.add(newClass);
			// The returned list keeps every constructed class, including duplicates that the map
			// overwrote.
			registeredClass.put(newClass.getName(), newClass);
		}
		return classes;
	}
	
	public void loadBaseStatusFromFile() {
		String basePath = getName()+"."+ClassSection.BASE_STATUS.getPath();
		baseStatusTotalLevel = 0;
		// Every registered status gets an entry, with 0 when it is not configured. With strength:
		// 5 and agility: 3 set and other statuses absent, the total is 8.
		for(String statusName : StatusManager.registeredStatusTree.keySet()) {
			if(config.contains(basePath+"."+statusName)) {
				int value = config.getConfig().getInt(basePath+"."+statusName);
				getBaseStatus().put(statusName, value);
				baseStatusTotalLevel+=value;
			}
			else
				getBaseStatus().put(statusName, 0);
		}
	}
	
	public List<Material> getWeaponsFromFile(String name) {
		List<Material> materials = new ArrayList<Material>();
		if(!config.contains(name+"."+ClassSection.WEAPONS.getPath()))
			return materials;
		List<String> weaponNames = config.getConfig().getStringList(name+"."+ClassSection.WEAPONS.getPath());
		for(String weaponName : weaponNames) {
			// One unknown weapon name throws here, so the constructor logs WEAPONS and the class
			// keeps its empty weapon list.
			materials.add(XMaterial.matchXMaterial(weaponName).get().parseMaterial());
		}
		return materials;
	}
	
	public void setIcon(Material icon) {
		this.icon = icon;
	}
	
	/**
	 * Sets the description
	 * @param description
	 */
	public void setDescription(List<String> description) {
		this.description = description;
	}
	
	public void setWeapons(List<Material> weapons) {
		this.weapons = weapons;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}
	
	public void setBaseStatus(HashMap<String, Integer> baseStatus) {
		this.baseStatus = baseStatus;
	}
	
	public HashMap<String, Integer> getBaseStatus() {
		return baseStatus;
	}
	
	public List<String> getDescription() {
		return description;
	}
	
	public List<Material> getWeapons() {
		return weapons;
	}
	
	/**
	 * Turns enum names into readable words: DIAMOND_SWORD splits into DIAMOND and SWORD, and each
	 * word keeps its first letter and lowercases the rest, giving Diamond Sword.
	 */
	public List<String> getWeaponsString() {
		List<String> names = new ArrayList<String>();
		for(Material mat : getWeapons()) {
			StringBuilder sb = new StringBuilder();
			String[] split = mat.name().split("_");
			for(int i = 0; i<split.length; i++) {
				String word = split[i];
				String first = word.substring(0, 1);
				String rest = word.substring(1).toLowerCase();
				// Puts a space between words but not after the last one.
				sb.append(first).append(rest).append(i+1 < split.length ? " ":"");
			}
			names.add(sb.toString());
		}
		return names;
	}
	
	public Material getIcon() {
		return icon;
	}
	
	public int getMaxLevel() {
		return maxLevel;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public String getName() {
		return name;
	}
	
	public List<String> getNextClass() {
		return nextClass;
	}
	
	public int getBaseStatusTotalLevel() {
		return baseStatusTotalLevel;
	}
	
}
