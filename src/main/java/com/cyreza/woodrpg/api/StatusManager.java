/*
 * Loads status types from status.yml, where each top-level key is one status. A status can have an
 * icon, a multiplier, per-class attribute rates and per-class description lines, all optional.
 * loadFromFile builds one instance per key and registers, under its name, each one found in the
 * config. The static config must be assigned before loadFromFile or any constructor runs, since
 * both read it directly.
 */
package com.cyreza.woodrpg.api;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.utils.ConfigManager;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;

public class StatusManager implements Cloneable{
	/**
	 * Each constant's toString gives the config subkey, so MULTIPLIER reads "<status>.multiplier".
	 */
	public static enum StatusSection{
		ICON, MULTIPLIER, ATTRIBUTE, DESCRIPTION;
		
		@Override
		public String toString() {
			return name().toLowerCase();
		}
	}
	
	public static enum StatusAttribute{
		DAMAGE, DEFENSE, HEALTH, MANA, CRITICAL_RATE, CRITICAL_DAMAGE, DODGE, ACCURACY, HEALTH_REGEN, MANA_REGEN, DAMAGE_PERCENT, DEFENSE_PERCENT;
	}
	
	public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	/**
	 * Registry filled by loadFromFile; a repeated load overwrites entries by name but removes
	 * none.
	 */
	public static HashMap<String, StatusManager> registeredStatusTree = new HashMap<>();
	public static File file = new File(plugin.getDataFolder(), "status.yml");
	public static ConfigManager config;
	
	private Material icon = Material.STONE;
	private String status = null;
	private double multiplier = 1;
	/**
	 * Class key mapped to that class's attribute rates.
	 */
	private HashMap<String, HashMap<StatusAttribute, Double>> classAttribute = new HashMap<>();
	private HashMap<String, List<String>> classDescription = new HashMap<>();
	
	
	/**
	 * For a name absent from the config, status stays null and every field keeps its default, so
	 * loadFromFile skips the instance.
	 */
	public StatusManager(String status){
		if(config.contains(status)) {
			this.status = status;
			// A missing multiplier key means 1.
			this.multiplier = config.contains(status+"."+StatusSection.MULTIPLIER.toString()) ? config.getConfig().getDouble(status+"."+StatusSection.MULTIPLIER.toString()) : 1;
			loadIcon();
			loadClassAttribute();
			loadClassDescription();
		}
	}
	
	
	public static void loadFromFile() {
		int totalDescription = 0;
		for(String status:config.getConfig().getRoot().getKeys(false)) {
			StatusManager sm = new StatusManager(status);
			if(sm.getStatus() != null) {
				registeredStatusTree.put(sm.getStatus(), sm);
				// Adds the number of class descriptions for this status, not the number of their
				// lines.
				totalDescription += sm.getClassDescription().size();
			}
		}
		System.out.println("[WoodRPG] Loaded "+registeredStatusTree.size()+" status type(s)");
		System.out.println("[WoodRPG] Loaded "+totalDescription+" description type(s)");
	}
	
	
	public void loadIcon() {
		if(config.contains(getStatus()+"."+StatusSection.ICON.toString())) {
			try {
				// Any failure here, including an unknown material name, falls back to STONE.
				icon = XMaterial.matchXMaterial(config.getConfig().getString(getStatus()+"."+StatusSection.ICON.toString())).get().parseMaterial();
			}catch(Exception ex) {
				icon = Material.STONE;
			}
		}
	}
	
	public void loadClassDescription() {
		classDescription.clear();
		if(config.contains(getStatus()+"."+StatusSection.DESCRIPTION.toString())) {
			String path = getStatus()+"."+StatusSection.DESCRIPTION.toString();
			// Each child key is a class name whose value is a list of lines.
			Set<String> keys = config.getConfig().getConfigurationSection(path).getKeys(false);
			for(String key:keys) {
				try {
					if(config.contains(path+"."+key)) {
						List<String> description = new ArrayList<>(config.getConfig().getStringList(path+"."+key));
						description = DataConverter.colored(description);
						classDescription.put(key, description);
					}
				}catch(Exception ex) {
				}
			}
			
		}
	}
	
	public void loadClassAttribute() {
		classAttribute.clear();
		if(config.contains(getStatus()+"."+StatusSection.ATTRIBUTE.toString())) {
			Set<String> keys = config.getConfig().getConfigurationSection(getStatus()+"."+StatusSection.ATTRIBUTE.toString()).getKeys(false);
			for(String key:keys) {
				// A class whose attributes all fail to match still gets an empty map.
				HashMap<StatusAttribute, Double> rates = new HashMap<>();
				Set<String> attributes = config.getConfig().getConfigurationSection(getStatus()+"."+StatusSection.ATTRIBUTE.toString()+"."+key).getKeys(false);
				for(String attribute:attributes) {
					String path = getStatus()+"."+StatusSection.ATTRIBUTE.toString()+"."+key+"."+attribute;
					// Attribute names must match StatusAttribute ignoring case. Otherwise valueOf
					// throws, and that attribute is skipped.
					StatusAttribute sa;
					try {
						sa = StatusAttribute.valueOf(attribute.toUpperCase());
					}catch(IllegalArgumentException ex) {
						continue;
					}
					// Bukkit returns 0 here for a value that is not a number.
					double value = config.getConfig().getDouble(path);
					rates.put(sa, value);
				}
				classAttribute.put(key, rates);
			}
		}
	}
	
	/**
	 * Falls back to the "default" class description, then to an empty list; for example, a class
	 * with no entry of its own gets the default lines.
	 */
	public List<String> getClassDescription(String classTree){
		return getClassDescription().getOrDefault(classTree, getClassDescription().getOrDefault("default", new ArrayList<>()));
	}
	
	
	public HashMap<String, HashMap<StatusAttribute, Double>> getClassAttribute() {
		return classAttribute;
	}

	public double getMultiplier() {
		return multiplier;
	}

	public Material getIcon() {
		return icon;
	}

	public HashMap<String, List<String>> getClassDescription() {
		return classDescription;
	}
	
	public String getStatus() {
		return this.status;
	}
	
	
}
