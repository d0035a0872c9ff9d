/*
 * Turns formula text from the plugin config under "leveling" into exp amounts. loadData reads two
 * sections, each mapping level ranges written as "min-max" to a formula, plus an optional
 * "default" entry. calculateExpGain and calculateLevelupExp find the range that holds the level
 * and fall back to the default. They then fill in level placeholders, convert the text to a number
 * through DataConverter and round it. Results are cached per input in two maps that loadData does
 * not clear.
 */
package com.cyreza.woodrpg.api;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cyreza.woodrpg.utils.language.Placeholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LevelingManager {
	private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	
	private String path;
	private HashMap<String, String> gainInterval = new HashMap<String, String>();
	private HashMap<String, String> levelupInterval = new HashMap<String, String>();
	/**
	 * Range key such as "1-10" mapped to its formula text; the "default" entry is kept apart in
	 * its own field.
	 */
	private HashMap<String, String> expGainFormula = new HashMap<String, String>();
	private HashMap<String, String> levelupExpFormula = new HashMap<String, String>();
	/**
	 * An empty string means there is no default formula, and the has-default checks rely on this.
	 */
	private String defaultExpGainFormula;
	private String defaultLevelupFormula;
	/**
	 * Caches filled by the calculate methods, keyed by level and by "playerLevel:mobLevel".
	 */
	private HashMap<Integer, Integer> levelUpTemp= new HashMap<Integer, Integer>();
	private HashMap<String, Integer> expGainTemp = new HashMap<String, Integer>();
	
	public LevelingManager() {
		this.path = "leveling";
		loadData();
	}
	
	public void loadData() {
		loadExpGainData();
		loadLevelupData();
		
	}
	
	
	/**
	 * Requires the leveling.exp-gain-formula section to exist, since its key set is read directly.
	 * Clearing first drops ranges that were removed from the config.
	 */
	public void loadExpGainData() {
		List<String> keys = new ArrayList<String>(plugin.getConfig().getConfigurationSection(path+".exp-gain-formula").getKeys(false));
		getExpGainFormula().clear();
		this.defaultExpGainFormula = "";
		if(keys.contains("default")) {
			// Removing "default" here means range parsing never sees a key without a dash.
			keys.remove("default");
			this.defaultExpGainFormula = plugin.getConfig().getString(path+".exp-gain-formula.default");
		}
				
		for(String key:keys) {
			getExpGainFormula().put(key, plugin.getConfig().getString(path+".exp-gain-formula."+key));
		}		
	}
	
	
	/**
	 * Same steps as loadExpGainData, for the leveling.levelup-exp-formula section.
	 */
	public void loadLevelupData() {
		List<String> keys = new ArrayList<String>(plugin.getConfig().getConfigurationSection(path+".levelup-exp-formula").getKeys(false));
		getLevelupExpFormula().clear();
		this.defaultLevelupFormula = "";
		if(keys.contains("default")) {
			keys.remove("default");
			this.defaultLevelupFormula = plugin.getConfig().getString(path+".levelup-exp-formula.default");
		}
		for(String key:keys) {
			getLevelupExpFormula().put(key, plugin.getConfig().getString(path+".levelup-exp-formula."+key));
		}		
	}
	
	public int calculateExpGain(int playerLevel, int mobLevel) {
		// The cache is keyed by both levels, written as "playerLevel:mobLevel".
		final String key = playerLevel + ":" + mobLevel;
		if(expGainTemp.containsKey(key)) {
			return expGainTemp.get(key);
		}
		// The range is chosen by mob level alone, though the formula may use both placeholders.
		String interval = getExpGainInterval(mobLevel);
		String formula = "";
		Placeholder pHolder = new Placeholder();
		pHolder.addReplacer("player_level", playerLevel+"");
		pHolder.addReplacer("mob_level", mobLevel+"");
		
		if("default".equalsIgnoreCase(interval)) {
			if(hasDefaultGainFormula()) {
				formula = getDefaultExpGainFormula();
			}
		}else {
			formula = getExpGainFormula().getOrDefault(interval, "");
		}
		// Placeholders are filled in, the text is parsed as a number and rounded half up. For
		// example, 12.5 becomes 13. A mob level in no range, with no default, gets no formula and 0.
		int result = (int)Math.round(DataConverter.convertStringToDouble(pHolder.use(formula)));
		
		// Negative results are stored and returned as 0, so -3.4 rounds to -3 and yields 0.
		expGainTemp.put(key, Math.max(result, 0));
		return Math.max(result, 0);
	}
	
	/**
	 * Cached by level alone. Unlike exp gain, the rounded result is not raised to 0.
	 */
	public int calculateLevelupExp(int level) {
		if(levelUpTemp.containsKey(level)) {
			return levelUpTemp.get(level);
		}
		String interval = getLevelupInterval(level);
		String formula = "";
		Placeholder pHolder = new Placeholder();
		pHolder.addReplacer("player_level", level+"");
		
		if(interval.equalsIgnoreCase("default")) {
			if(hasDefaultLevelupFormula()) {
				formula = getDefaultLevelupFormula();
			}
		}else {
			formula = getLevelupExpFormula().getOrDefault(interval, "");
		}
		int result = (int)Math.round(DataConverter.convertStringToDouble(pHolder.use(formula)));
		levelUpTemp.put(level, result);
		return result;
	}
	
	
	
	/**
	 * Returns the first range key whose inclusive bounds hold the level. Failing that, it returns
	 * "default" when a default formula exists, else null. Keys come from a HashMap, so when ranges
	 * overlap, which one matches is not fixed. For example, level 10 matches both "1-10" and
	 * "10-1".
	 */
	public String getLevelupInterval(int level) {
		for(String interval:getLevelupExpFormula().keySet()) {
			String[] split = interval.split("-");
			// A key without a dash, or with a part that is not a number, throws here during the
			// search.
			int min = Integer.parseInt(split[0]);
			int max = Integer.parseInt(split[1]);
			// bounds may be written in either order
			if(min>max) {
				int temp = max;
				max = min;
				min = temp;
			}
			if(level >= min && level <= max) {
				return interval;
			}
		}
		if(hasDefaultLevelupFormula()) {
			return "default";
		}
		
		return null;
	}
	
	/**
	 * Same search as getLevelupInterval, run over the exp-gain ranges with the mob level.
	 */
	public String getExpGainInterval(int mobLevel) {
		for(String interval:getExpGainFormula().keySet()) {
			String[] split = interval.split("-");
			int min = Integer.parseInt(split[0]);
			int max = Integer.parseInt(split[1]);
			// bounds may be written in either order
			if(min>max) {
				int temp = max;
				max = min;
				min = temp;
			}
			if(mobLevel >= min && mobLevel <= max) {
				return interval;
			}
		}
		if(hasDefaultGainFormula()) {
			return "default";
		}
		
		return null;
	}
	
	/**
	 * Returns the raw formula text with placeholders unfilled. With no matching range and no
	 * default, the interval is null, and looking up null in the map returns null.
	 */
	public String getLevelupFormula(int level) {
		String interval = getLevelupInterval(level);
		if("default".equalsIgnoreCase(interval)) {
			if(hasDefaultLevelupFormula()) {
				return getDefaultLevelupFormula();
			}else {
				return null;
			}
		}
		return getLevelupExpFormula().getOrDefault(interval, null);
	}
	
	public String getExpGainFormula(int level) {
		String interval = getExpGainInterval(level);
		if("default".equalsIgnoreCase(interval)) {
			if(hasDefaultGainFormula()) {
				return getDefaultExpGainFormula();
			}else {
				return null;
			}
		}
		return getExpGainFormula().getOrDefault(interval, null);
	}
	
	
	public String getDefaultLevelupFormula() {
		return this.defaultLevelupFormula;
	}
	
	public String getDefaultExpGainFormula() {
		return this.defaultExpGainFormula;
	}
	
	/**
	 * True only when the loaded default is non-empty.
	 */
	public boolean hasDefaultLevelupFormula() {
		if(getDefaultLevelupFormula().length()>0) {
			return true;
		}else {
			return false;
		}
	}
	
	public boolean hasDefaultGainFormula() {
		if(getDefaultExpGainFormula().length()>0) {
			return true;
		}else {
			return false;
		}
	}

	public HashMap<String, String> getExpGainInterval() {
		return gainInterval;
	}

	public HashMap<String, String> getLevelupInterval() {
		return levelupInterval;
	}

	/**
	 * The cache maps are returned directly, so clearing them makes later calls compute again from
	 * the current formulas.
	 */
	public HashMap<Integer, Integer> getLevelUpTemp() {
		return levelUpTemp;
	}

	public HashMap<String, Integer> getExpGainTemp() {
		return expGainTemp;
	}

	
	public HashMap<String, String> getExpGainFormula() {
		return expGainFormula;
	}

	
	public HashMap<String, String> getLevelupExpFormula() {
		return levelupExpFormula;
	}

}
