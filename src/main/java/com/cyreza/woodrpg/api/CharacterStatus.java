/*
 * Tracks a character's level in each registered status. It turns those levels into summed
 * attribute values by evaluating a configurable formula, and fills status descriptions with
 * computed numbers. The constructor re-reads the formula and the display precision into static
 * fields shared by all instances, ensures each status has a path in the player's data file, and
 * then loads. loadAttribute reads the statistics map, so loadStatistics must run before it;
 * loadData does both in that order. addStatsLevel changes levels without recomputing attributes,
 * so callers needing fresh attributes must call loadAttribute afterwards.
 */
package com.cyreza.woodrpg.api;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.StatusManager.StatusAttribute;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cyreza.woodrpg.utils.language.Placeholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CharacterStatus {
	private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	/**
	 * Static and overwritten by every constructor, so all characters use the formula read most
	 * recently.
	 */
	private static String baseFormula = "";
	private static int displayNumberLength = 2;
	private Characters character;
	private Placeholder placeholder = new Placeholder();
	private HashMap<String, Integer> statistics = new HashMap<>();
	private HashMap<String, HashMap<StatusAttribute, Double>> individualAttributes = new HashMap<>();
	/**
	 * Holds each attribute's total summed over all statuses, rebuilt from scratch by
	 * loadAttribute.
	 */
	private HashMap<StatusAttribute, Double> attributes = new HashMap<>();

	public CharacterStatus(Characters character) {
		this.character = character;
		baseFormula = plugin.getConfig().getString("status.formula");
		displayNumberLength = plugin.getConfig().getInt("status.display-number-length");
		initializePlayerData(true);
		loadData();
	}
	
	/**
	 * The call does nothing when the status is unknown or the character lacks the points. For
	 * example, with 3 points, adding 2 to a status at level 5 gives level 7 and leaves 1 point.
	 */
	public void addStatsLevel(String status, int amount, boolean save) {
		if(!getStatistics().containsKey(status) || getCharacter().getStatusPoint() < amount) return;
		int newAmount = getStatistics().get(status) + amount;
		getCharacter().addStatusPoint(-amount, true);
		getStatistics().put(status, newAmount);
		if(save) getCharacter().getPlayerData().getConfig().inputAndSave(getCharacter().getPath() + ".status." + status, newAmount);
	}

	/**
	 * With loadData true, each level is read from the data file. With false, the current levels
	 * are kept, new statuses start at 0, and statuses no longer registered are dropped.
	 */
	public void loadStatistics(boolean loadData) {
		// keep the current values so they can be reused when not reading from the data file
		HashMap<String, Integer> previous = new HashMap<>(statistics);
		statistics.clear();
		for (final StatusManager sm : StatusManager.registeredStatusTree.values()) {
			int value = loadData ? character.getPlayerData().getConfig().getConfig().getInt(character.getPath() + ".status." + sm.getStatus()) : previous.getOrDefault(sm.getStatus(), 0);
			statistics.put(sm.getStatus(), value);
		}
	}
	
	/**
	 * For each status and each attribute, the formula is filled with the attribute's rate, the
	 * status level, the status multiplier and the class level, and its result is added to that
	 * attribute's total. For example, if the formula evaluates to rate times level, a rate of 2.0
	 * at level 5 adds 10.
	 */
	public void loadAttribute() {
		attributes.clear();
		Placeholder spacer = new Placeholder();
		for (final String key : getStatistics().keySet()) {
			StatusManager status = StatusManager.registeredStatusTree.get(key);
			// Uses the class-specific table, falling back to "default". If neither exists, rates is
			// null, and the NPE below is caught, so that status adds nothing.
			String classKey = status.getClassAttribute().containsKey(character.getPlayerClass().getName()) ? character.getPlayerClass().getName() : "default";
			int level = getStatistics().get(key);
			HashMap<StatusAttribute, Double> rates = status.getClassAttribute().get(classKey);
			try {
				for(StatusAttribute sa : StatusAttribute.values()) {
					String formula = baseFormula;	
					// An attribute with no rate in the chosen table contributes with a rate of 0,
					// yet the formula is still evaluated for it.
					double multi = rates.containsKey(sa) ? rates.get(sa) : 0.;
					double value = attributes.containsKey(sa) ? attributes.get(sa) : 0.;
					spacer.addReplacer("status_value", String.valueOf(multi));
					spacer.addReplacer("status_level", String.valueOf(level));
					spacer.addReplacer("status_multiplier", String.valueOf(status.getMultiplier()));
					spacer.addReplacer("class_level", String.valueOf(character.getLevel()));
					value += DataConverter.convertStringToDouble(spacer.use(formula));
					attributes.put(sa, value);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		// Stats are pushed to the player only when this character is the one currently selected,
		// so an inactive character never changes the live player.
		if(character.getPlayerData().getLoadedCharacter() != null && character.getPlayerData().getLoadedCharacter().equals(character))
			character.applyCharacterStatus();
	}
	
	public void loadData() {
		loadStatistics(true);
		// Attributes are computed only when a class exists, because loadAttribute reads the class
		// name.
		if(character.hasClass()) loadAttribute();
	}
	
	/**
	 * Writes a 0 entry for every registered status path through init. Saving is optional, so a
	 * caller can batch several changes into one save.
	 */
	public void initializePlayerData(boolean save) {
		for (final StatusManager sm : StatusManager.registeredStatusTree.values()) {
			character.getPlayerData().getConfig().init(character.getPath() + ".status." + sm.getStatus(), 0);
		}
		if(save) character.getPlayerData().getConfig().saveConfig();
	}
	
	/**
	 * Builds the description lines for one status. An unknown status yields an empty list, and an
	 * unknown class key falls back to "default", one table of which must then exist.
	 */
	public List<String> getDescription(String status, String classKey) {
		StatusManager sm = StatusManager.registeredStatusTree.getOrDefault(status, null);
		if(sm == null) return new ArrayList<>();
		if(!sm.getClassAttribute().containsKey(classKey)) classKey = "default";
		List<String> description = new ArrayList<>(sm.getClassDescription(classKey));
		Placeholder spacer = new Placeholder();
		spacer.addReplacer("status_level", getStatistics().get(status)+"");
		spacer.addReplacer("status_multiplier", sm.getMultiplier()+"");
		spacer.addReplacer("class_level", character.getLevel()+"");
		// Each rated attribute gets a placeholder named status_<status>_<attribute>, such as
		// status_str_damage, holding the formula result rounded to displayNumberLength digits.
		// These are stored on the instance placeholder, so they accumulate across calls.
		for(StatusAttribute sa : sm.getClassAttribute().get(classKey).keySet()) {
			String name = "status_"+status.toLowerCase();
			String formula = getBaseFormula();
			double rate = sm.getClassAttribute().get(classKey).get(sa);
			spacer.addReplacer("status_value", String.valueOf(rate));
			double value = DataConverter.convertStringToDouble(spacer.use(formula));
			String roundedValue = DataConverter.returnDecimalFormated(displayNumberLength, value);
			getPlaceholder().addReplacer(name+"_"+sa.name().toLowerCase(), roundedValue);
		}
		return getPlaceholder().useMass(getPlaceholder().useListReplacer(description));
	}
	
	public static int getDisplayNumberLength() {
		return displayNumberLength;
	}
	
	public String getBaseFormula() {
		return baseFormula;
	}
	
	public Characters getCharacter() {
		return character;
	}
	
	public HashMap<String, Integer> getStatistics() {
		return statistics;
	}

	public Placeholder getPlaceholder() {
		return placeholder;
	}
	
	public HashMap<StatusAttribute, Double> getAttributes() {
		return attributes;
	}
}
