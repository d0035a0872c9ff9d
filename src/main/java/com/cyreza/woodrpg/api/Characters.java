/*
 * Holds one character slot of a player: level, exp, class, status points, health and mana, and
 * equipped skills with their cooldown tasks. All of it is stored under "characters.<slot>" in the
 * player's config file. The constructor writes default keys and reads the first layer of data.
 * Stats, menus, skills and skill settings are loaded by separate calls. applyCharacterStatus needs
 * loadStats to have run, because it reads the stats object. Every setter and loader also refreshes
 * the shared Placeholder replacers, so displayed values follow the in-memory state.
 */
package com.cyreza.woodrpg.api;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.StatusManager.StatusAttribute;
import com.cyreza.woodrpg.api.events.player.CharacterExpChangeEvent;
import com.cyreza.woodrpg.api.events.player.CharacterLevelChangeEvent;
import com.cyreza.woodrpg.api.events.player.ClassSelectEvent;
import com.cyreza.woodrpg.api.events.player.SkillEquipEvent;
import com.cyreza.woodrpg.api.events.player.SkillUnequipEvent;
import com.cyreza.woodrpg.api.events.skill.SkillCooldownDoneEvent;
import com.cyreza.woodrpg.api.events.skill.SkillCooldownEvent;
import com.cyreza.woodrpg.api.manager.Class;
import com.cyreza.woodrpg.api.manager.DisplayManager;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.Skill.SkillType;
import com.cyreza.woodrpg.api.manager.SkillSetting;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.controller.SkillHandlerController.SkillPattern;
import com.cyreza.woodrpg.menu.SkillMenu;
import com.cyreza.woodrpg.menu.StatusMenu;
import com.cyreza.woodrpg.utils.ConfigManager;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cyreza.woodrpg.utils.language.Placeholder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.attribute.Attribute;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Characters {

	/***
	 * Statics
	 */

	static public WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	/**
	 * These static values are read once, when the class is first loaded. Because they are static
	 * final, a later config reload does not change them.
	 */
	static public final int patternSize = plugin.getConfig().getInt("skill-pattern.size");
	static public final int statusPointPerLevel = plugin.getConfig().getInt("leveling.status-point-per-level");
	static public final boolean allowRegenHealth = plugin.getConfig().getBoolean("status.health-system.regeneration.enable");
	static public final boolean allowRegenMana = plugin.getConfig().getBoolean("status.mana-system.regeneration.enable");
	
	//**
	//** Fields
	//**

	/*
	 * General
	 */
	private PlayerData playerData;
	private Placeholder placeholder = new Placeholder();
	private String path;
	private Class playerClass = null;
	/**
	 * levelupExp is the exp needed for the next level at the current level. updateLevelupExp
	 * recomputes it, and both addExp and updateExpPercentage divide or compare against it.
	 */
	private int level, exp, slot, levelupExp;
	private CharacterStatus stats = null;
	private int statusPoint = 0, activeSkillMax = 4, passiveSkillMax = 2;
	private StatusMenu statusMenu = null;
	private SkillMenu skillMenu = null;
	/**
	 * Keyed by active slot number, from 1 up to activeSkillMax. loadSkillSetting rebuilds it.
	 */
	private HashMap<Integer,SkillSetting> activeSkillSettings = new HashMap<Integer, SkillSetting>();
	private List<SkillPattern> skillPatterns = new ArrayList<SkillPattern>();
	/*
	 * Skill
	 */
	//HashMap
	private HashMap<Skill, Integer> activeSkills = new HashMap<Skill, Integer>();
	private HashMap<Skill, Integer> passiveSkills = new HashMap<Skill, Integer>();
	private HashMap<Integer,Skill> activeSlot = new HashMap<Integer,Skill>();
	private HashMap<Integer,Skill> passiveSlot = new HashMap<Integer,Skill>();
	private HashMap<Skill, Integer> slotToActiveSkill = new HashMap<Skill, Integer>();
	private HashMap<Skill, Integer> slotToPassiveSkill = new HashMap<Skill, Integer>();
	/**
	 * Holds the pending cooldown task per slot. A slot counts as cooling down exactly while it has
	 * an entry here; the task removes the entry when it fires.
	 */
	private HashMap<Integer,BukkitTask> activeCooldowns = new HashMap<Integer,BukkitTask>();
	private HashMap<Integer,BukkitTask> passiveCooldowns = new HashMap<Integer,BukkitTask>();
	/**
	 * Filled by updateLocalTarget with the player-based targets a skill can resolve.
	 */
	private HashMap<SkillTargeter,List<Object>> localTarget = new HashMap<SkillTargeter,List<Object>>();
	private HashMap<String,Object> localVariable = new HashMap<String,Object>();
	/*
	 * Health and Mana
	 */
	private int currentHealth = 10, maxHealth = 10, healthRegenAmount = 10;
	private int currentMana = 10, maxMana = 10, manaRegenAmount = 10;
	private BukkitTask healthRegenerator = null;
	private BukkitTask manaRegenerator = null;
	private DisplayManager displayManager = null;
	/*
	 * Display
	 */
	private BossBar expBossBar = null;
	private float expPercentage = 0f;
	/*
	 * Others
	 */
	private boolean isCompletelyLoaded = false;
	
	//**
	//** Constructor
	//**

	public Characters(PlayerData playerData, int slot) {
		this.playerData = playerData;
		this.slot = slot;
		// Every config key this object reads or writes is built from this prefix, so each slot has
		// its own section.
		this.path = "characters." + slot;
		// Default keys are written before the contains check below, so the first-layer load finds
		// the keys it reads.
		initializeData(); //if the data is not initialized it should generate based on the configuration file.
		//Loading everything if the player character data has been initialized previously
		if(playerData.getConfig().contains(path)){
			 loadCharacterData(); //Loading the first layer of data
		}
	}
	//**
	//** Method
	//**
	
	//display
	public void startDisplayManager() {
		// An existing manager is reused, so repeated calls do not create a second one.
		if(displayManager == null) this.displayManager = new DisplayManager(this);
		displayManager.actionBar();
	}
	/**
	 * Stops what this character runs on the player: its action bar and its regenerators.
	 */
	public void stopTasks() {
		if(displayManager != null) displayManager.cancel();
		if(healthRegenerator != null) healthRegenerator.cancel();
		if(manaRegenerator != null) manaRegenerator.cancel();
	}
	
	//Status
	public void applyCharacterStatus() {
		// Nothing here runs for an offline player, so the values keep their previous numbers until
		// the next call while online.
		if(playerData.getPlayer().isOnline()){
			Player player = playerData.getPlayer().getPlayer();
			/*
			 * Health
			 */
			double statusBonus = 0.0; //player stats bonus from status
			//Changing the regeneration amount
			this.healthRegenAmount = (int)Math.round(WoodRPG.healthRegen + stats.getAttributes().get(StatusAttribute.HEALTH_REGEN));
			//Changing the max health and current health
			switch(WoodRPG.healthSystem){
			case RATIO:
				double healthBase = WoodRPG.healthRatioStartAmount;
				double healthRatio = WoodRPG.healthRatioIncrement;
				statusBonus = stats.getAttributes().get(StatusAttribute.HEALTH);
				// The maximum is set before the current value, so the current health sent to
				// Bukkit stays within the new max-health attribute. For example, a start of 100
				// plus a bonus of 20 gives 120. With an increment of 5, that becomes a base
				// attribute of 24.
				setMaxHealth((int)Math.round(healthBase + statusBonus));
				// On the first load a saved value takes priority over starting full. Afterwards the
				// current value is kept and set again, so the player's health follows the new
				// maximum. Either value is capped at the new maximum.
				if(isCompletelyLoaded){
					setCurrentHealth(Math.min(this.currentHealth, this.maxHealth));
				}else if(playerData.getConfig().contains(getPath()+".health")){
					setCurrentHealth(Math.min(playerData.getConfig().getConfig().getInt(getPath()+".health"), this.maxHealth));
				}else{
					setCurrentHealth(this.maxHealth);
				}
				break;
			default:
				break;
			}
			//Mana
			double manaBase = WoodRPG.manaMaximum;
			statusBonus = stats.getAttributes().get(StatusAttribute.MANA);
			this.manaRegenAmount = (int)Math.round(WoodRPG.manaRegen + stats.getAttributes().get(StatusAttribute.MANA_REGEN));
			// Unlike health, the saved or current mana is passed on without capping at the new
			// maximum.
			setMaxMana((int)Math.round(manaBase+statusBonus));
			if(isCompletelyLoaded){
				setCurrentMana(this.currentMana);
			}else if(playerData.getConfig().contains(getPath()+".mana")){
				setCurrentMana(playerData.getConfig().getConfig().getInt(getPath()+".mana"));
			}else{
				setCurrentMana(this.maxMana);
			}
			//**Adding placeholders
			//Mana
			placeholder.addReplacer("character_mana_regen", manaRegenAmount+"");
			placeholder.addReplacer("character_mana", currentMana+"");
			placeholder.addReplacer("character_max_mana", maxMana+"");
			//Health
			placeholder.addReplacer("character_health_regen", healthRegenAmount+"");
			placeholder.addReplacer("character_health", currentHealth+"");
			placeholder.addReplacer("character_max_health", maxHealth+"");
		}
	}
	
	//Health and Mana Regen
	public void applyManaRegenerator(boolean force){
		if(!allowRegenMana) {
			return;
		}
		// Because && binds tighter than ||, a task starts when none has ever been made, or when
		// the last one is cancelled and force is true. A task that is still running is never
		// replaced.
		if(manaRegenerator==null || (manaRegenerator.isCancelled())
				&& force){
			manaRegenerator = new BukkitRunnable(){
				@Override
				public void run() {
					// Each tick adds manaRegenAmount, capped at the maximum. For example, with 45
					// of 50 and a regen of 10, mana becomes 50. On the next tick the task cancels
					// itself, so restarting it later needs force.
					if(currentMana < maxMana){
						int newMana = currentMana + manaRegenAmount;
						if(newMana > maxMana){
							newMana = maxMana;	
						}
						setCurrentMana(newMana);	
					}else{
						cancel();
					}
				}
			}.runTaskTimer(plugin, 0L, WoodRPG.manaRegenTicks);
		}
	}
	public void applyHealthRegenerator(boolean force){
		if(!allowRegenHealth) {
			return;
		}
		// This uses the same operator precedence as the mana version: a new task starts when none
		// exists, or when the old one is cancelled and force is true.
		if(healthRegenerator==null || (healthRegenerator.isCancelled())
				&& force){
			healthRegenerator = new BukkitRunnable(){
				@Override
				public void run() {
					// Health grows by healthRegenAmount up to maxHealth. The task stops itself
					// once health is full.
					if(currentHealth < maxHealth){
						int newHealth = currentHealth + healthRegenAmount;
						if(newHealth > maxHealth){
							newHealth = maxHealth;	
						}
						setCurrentHealth(newHealth);	
					}else{
						cancel();
					}
				}
			}.runTaskTimer(plugin, 0L, WoodRPG.healthRegenTicks);
		}
	}
	
	//Exp and Level
	public void updateExpDisplayPosition() {
		if(playerData.getPlayer().isOnline()){
			Player player = playerData.getPlayer().getPlayer();
			// Only LEVEL_BAR mirrors the character onto the vanilla bar: the exp fraction fills
			// the bar and the character level becomes the shown level.
			switch(WoodRPG.expPosition){
			case LEVEL_BAR:
				player.setExp(getExpPercentage());
				player.setLevel(getLevel());
				break;
			default:
				break;
			}
		}
	}
	public void updateExpPercentage() {
		// The division is done in double so integer division does not truncate. For example, 30
		// exp of a 120 threshold gives 0.25, which shows a quarter-filled bar.
		expPercentage = (float)((double)exp / levelupExp);
		placeholder.addReplacer("character_exp_percentage", DataConverter.returnDecimalFormated(CharacterStatus.getDisplayNumberLength(), expPercentage)+ "");
	}
	public void saveData(){
		// Only health, mana, exp, level and status points are written here. Class and skills are
		// saved by their own methods when they change.
		ConfigManager config = playerData.getConfig();
		config.input(getPath()+".health", getCurrentHealth());
		config.input(getPath()+".mana", getCurrentMana());
		config.input(getPath()+".exp", getExp());
		config.input(getPath()+".level", getLevel());
		config.input(getPath()+".status-point", getStatusPoint());
		config.saveConfig();
	}
	public void levelupPlayer(int level, boolean savedata){
		// Points scale with the level argument. For example, 3 points per level with level 1 gives
		// 3.
		int points = statusPointPerLevel * level;
		//Calling the events
		CharacterLevelChangeEvent event = new CharacterLevelChangeEvent(this, getLevel(), level);
		//Editing the values
		this.level += event.getLevelIncrement();
		// The threshold is subtracted before updateLevelupExp. This way the leftover exp is
		// measured against the old level's requirement, and the new threshold applies only to what
		// remains.
		exp -= levelupExp;
		updateLevelupExp();
		// When savedata is true, saveData below writes status-point anyway, so the point addition
		// skips its own save. When savedata is false, addStatusPoint saves just that key.
		addStatusPoint(points, !savedata);
		if(savedata) {
			saveData();
		}
		//**Adding placeholders
		placeholder.addReplacer("character_level", getLevel()+"");
		Bukkit.getPluginManager().callEvent(event);
	}
	/**
	 * Exp is ignored entirely for a character without a class.
	 */
	public void addExp(int exp, boolean save){
		if(hasClass()){
			//Calling the event
			CharacterExpChangeEvent event = new CharacterExpChangeEvent(this, exp);
			//Editing the value
			this.exp += event.getExpAmount();
			//Check level up
			boolean leveledup = false;
			// One level for each threshold the added exp covers.
			while(this.exp >= levelupExp){
				// Each level-up here saves the data itself, which is why the save below is skipped
				// when one occurred.
				levelupPlayer(1, true);
				leveledup = true;
			}
			//Saving data if it triggered level up it will not save data and once it does instead
			if(!leveledup && save){
				saveData();
			}
			updateExpPercentage();
			updateExpDisplayPosition();
			//**Adding placeholders
			placeholder.addReplacer("character_exp", getExp()+"");
			Bukkit.getPluginManager().callEvent(event);
		}
	}
	
	//StatusPoint
	public void addStatusPoint(int point, boolean save){
		// A negative point value subtracts. No lower bound is checked.
		statusPoint += point;
		if(save) getPlayerData().getConfig().inputAndSave(getPath()+".status-point", getStatusPoint());
	}
	
	//Skill
	public void cooldownSkill(SkillType type, int slot, long value, boolean renew){
		switch(type){
		case ACTIVE:
			cooldownActiveSkill(slot,value,renew);
			break;
		case PASSIVE:
			cooldownPassiveSkill(slot,value,renew);
			break;
		case DYNAMIC:
			break;
		}
	}
	/**
	 * Cancelling the task alone would leave the map entry behind, and the slot would still read as
	 * cooling down. So the entry is removed as well.
	 */
	public void cancelCooldown(SkillType type, int slot) {
		if(type.equals(SkillType.ACTIVE)) {
			if(activeCooldowns.containsKey(slot)) {
				activeCooldowns.get(slot).cancel();
				activeCooldowns.remove(slot);
			}
		}else if(type.equals(SkillType.PASSIVE)) {
			if(passiveCooldowns.containsKey(slot)) {
				passiveCooldowns.get(slot).cancel();
				passiveCooldowns.remove(slot);
			}
		}
	}
	// active skill cooldown
	public void cooldownActiveSkill(int slot,long value, boolean renew){
		BukkitTask bukkitTask = null;
		SkillCooldownEvent event = new SkillCooldownEvent(this, SkillType.ACTIVE, value, slot);
		Bukkit.getPluginManager().callEvent(event);
		if(event.isCancelled()){ return; }
		if(getActiveCooldowns().containsKey(slot)){
			// If the slot is already cooling and renew is false, nothing is scheduled and the
			// running cooldown ends at its original time.
			if(renew){
				// The old task is cancelled before the new one is stored, so its completion cannot
				// remove the new entry early.
				getActiveCooldowns().get(slot).cancel();
				bukkitTask = Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){	
					@Override
					public void run() {
						SkillCooldownDoneEvent event = new SkillCooldownDoneEvent(Characters.this, SkillType.ACTIVE, slot);
						if(event.isCancelled()){ return; }
						// The renewed task, like the first-time task below, fires
						// SkillCooldownDoneEvent on completion.
						getActiveCooldowns().remove(slot);
						Bukkit.getPluginManager().callEvent(event);
					}	
				}, value);		
			}	
		}else{
			bukkitTask = Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){
				@Override
				public void run() {
					// The entry is removed before the done event fires, so listeners already see
					// the slot as ready.
					getActiveCooldowns().remove(slot);
					Bukkit.getPluginManager().callEvent(new SkillCooldownDoneEvent(Characters.this, SkillType.ACTIVE, slot));
				}		
			}, value);			
		}
		// Stores the task this call produced, replacing any earlier entry for the slot. A running
		// cooldown that is not renewed keeps its own task.
		if(bukkitTask != null) getActiveCooldowns().put(slot, bukkitTask);	
	}
	// passive skill cooldown
	public void cooldownPassiveSkill(int slot,long value, boolean renew){
		BukkitTask bukkitTask = null;
		SkillCooldownEvent event = new SkillCooldownEvent(this, SkillType.PASSIVE, value, slot);
		Bukkit.getPluginManager().callEvent(event);
		if(event.isCancelled()){ return; }
		// A running passive cooldown keeps its original end time unless renew is true.
		if(getPassiveCooldowns().containsKey(slot)){
			if(renew){
				getPassiveCooldowns().get(slot).cancel();
				bukkitTask = Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){	
					@Override
					public void run() {
						SkillCooldownDoneEvent event = new SkillCooldownDoneEvent(Characters.this, SkillType.PASSIVE, slot);
						if(event.isCancelled()){ return; }
						getPassiveCooldowns().remove(slot);
						Bukkit.getPluginManager().callEvent(event);
					}	
				}, value);		
			}	
		}else{
			bukkitTask = Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){
				@Override
				public void run() {
					getPassiveCooldowns().remove(slot);
					Bukkit.getPluginManager().callEvent(new SkillCooldownDoneEvent(Characters.this, SkillType.PASSIVE, slot));
				}		
			}, value);			
		}
		// As in the active version, only a newly scheduled task replaces the slot's entry.
		if(bukkitTask != null) getPassiveCooldowns().put(slot, bukkitTask);	
	}

	//Character 
	public void resetData() {
		// Clears the whole character section, writes the defaults back and saves. If this is the
		// loaded character it is closed before its slot is rebuilt.
		getPlayerData().getConfig().input(getPath(), null);
		initializeData();
		getPlayerData().getConfig().saveConfig();
		if(playerData.getLoadedCharacter() != null){
			if(playerData.getLoadedCharacter().equals(this)){
				playerData.closeCharacter();
			}
		}
		// The replacement object rereads the rebuilt section. Anyone still holding this object
		// keeps stale values, since the map no longer points to it.
		playerData.getCharacters().put(getSlot(), new Characters(playerData, getSlot()));
	}
	/**
	 * Overwrites level, exp, class and skill maxima from the file, then recomputes the level-up
	 * threshold and the exp percentage.
	 */
	public void loadCharacterData() { //WARNING: this will replace everything that was already in the Class Object
		// A missing level or exp key reads as 0.
		this.level = playerData.getConfig().getConfig().getInt(path+".level");
		this.exp = playerData.getConfig().getConfig().getInt(path+".exp");
		// An unknown or missing class name leaves playerClass null, so hasClass returns false.
		this.playerClass = Class.registeredClass.get(playerData.getConfig().getConfig().getString(path+".class"));
		this.activeSkillMax = playerData.getConfig().getConfig().getInt(getPath()+".active-skill-max");
		this.passiveSkillMax = playerData.getConfig().getConfig().getInt(getPath()+".passive-skill-max");
		// The order matters here. The level must be read before the threshold is computed, and the
		// threshold before the percentage.
		updateLevelupExp();
		updateExpPercentage();
		//**Adding placeholders
		placeholder.addReplacer("character_level", getLevel()+"");
		placeholder.addReplacer("character_exp", getExp()+"");
		placeholder.addReplacer("character_class", hasClass()?getPlayerClass().getDisplayName():"");
		placeholder.addReplacer("character_active_max", getActiveSkillMax()+"");
		placeholder.addReplacer("character_passive_max", getPassiveSkillMax()+"");
	}
	public void updateLevelupExp() {
		levelupExp = WoodRPG.levelingManager.calculateLevelupExp(getLevel());
		//**Adding placeholders
		placeholder.addReplacer("character_levelup", getLevelupExp()+"");
		placeholder.addReplacer("character_levelup_exp", getLevelupExp()+"");
	}
	public void loadStats() {
		// Status points are read here and not in loadCharacterData, so they stay 0 until this
		// runs.
		this.statusPoint = playerData.getConfig().getConfig().getInt(getPath()+".status-point");
		this.stats = new CharacterStatus(this);
	}
	@Deprecated
	public void loadMenus(){
		this.loadSkillMenu();
		this.loadStatusMenu();
	}
	public void loadSkillMenu(){
		this.skillMenu = new SkillMenu(this,false);
	}
	public void loadStatusMenu(){
		this.statusMenu = new StatusMenu(this,false);
	}
	public void loadSkillSetting() {
		getActiveSkillSettings().clear();
		// Slots are numbered from 1 up to the maximum inclusive. For example, a maximum of 4 gives
		// slots 1, 2, 3 and 4.
		for(int i = 1 ; i<=getActiveSkillMax() ; i++) {
			SkillSetting s = new SkillSetting(this, i);
			getActiveSkillSettings().put(i, s);
		}
	}
	public void addSkill(Skill skill, SkillType type, int skillLevel, int slot){
		switch(type){
		case PASSIVE:
			passiveSkills.put(skill, skillLevel);
			passiveSlot.put(slot, skill);
			slotToPassiveSkill.put(skill, slot);
			break;
		case ACTIVE:
			activeSkills.put(skill, skillLevel);
			activeSlot.put(slot, skill);
			slotToActiveSkill.put(skill, slot);
			break;
		// A DYNAMIC skill is registered in both the active and the passive maps at the same slot
		// number.
		case DYNAMIC:
			activeSkills.put(skill, skillLevel);
			activeSlot.put(slot, skill);
			slotToActiveSkill.put(skill, slot);
			passiveSkills.put(skill, skillLevel);
			passiveSlot.put(slot, skill);
			slotToPassiveSkill.put(skill, slot);
			break;
		}
	}
	/**
	 * The skill is looked up from the slot first, because two of the maps are keyed by skill.
	 * DYNAMIC has no case, so it removes nothing. An empty slot makes every removal a no-op.
	 */
	public void removeSkill(SkillType type, int slot) {
		Skill sk;
		switch(type){
		case PASSIVE:
			sk = getPassiveSkillSlot().get(slot);
			passiveSkills.remove(sk);
			passiveSlot.remove(slot);
			slotToPassiveSkill.remove(sk);
			break;
		case ACTIVE:
			sk = getActiveSkillSlot().get(slot);
			activeSkills.remove(sk);
			activeSlot.remove(slot);
			slotToActiveSkill.remove(sk);
			break;	
		}
	}
	public void loadSkills(){
		ConfigManager config = playerData.getConfig();
		// All six maps are cleared first, so a reload cannot keep skills that have since been
		// removed from the file.
		activeSkills.clear();
		passiveSkills.clear();
		activeSlot.clear();
		passiveSlot.clear();
		slotToActiveSkill.clear();
		slotToPassiveSkill.clear();
		//Loading Active Skill
		for(String key : config.getConfig().getConfigurationSection(getPath()+".skills.active").getKeys(false)){
			// Entries are stored as "skillName:level" under the slot number. A failure inside the
			// try, such as a skill that is no longer registered, only skips that entry.
			String[] values = config.getConfig().getString(getPath()+".skills.active."+key).split(":");
			int slot = Integer.parseInt(key);
			try{
				Skill skill = Objects.requireNonNull(Skill.registeredSkills.get(values[0]));
				int level = Integer.parseInt(values[1]);
				addSkill(skill,SkillType.ACTIVE,level,slot);
			}catch (Exception e){
				System.out.println("[WoodRPG] Failed to load skill character #" + getSlot()+" ["+playerData.getPlayer().getUniqueId().toString()+"]");
			}
		}
		//Loading Passive Skill 
		for(String key : config.getConfig().getConfigurationSection(getPath()+".skills.passive").getKeys(false)){
			String[] values = config.getConfig().getString(getPath()+".skills.passive."+key).split(":");
			int slot = Integer.parseInt(key);
			try{
				Skill skill = Objects.requireNonNull(Skill.registeredSkills.get(values[0]));
				int level = Integer.parseInt(values[1]);
				addSkill(skill,SkillType.PASSIVE,level,slot);
			}catch (Exception e){
				System.out.println("[WoodRPG] Failed to load skill character #" + getSlot()+" ["+playerData.getPlayer().getUniqueId().toString()+"]");
			}
		}
	}
	
	//Others
	public boolean equipSkill(int slot, Skill skill, int skillLevel, SkillType type){
		ConfigManager config = playerData.getConfig();
		// A class is required here, because its name is read directly.
		String charClassName = getPlayerClass().getName();
		// A skill with an empty class list can be equipped by any class. Otherwise, the
		// character's class name must be in the list.
		if(skill.getClasses().isEmpty() || skill.getClasses().contains(charClassName)) {
			SkillEquipEvent event = new SkillEquipEvent(this,slot,skillLevel,skill);
			// The event fires before the slot is checked, so a listener can see an equip that then
			// returns false because the slot is taken.
			Bukkit.getPluginManager().callEvent(event);
			if(event.isCancelled()){ return false; }
			//Added only if the file does not contain anything on that slot
			if(type.equals(SkillType.DYNAMIC)){
				if(!config.contains(getPath()+".skills.active."+slot)){ //Adding as active skill
					this.addSkill(skill, SkillType.ACTIVE, skillLevel, slot);
					config.inputAndSave(getPath()+".skills.active."+slot, skill.getName()+":"+skillLevel);
				}else{
					if(!config.contains(getPath()+".skills.passive."+slot)){ //Adding as passive skill
						this.addSkill(skill, SkillType.PASSIVE, skillLevel, slot);
						config.inputAndSave(getPath()+".skills.passive."+slot, skill.getName()+":"+skillLevel);
					}else{ return false; }
				}
			} else{
			// The type name in lower case selects the "active" or "passive" section, matching the
			// keys that loadSkills reads.
			String path = getPath() + ".skills." + type.toString().toLowerCase()+"."+slot;
			if(!config.contains(path)){
				this.addSkill(skill, type, skillLevel, slot);
				config.inputAndSave(path,  skill.getName()+":"+skillLevel);
			}else{return false;}}
			return true;
		}
		return false;
	}
	public boolean equipSkill(int slot, Skill skill, int skillLevel){
		return equipSkill(slot,skill,skillLevel,skill.getType());
	}
	/**
	 * The slot's content is read from the file, not from the in-memory maps. The skill book
	 * returned is built from the stored name and level.
	 */
	public boolean unequipSkill(Player p, int slot, SkillType type){
		ConfigManager config = playerData.getConfig();
		String path = getPath() + ".skills." + type.toString().toLowerCase()+"."+slot;
		if(config.contains(path)){
			String[] values = config.getConfig().getString(path).split(":");
			Skill skill = Skill.registeredSkills.get(values[0]);
			int skillLevel = Integer.parseInt(values[1]);
			ItemStack skillBook = skill.getSkillBook(skillLevel);
			//Calling the event
			SkillUnequipEvent event = new SkillUnequipEvent(this,slot,skillLevel,skill);
			Bukkit.getPluginManager().callEvent(event);
			if(event.isCancelled()){ return false; }
			//The actual proccess
			config.inputAndSave(path, null);
			this.removeSkill(type, slot);
			try {
				// addItem returns the stacks that did not fit, and those are dropped at the
				// player's feet. If adding throws, the whole book is dropped instead.
				for(ItemStack left : p.getInventory().addItem(skillBook).values()) p.getWorld().dropItem(p.getLocation(), left);
			}catch(Exception e) {
				p.getWorld().dropItem(p.getLocation(), skillBook);
			}
			return true;
		}
		return false;
	}
	public void updateLocalTarget() {
		OfflinePlayer offlinePlayer = getPlayerData().getPlayer();
		// player is null when offline. The location puts below then throw inside their try blocks,
		// and those entries keep whatever they held before.
		Player player = offlinePlayer.isOnline()?offlinePlayer.getPlayer():null;
		getLocalTarget().put(SkillTargeter.SELF, Arrays.<Object>asList(offlinePlayer));
		try{getLocalTarget().put(SkillTargeter.SELFLOCATION, Arrays.<Object>asList(player.getLocation()));}catch(Exception e){}
		// This stores the Player object itself, not a location.
		try{getLocalTarget().put(SkillTargeter.SELFSEELOCATION, Arrays.<Object>asList(player.getPlayer()));}catch(Exception e){}
		try{getLocalTarget().put(SkillTargeter.SELFEYELOCATION, Arrays.<Object>asList(player.getEyeLocation()));}catch(Exception e){}
	}
	public boolean selectClass(String classname, boolean force) {
		return selectClass(Class.registeredClass.get(classname), force);
	}
	/**
	 * Without force, a character that already has a class cannot change it. With force, the class
	 * is replaced.
	 */
	public boolean selectClass(Class _class, boolean force) {
		//Checking the General condition
		if(hasClass() && !force){
			return false;
		}
		//Calling the event
		ClassSelectEvent event = new ClassSelectEvent(this,_class);
		Bukkit.getPluginManager().callEvent(event);
		if(event.isCancelled()) {return false;}
		//Putting the changes in the player's config
		getPlayerData().getConfig().input(getPath()+".class", _class.getName());
		getPlayerData().getConfig().input(getPath()+".level", 1);
		for(String s : _class.getBaseStatus().keySet()) {
			getPlayerData().getConfig().input(getPath()+".status."+s, _class.getBaseStatus().get(s));
		}
		getPlayerData().getConfig().saveConfig();
		//Loading the data
		loadCharacterData();
		return true;
	}
	public boolean hasSkillBook(SkillType type, int slot) {
		boolean hasActive = getActiveSkillSlot().containsKey(slot);
		boolean hasPassive = getPassiveSkillSlot().containsKey(slot);
		// For DYNAMIC, or any other type, a skill in either the active or the passive slot counts.
		if(type.equals(SkillType.ACTIVE)) {
			return hasActive;
		}else if(type.equals(SkillType.PASSIVE)) {
			return hasPassive;
		}else {
			
			if(hasActive || hasPassive) {
				return true;
			}else {
				return false;
			}
		}
	}
	public boolean hasSkillBook(Skill skill, int slot) {
		// The active slot wins when both maps hold that slot number. If it holds a different
		// skill, the passive slot is not consulted.
		if(getActiveSkillSlot().containsKey(slot)) {
			return getActiveSkillSlot().get(slot).equals(skill);
		}else if(getPassiveSkillSlot().containsKey(slot)) {
			return getPassiveSkillSlot().get(slot).equals(skill);
		}else {
			return false;
		}
	}
	public boolean isPassiveSkillCooldown(int slot) {
		return this.getPassiveCooldowns().containsKey(slot);
	}
	public boolean isActiveSkillCooldown(int slot) {
		return this.getActiveCooldowns().containsKey(slot);
	}
	
	//**
	//** Setters
	//**
	
	public void setStatusPoint(int statusPoint) {
		this.statusPoint = statusPoint;
	}
	public void setCompletelyLoaded(boolean isCompletelyLoaded) {
		this.isCompletelyLoaded = isCompletelyLoaded;
	}
	
	public void setCurrentHealth(int health){	
		this.currentHealth = health;
		if(playerData.getPlayer().isOnline()){
			Player player = playerData.getPlayer().getPlayer();
			switch(WoodRPG.healthSystem){
			case RATIO:
				// Under RATIO, Bukkit health is the character health divided by the increment. For
				// example, 120 with an increment of 5 gives 24. Callers in this class set the
				// maximum first.
				player.setHealth((double)health/WoodRPG.healthRatioIncrement);
				break;
				default:
			}
		}
		//**Adding placeholders
		placeholder.addReplacer("character_health", health+"");
	}
	public void setCurrentMana(int mana){
		this.currentMana = mana;
		if(playerData.getPlayer().isOnline()){
			// Mana is shown on the food bar as a share of 20. For example, 35 of 50 mana gives 0.7
			// × 20 = 14 food.
			playerData.getPlayer().getPlayer().setFoodLevel((int)(double)Math.round((double)mana/maxMana*20d));
		}
		//**Adding placeholders
		placeholder.addReplacer("character_mana", mana+"");
	}
	public void setMaxMana(int maxMana) {
		this.maxMana = maxMana;
		placeholder.addReplacer("character_max_mana", maxMana+"");
	}
	public void setMaxHealth(int amount){
		this.maxHealth = amount;
		if(playerData.getPlayer().isOnline()){
			Player player = playerData.getPlayer().getPlayer();
			switch(WoodRPG.healthSystem){
			case RATIO:
				double ratio = WoodRPG.healthRatioIncrement;
				// The max-health attribute uses the same divisor as setCurrentHealth, so a full
				// character has a full Bukkit health bar.
				player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue((double)amount/ratio);
				break;
				default:
			}
		}
		//**Adding placeholders
		placeholder.addReplacer("character_max_health", amount+"");
	}
	
	//**
	//** Getters
	//**
	
	public float getExpPercentage() {
		return expPercentage;
	}
	public int getLevelupExp() {
		return levelupExp;
	}
	public HashMap<SkillTargeter, List<Object>> getLocalTarget() {
		return localTarget;
	}
	public HashMap<String, Object> getLocalVariable() {
		return localVariable;
	}
	public boolean hasClass() {
		if(playerClass!=null) {
			return true;
		}
		return false;
	}
	public PlayerData getPlayerData() {
		return playerData;
	}
	public String getPath() {
		return this.path;
	}
	public int getSlot() {
		return this.slot;
	}
	public Class getPlayerClass() {
		return this.playerClass;
	}
	public int getCurrentHealth(){
		return this.currentHealth;
	}
	public int getCurrentMana(){
		return this.currentMana;
	}
	public int getMaxHealth(){
		return this.maxHealth;
	}
	public int getMaxMana(){
		return this.maxMana;
	}
	public SkillMenu getSkillMenu() {
		return this.skillMenu;
	}
	public StatusMenu getStatusMenu() {
		return this.statusMenu;
	}
	public int getLevel() {
		return level;
	}
	public int getExp() {
		return exp;
	}
	public HashMap<Skill, Integer> getPassiveSkills() {
		return passiveSkills;
	}
	public HashMap<Skill, Integer> getActiveSkills() {
		return activeSkills;
	}
	public CharacterStatus getStats() {
		return stats;
	}
	public int getStatusPoint() {
		return statusPoint;
	}
	public HashMap<Integer,BukkitTask> getActiveCooldowns() {
		return this.activeCooldowns;
	}
	public HashMap<Skill,Integer> getSlotToActiveSkill() {
		return this.slotToActiveSkill;
	}
	public BukkitTask getHealthRegenerator() {
		return healthRegenerator;
	}
	public BukkitTask getManaRegenerator() {
		return manaRegenerator;
	}
	public HashMap<Integer, SkillSetting> getActiveSkillSettings(){
		return this.activeSkillSettings;
	}
	public HashMap<Skill, Integer> getSlotToPassiveSkill() {
		return slotToPassiveSkill;
	}
	public HashMap<Integer, BukkitTask> getPassiveCooldowns() {
		return passiveCooldowns;
	}
	public int getActiveSkillMax() {
		return activeSkillMax;
	}
	public int getPassiveSkillMax() {
		return passiveSkillMax;
	}
	public Placeholder getPlaceholder() {
		return placeholder;
	}
	public HashMap<Integer, Skill> getActiveSkillSlot(){
		return this.activeSlot;
	}
	public HashMap<Integer, Skill> getPassiveSkillSlot(){
		return this.passiveSlot;
	}
	public List<SkillPattern> getSkillPatterns() {
		return skillPatterns;
	}
	public boolean isCompletelyLoaded() {
		return this.isCompletelyLoaded;
	}
	
	//**
	//** Initialization
	//**
	
	public void initializeData(){
		// The defaults here match the field defaults: level 0, and skill maxima of 4 active and 2
		// passive. The file is saved at the end.
		getPlayerData().getConfig().initSection(getPath()+".class");
		getPlayerData().getConfig().init(getPath()+".level", 0);
		getPlayerData().getConfig().init(getPath()+".exp", 0);
		getPlayerData().getConfig().init(getPath()+".status-point", 0);
		getPlayerData().getConfig().init(getPath()+".active-skill-max", 4);
		getPlayerData().getConfig().init(getPath()+".passive-skill-max", 2);
		getPlayerData().getConfig().initSection(getPath()+".skills.active");
		getPlayerData().getConfig().initSection(getPath()+".skills.passive");
		getPlayerData().getConfig().initSection(getPath()+".skills-setting");
		getPlayerData().getConfig().saveConfig();
	}
	
}
