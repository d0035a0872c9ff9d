/*
 * Keeps one skill slot's settings for a character (a click pattern, an execute delay and connected
 * slots) in the player's data config, under the character path plus ".skills-setting." and the
 * slot number. The constructor seeds defaults, loads them into fields and builds the slot's menu.
 * changePattern edits one step, saves it and refreshes the menu; loadData and updatePattern
 * rebuild the pattern from the config.
 */
package com.cyreza.woodrpg.api.manager;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.controller.SkillHandlerController.SkillPattern;
import com.cyreza.woodrpg.menu.SkillSettingMenu;
import com.cyreza.woodrpg.utils.ConfigManager;
import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class SkillSetting {
	
	public enum SettingSection{
		PATTERN,
		EXECUTE_DELAY,
		CONNECTED_SLOT;
		
		/**
		 * Gives the config key for the section, e.g. EXECUTE_DELAY becomes "execute-delay".
		 */
		public String toString() {
			return this.name().toLowerCase().replace("_", "-");
		}
	}
	
	public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	
	private Characters character;
	private int slot;
	private String path;
	private List<SkillPattern> pattern = new ArrayList<SkillPattern>();
	private List<String> rawPattern = new ArrayList<String>();
	private long executeDelay = 0;
	private List<Integer> connectedSlot = new ArrayList<Integer>();
	
	private SkillSettingMenu settingMenu;
	
	public SkillSetting(Characters character, int slot) {
		this.character = character;
		this.slot = slot;
		this.path = character.getPath() + ".skills-setting." + slot;
		// Defaults must be in the config before loadData reads them, and the menu is built last so
		// it sees the loaded fields.
		initData();
		loadData();
		this.settingMenu = new SkillSettingMenu(this, character, slot, false);
	}
	
	public void initData() {
		ConfigManager dataConfig = getCharacter().getPlayerData().getConfig();
		List<String> patternRaw = new ArrayList<String>();
		
		// Builds patternSize default steps. Step 1 is LEFT when the class weapons include a bow or
		// crossbow, else RIGHT; with no class it is skipped, so the list has one step fewer. Later
		// steps are random.
		for(int i = 1;i<=Characters.patternSize;i++)
			if(i == 1) {
				if(getCharacter().hasClass()) {
					if(getCharacter().getPlayerClass().getWeapons().contains(XMaterial.BOW.parseMaterial()) || getCharacter().getPlayerClass().getWeapons().contains(XMaterial.CROSSBOW.parseMaterial())) patternRaw.add(SkillPattern.LEFT.name());
					else patternRaw.add(SkillPattern.RIGHT.name());
				}
				else continue;
			}
			else patternRaw.add(new Random().nextBoolean() ?  SkillPattern.RIGHT.name() : SkillPattern.LEFT.name());
		
		dataConfig.init(getPath() + "." + SettingSection.PATTERN, patternRaw);
		dataConfig.init(getPath() + "." + SettingSection.EXECUTE_DELAY, 0);
		dataConfig.initSection(getPath() + "." + SettingSection.CONNECTED_SLOT);

		dataConfig.saveConfig();
	}
	
	public void loadData() {
		ConfigManager dataConfig = getCharacter().getPlayerData().getConfig();
		getPattern().clear();

		// Each stored name is upper-cased and turned back into a SkillPattern; an unknown name
		// makes valueOf throw IllegalArgumentException.
		for(String raw : new ArrayList<String>(dataConfig.getConfig().getStringList(getPath() + "." + SettingSection.PATTERN))) {
			getPattern().add(SkillPattern.valueOf(raw.toUpperCase()));
		}
		
		setExecuteDelay(dataConfig.getConfig().getLong(getPath() + "." + SettingSection.EXECUTE_DELAY));
		setConnectedSlot(dataConfig.getConfig().getIntegerList(getPath() + "." + SettingSection.CONNECTED_SLOT));
	}
	
	public void changePattern(int position, SkillPattern newPattern) {
		ConfigManager dataConfig = getCharacter().getPlayerData().getConfig();
		// Positions are 1-based: position 1 edits index 0.
		position--;

		getPattern().set(position, newPattern);
		// Saves the full pattern, not only the changed step.
		dataConfig.inputAndSave(getPath() + "." + SettingSection.PATTERN, getRawPattern(getPattern()));
		settingMenu.loadPatternPlaceholder();
		
	}
	
	// Get the raw pattern from List<SkillPattern>
	public List<String> getRawPattern(Collection<SkillPattern> pattern){
		List<String> result = new ArrayList<String>();
		// Writes enum names, the form loadData and updatePattern parse back.
		for(SkillPattern sp : pattern) result.add(sp.name());
		return result;
	}
	
	
	public void updatePattern() {
		ConfigManager dataConfig = getCharacter().getPlayerData().getConfig();
		// Also keeps the raw names in rawPattern, unlike loadData.
		rawPattern = dataConfig.getConfig().getStringList(getPath() + "." + SettingSection.PATTERN);
		
		getPattern().clear();
		
		for(String raw : rawPattern){
			getPattern().add(SkillPattern.valueOf(raw.toUpperCase()));
		}
	}
	
	//Setter
	public void setExecuteDelay(long executeDelay) {
		this.executeDelay = executeDelay;
	}
	
	public void setConnectedSlot(List<Integer> connectedSlot) {
		this.connectedSlot = connectedSlot;
	}
	
	// Getter
	
	public String getPath() {
		return path;
	}
	
	public List<SkillPattern> getPattern(){
		return pattern;
	}

	public SkillSettingMenu getSettingMenu() {
		return settingMenu;
	}
	
	public int getSlot() {
		return slot;
	}

	public long getExecuteDelay() {
		return executeDelay;
	}

	public List<Integer> getConnectedSlot() {
		return connectedSlot;
	}
	
	public Characters getCharacter() {
		return character;
	}
	
}
