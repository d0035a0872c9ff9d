/*
 * Acts as the Bukkit plugin entry point. On enable it copies bundled resources that are missing
 * and reads config.yml into static fields that other classes read as global settings. It then
 * registers commands, the language, event listeners, statuses, classes, menus, skill powers and
 * skills, in that fixed order. The order matters: loadConfig creates Class.config and
 * StatusManager.config before loadStatus and loadClass read them, and skill files are read only
 * after all powers are registered. On disable it saves the character each loaded player has
 * selected.
 */
package com.cyreza.woodrpg;

import com.cyreza.woodrpg.api.LevelingManager;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.api.StatusManager;
import com.cyreza.woodrpg.api.manager.Class;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.commands.CmdClass;
import com.cyreza.woodrpg.commands.CmdSkill;
import com.cyreza.woodrpg.commands.CmdStatus;
import com.cyreza.woodrpg.commands.CmdWoodRPG;
import com.cyreza.woodrpg.controller.AttributeHandlerController;
import com.cyreza.woodrpg.controller.BasicController;
import com.cyreza.woodrpg.controller.LevelingController;
import com.cyreza.woodrpg.controller.SkillHandlerController;
import com.cyreza.woodrpg.controller.SkillPowerTriggerController;
import com.cyreza.woodrpg.menu.CharacterSelectionMenu;
import com.cyreza.woodrpg.menu.ClassSelectionMenu;
import com.cyreza.woodrpg.menu.SkillMenu;
import com.cyreza.woodrpg.menu.SkillSettingMenu;
import com.cyreza.woodrpg.menu.StatusMenu;
import com.cyreza.woodrpg.menu.editor.ClassEditorMenu;
import com.cyreza.woodrpg.menu.editor.EditorMainMenu;
import com.cyreza.woodrpg.powers.ApplyPotion;
import com.cyreza.woodrpg.powers.Burn;
import com.cyreza.woodrpg.powers.Damage;
import com.cyreza.woodrpg.powers.Delay;
import com.cyreza.woodrpg.powers.Heal;
import com.cyreza.woodrpg.powers.Lightning;
import com.cyreza.woodrpg.powers.PlaySound;
import com.cyreza.woodrpg.powers.SendMessage;
import com.cyreza.woodrpg.powers.ShootArrow;
import com.cyreza.woodrpg.powers.Teleport;
import com.cyreza.woodrpg.powers.Throw;
import com.cyreza.woodrpg.powers.special.SmackCharge;
import com.cyreza.woodrpg.powers.special.SpinAttack;
import com.cyreza.woodrpg.powers.special.Warp;
import com.cyreza.woodrpg.utils.ConfigManager;
import com.cyreza.woodrpg.utils.language.Language;
import com.cyreza.woodrpg.utils.nms.NMSManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class WoodRPG extends JavaPlugin {
	/**
	 * Where experience is shown. getPosition matches names case-insensitively, so "action_bar"
	 * gives ACTION_BAR, while an unknown or null name gives NONE.
	 */
	public enum ExpDisplayPosition {
		NONE, ACTION_BAR, LEVEL_BAR, BOSS_BAR;
		public static ExpDisplayPosition getPosition(final String name) {
			for (final ExpDisplayPosition position : values()) if (position.name().equalsIgnoreCase(name)) return position;
			return NONE;
		}
	}
	/**
	 * Same lookup as ExpDisplayPosition: "ratio" gives RATIO, and any unmatched or null name falls
	 * back to NONE.
	 */
	public enum HealthSystem {
		RATIO, ADDITIONAL, NONE;
		public static HealthSystem getHealthSystem(final String name) {
			for (final HealthSystem system : values()) if (system.name().equalsIgnoreCase(name)) return system;
			return NONE;
		}
	}
	/**
	 * These shared singletons are set during onEnable. language can stay null when the configured
	 * language file is not registered.
	 */
	public static Language			language			= null;
	public static NMSManager		nmsManager			= null;
	public static LevelingManager	levelingManager		= null;

	/** Leveling Cosmetics */
	public static ExpDisplayPosition	expPosition			= ExpDisplayPosition.NONE;
	/**
	 * Holds the text after '&' colour codes are translated in loadConfig.
	 */
	public static String				expDisplayText		= "";

	/** Health System */
	public static HealthSystem			healthSystem		= HealthSystem.NONE;
	/**
	 * These initial values only last until loadConfig overwrites them from config.yml.
	 */
	public static int					healthRatioIncrement= 10, healthRatioStartAmount = 100;
	public static int					healthRegen			= 10;
	/**
	 * Regeneration interval in server ticks, so 20 means one second at the normal tick rate.
	 */
	public static long					healthRegenTicks	= 20L;
	
	/** Mana System */
	public static int					manaMaximum			= 10;
	public static int					manaRegen			= 1;
	public static long					manaRegenTicks		= 20L;

	/** MySQL settings */
	public static boolean useMySQL = false;
	/**
	 * MySQL connection settings are filled in loadConfig. Only useMySQL is exposed outside this
	 * class.
	 */
	private String host, username, password;
	private int port;

	@Override
	public void onEnable() {
		// The NMS manager is created before anything else, even before the config is read.
		nmsManager = new NMSManager(this);
		loadConfig();
		loadCommand();
		loadLanguage();
		loadEvent();
		loadStatus();
		loadClass();
		loadMenu();
		loadPowers();
		loadSkills();
	}

	@Override
	public void onDisable() {
		// Saving on shutdown writes out every character still loaded in memory.
		savePlayerData();
	}

	/**
	 * Static so it can also be called outside shutdown. It times the whole save and prints the
	 * elapsed milliseconds.
	 */
	public static void savePlayerData() {
		final long ms = System.currentTimeMillis();
		// Copying the values into a HashSet drops repeated entries of the same PlayerData, so no
		// character is saved twice. It also saves from a snapshot rather than the live map.
		// Players with no selected character are skipped.
		final List<PlayerData> playerData = new HashSet<>(PlayerData.loadedPlayerData.values()).stream().filter(data -> data.getLoadedCharacter() != null).collect(Collectors.toList());
		final int length = playerData.size();
		for (int a = 0; a < length; a++) playerData.get(a).getLoadedCharacter().saveData();
		final long timeDifferences = System.currentTimeMillis() - ms;
		System.out.println("[WoodRPG] Player data has been saved (" + timeDifferences + " ms)");
	}

	private void loadPowers() {
		// Base powers and special powers are registered in two calls. Together they add 14 powers,
		// and the count printed afterwards reflects everything in the registry.
		SkillPower.register(new Burn(), new ApplyPotion(), new Teleport(), new Damage(), new Lightning(), new Heal(), new Delay(), new SendMessage(), new ShootArrow(), new Throw(), new PlaySound());
		SkillPower.register(new SmackCharge(), new SpinAttack(), new Warp());
		System.out.println("[WoodRPG] Registered skill " + SkillPower.registeredPower.size() + " powers");
	}

	private void loadSkills() {
		// Any exception while reading skill files is printed, and enabling still finishes.
		try {
			Skill.registerFromFile(false);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void loadEvent() {
		getServer().getPluginManager().registerEvents(new SkillPowerTriggerController(), this);
		getServer().getPluginManager().registerEvents(new BasicController(), this);
		getServer().getPluginManager().registerEvents(new SkillHandlerController(), this);
		getServer().getPluginManager().registerEvents(new AttributeHandlerController(), this);
		getServer().getPluginManager().registerEvents(new LevelingController(), this);
	}
	
	private void loadLanguage() {
		// The English file is copied only when the Language folder is missing entirely. An
		// existing but empty folder gets nothing.
		if (!new File(getDataFolder(), "Language").exists()) saveResource("Language/en-US.yml", false);
		Language.registerAllLanguageFromFile(this);
		// The language is looked up by the key under language-file. An unknown key leaves language
		// null, and a message is printed.
		language = Language.registeredLanguages.get(getConfig().getString("language-file"));
		if (language == null) System.out.println("[WoodRPG] Language file is not found!");
	}
	
	private void loadStatus() {
		StatusManager.loadFromFile();
	}

	private void loadClass() {
		// Each top-level key in class.yml becomes one class, so this needs Class.config to have
		// been created in loadConfig.
		Class.register(new ArrayList<>(Class.config.getConfig().getRoot().getKeys(false)));
		System.out.println("[WoodRPG] Loaded " + Class.registeredClass.size() + " classes from class.yml");
	}
	

	private void loadMenu() {
		new CharacterSelectionMenu(null, true);
		new ClassSelectionMenu(null, true);
		new StatusMenu(null, true);
		new SkillMenu(null, true);
		new SkillSettingMenu(null, null, 0, true);
		new EditorMainMenu(true);
		new ClassEditorMenu(null, true);
	}
	
	private void loadCommand() {
		// getCommand returns null for a command not declared in plugin.yml, which would make
		// setExecutor throw and abort enabling.
		getCommand("class").setExecutor(new CmdClass());
		getCommand("skill").setExecutor(new CmdSkill());
		getCommand("status").setExecutor(new CmdStatus());
		getCommand("woodrpg").setExecutor(new CmdWoodRPG());
		// The tab completer is a separate CmdSkill instance from the executor.
		getCommand("skill").setTabCompleter(new CmdSkill());
	}

	private void loadConfig() {
		// copyDefaults plus saveConfig writes any keys from the bundled config.yml that are
		// missing on disk, while keeping the user's values.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// Each key is uppercased and must name a SkillPattern constant, so "left" maps to LEFT and
		// an unknown key throws. The symbol and the sound are read from parallel sections under
		// the same key.
		for (final String k : getConfig().getConfigurationSection("skill-pattern.keys").getKeys(false)) {
			final SkillHandlerController.SkillPattern p = SkillHandlerController.SkillPattern.valueOf(k.toUpperCase());
			SkillHandlerController.patternSymbol.put(p, getConfig().getString("skill-pattern.keys." + k));
			SkillHandlerController.patternSounds.put(p, getConfig().getString("skill-pattern.sounds." + k));
		}
		
		// Bundled files are copied only when absent, so edits the user has made survive restarts.
		if (!Class.file.exists()) saveResource("class.yml", false);
		Class.config = new ConfigManager(Class.file);

		if (!StatusManager.file.exists()) saveResource("status.yml", false);
		StatusManager.config = new ConfigManager(StatusManager.file);

		if (!Skill.folder.exists()) {
			// mkdir creates just the Skills folder itself, and one example skill file is placed in
			// it.
			Skill.folder.mkdir();
			saveResource("Skills/ExampleSkills.yml", false);
		}

		useMySQL = getConfig().getBoolean("data-manager.mysql.enable");
		host = getConfig().getString("data-manager.mysql.host");
		username = getConfig().getString("data-manager.mysql.username");
		password = getConfig().getString("data-manager.mysql.password");
		port = getConfig().getInt("data-manager.mysql.port");
		
		// The leveling manager is created after the config has been saved, so it sees the merged
		// defaults.
		levelingManager = new LevelingManager();
		expPosition = ExpDisplayPosition.getPosition(getConfig().getString("leveling.cosmetics.exp-display.position"));
		// translateAlternateColorCodes turns '&' sequences such as "&a" into Minecraft colour
		// codes.
		expDisplayText = ChatColor.translateAlternateColorCodes('&', getConfig().getString("leveling.cosmetics.exp-display.display-text"));
		
		healthSystem = HealthSystem.getHealthSystem(getConfig().getString("status.health-system.system-type"));
		healthRatioIncrement = getConfig().getInt("status.health-system.maximum.ratio-system.increment-ratio");
		healthRatioStartAmount = getConfig().getInt("status.health-system.maximum.ratio-system.start-amount");
		healthRegen = getConfig().getInt("status.health-system.regeneration.regen-amount");
		healthRegenTicks = getConfig().getLong("status.health-system.regeneration.regen-ticks");
		
		manaMaximum = getConfig().getInt("status.mana-system.maximum.start-amount");
		manaRegen = getConfig().getInt("status.mana-system.regeneration.regen-amount");
		manaRegenTicks = getConfig().getLong("status.mana-system.regeneration.regen-ticks");
	}
}
