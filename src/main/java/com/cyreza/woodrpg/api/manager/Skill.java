/*
 * Loads skill definitions from the YAML files in the plugin's Skills folder and keeps them in a
 * static registry keyed by skill name. It also keeps static maps from each generated skill-book
 * item back to its skill and level. The constructor reads the basic fields and per-level numbers
 * first, then builds one placeholder set per level from 0 to maxLevel. It then builds the icon
 * template and parses powers once per level with that level's placeholder, and renders the
 * per-level icons last. Per-level maps use key -1 as the fallback for levels that have no entry of
 * their own.
 */
package com.cyreza.woodrpg.api.manager;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.powers.Delay;
import com.cyreza.woodrpg.utils.ConfigManager;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cryptomorin.xseries.XMaterial;
import com.cyreza.woodrpg.utils.language.Placeholder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Cloning uses Object.clone, which is a shallow copy, so a clone shares every map, list and
 * ItemStack with the original.
 */
public class Skill implements Cloneable {

    /**
     * Powers are loaded only for PASSIVE and ACTIVE sections; no DYNAMIC power section is read
     * here.
     */
    public enum SkillType {
        PASSIVE, ACTIVE, DYNAMIC
    }

    public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
    public static File folder = new File(plugin.getDataFolder(), "Skills");
    /**
     * Keyed by getName(); registering another skill with the same name replaces the earlier one.
     */
    public static HashMap<String, Skill> registeredSkills = new HashMap<>();
    /**
     * Keys are rendered icons and values are "name:level", for example "fireball:2". Lookups
     * depend on ItemStack equality, which includes the amount, so callers normalize the amount to
     * 1.
     */
    public static HashMap<ItemStack, String> itemSkillData = new HashMap<>();
    /**
     * Same item keys as itemSkillData, but holding the level as a number.
     */
    public static HashMap<ItemStack, Integer> itemSkillLevel = new HashMap<>();

    /**
     * Stays empty until the constructor sets it to the skill name. Every config lookup is
     * getPath() + "." + section.
     */
    private String path = "";
    private ConfigManager config;
    private File source;
    /**
     * Holds the skill-wide replacers, which are copied into every per-level holder by
     * initializeBasePlaceholder.
     */
    private Placeholder placeholder = new Placeholder();

    // Basic info.
    private String name, displayName = null;
    private int maxLevel = 3;
    private SkillType type = SkillType.PASSIVE;
    private HashMap<Integer, ItemStack> icon = new HashMap<>();
    /**
     * Stays null if initializeTemplateIconFromFile catches an error.
     */
    private ItemStack iconTemplate = null;
    private Material iconMaterial = Material.STONE;
    private String iconName = "";
    private List<String> iconLore = new ArrayList<>();

    // Requirements
    private int requiredLevel = 1;
    private List<String> classes = new ArrayList<>();
    private List<Material> weapons = new ArrayList<>();
    /**
     * Level to value; key -1 is the fallback for any level without its own entry. The same
     * convention applies to requiredMana.
     */
    private HashMap<Integer, Double> chances = new HashMap<>();
    private HashMap<Integer, Integer> requiredMana = new HashMap<>();
    private HashMap<Integer, Integer> requiredCombo = new HashMap<>();

    // Powers
    private HashMap<SkillType, HashMap<Integer, HashMap<Integer, Long>>> powerTriggerTimer = new HashMap<>();
    /**
     * Skill type to level to the power list parsed with that level's placeholder.
     */
    private HashMap<SkillType,HashMap<Integer, List<SkillPower>>> powersWithLevel = new HashMap<>();

    // Extras
    private HashMap<Integer, Long> cooldowns = new HashMap<>();
    private List<String> description = new ArrayList<>();
    private HashMap<Integer, Double> multiplier = new HashMap<>();

    /**
     * Level 0 to maxLevel to the placeholder used to render icons and parse powers for that level.
     */
    private HashMap<Integer, Placeholder> levelPlaceholder = new HashMap<>();

    private long totalDelay = 0;
    /**
     * Filled by both the passive and active passes, which write to the same level keys.
     */
    private HashMap<Integer, HashMap<Integer, Long>> delayData = new HashMap<>(); // Level - PowerIndex - Delay

    /**
     * The two replacers are added before initializeBasePlaceholder, so every per-level holder
     * inherits them. The order of the init calls matters. Base placeholders need maxLevel and the
     * per-level maps, powers need the level placeholders, and icons need both the template and the
     * level placeholders.
     */
    public Skill(ConfigManager config, String skillName) {
        this.config = config;
        this.source = config.getFile();
        this.name = skillName;
        getPlaceholder().addReplacer("skill_name", getName());
        getPlaceholder().addReplacer("skill_source", getSource().getName());
        if (config != null) {
            this.path = skillName;
            initializeDataFromFile();
            initializeBasePlaceholder();
            initializeTemplateIconFromFile();
            initializeSkillPowerFromFile();
            initializeIcon();
        }
    }

    /**
     * The catch cannot fire because the class implements Cloneable, so null is never returned in
     * practice.
     */
    public Skill clone() {
        try {
            return (Skill) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The item is cloned before the amount is set to 1, so the caller's stack is not altered and a
     * stack of 5 still matches its single-item key. Returns "" for items that are not skill books.
     */
    public static String getSkillFromItem(ItemStack item) {
        ItemStack itemStack = item.clone();
        itemStack.setAmount(1);
        return itemSkillData.getOrDefault(itemStack, "");
    }

    /**
     * Returns -1 if the two items are not similar or the old item's skill is not registered.
     * Otherwise it parses the level after the colon and adds one, so "fireball:2" gives 3. The
     * result is not capped at getMaxLevel.
     */
    public static int getUpgradeToLevel(ItemStack oldSkill, ItemStack newSkill){
        if(!newSkill.isSimilar(oldSkill)) return -1;
        String oldSkillStr = getSkillFromItem(oldSkill);
        String[] oldSkillArgs = oldSkillStr.split(":");
        Skill oldSkillData = registeredSkills.get(oldSkillArgs[0]);
        if(oldSkillData == null) return -1;
        int oldLevel = Integer.parseInt(oldSkillArgs[1]);
        return oldLevel + 1;
    }

    /**
     * With clear false, skills are merged into the registry, and same-named entries are
     * overwritten.
     */
    public static void register(boolean clear, Skill... skills) {
        if (clear) registeredSkills.clear();
        for (Skill skill : skills) {
            registeredSkills.put(skill.getName(), skill);
        }
    }

    /**
     * Each top-level key of each .yml file is one skill. A skill whose constructor throws is
     * logged and skipped, and loading continues with the next key.
     */
    public static void registerFromFile(boolean clear) {
        if (clear) registeredSkills.clear();
        File[] files = folder.listFiles();
        for (File file : files) {
            if (file.getName().endsWith(".yml")) {
                ConfigManager config = new ConfigManager(file);
                for (String skillName : config.getConfig().getRoot().getKeys(false)) {
                    try {
                        Skill skill = new Skill(config, skillName);
                        registeredSkills.put(skill.getName(), skill);
                    } catch (Exception e) {
                        System.out.println("[WoodRPG] Failed to load skill " + skillName + " (" + file.getName() + ")");
                        e.printStackTrace();
                    }
                }
            }
        }
        // The file count is files.length, so it includes non-.yml entries in the folder.
        System.out.println("[WoodRPG] Registered " + registeredSkills.size() + " skill(s) by " + files.length + " file(s)");
    }

    /**
     * Each power section is parsed once per level in levelPlaceholder, with that level's
     * placeholder, so the same raw lines produce level-specific values. It must run after
     * initializeBasePlaceholder, otherwise the loop has no levels.
     */
    public void initializeSkillPowerFromFile(){
        delayData.clear();
        powersWithLevel.clear();
        if(getConfig().contains(getPath() + "." + SkillSection.PASSIVE_POWERS)){
            List<String> rawPowers = config.getConfig().getStringList(getPath() + "." + SkillSection.PASSIVE_POWERS);
            HashMap<Integer, List<SkillPower>> passivePowers = new HashMap<>();
            HashMap<Integer, HashMap<Integer, Long>> passivePowerTimer = new HashMap<>();
            for(int level : getLevelPlaceholder().keySet()) {
                // The index is the power's position in the parsed list and is the key used in both
                // the timer map and the delay map.
                int index = 0;
                HashMap<Integer, Long> delayMap = new HashMap<>();
                List<SkillPower> powers = SkillPower.readAll(rawPowers, getLevelPlaceholder().get(level));
                HashMap<Integer, Long> timerMap = new HashMap<>();
                for (SkillPower power : powers) {
                    if(power.getTrigger() != null && power.getTrigger().equals(SkillTrigger.TIMER)) timerMap.put(index, power.getTriggerTimerValue());
                    // Only Delay powers get an entry, so a level with no Delay powers gets an
                    // empty map rather than no map.
                    if (power instanceof Delay){
                        Delay delayPower = (Delay) power;
                        delayMap.put(index, delayPower.getDelayTime());
                    }
                    index++;
                }
                passivePowers.put(level, powers);
                // When both sections exist, this map is replaced again by the active pass, so for
                // each level delayData ends up holding the active section's delays.
                delayData.put(level, delayMap);
                passivePowerTimer.put(level, timerMap);
            }
            getPowersWithLevel().put(SkillType.PASSIVE, passivePowers);
            powerTriggerTimer.put(SkillType.PASSIVE, passivePowerTimer);
        }

        if(getConfig().contains(getPath() + "." + SkillSection.ACTIVE_POWERS)){
            List<String> rawPowers = config.getConfig().getStringList(getPath() + "." + SkillSection.ACTIVE_POWERS);
            HashMap<Integer, List<SkillPower>> activePowers = new HashMap<>();
            HashMap<Integer, HashMap<Integer, Long>> activePowerTimer = new HashMap<>();
            for(int level : getLevelPlaceholder().keySet()) {
                int index = 0;
                HashMap<Integer, Long> delayMap = new HashMap<>();
                List<SkillPower> powers = SkillPower.readAll(rawPowers, getLevelPlaceholder().get(level));
                HashMap<Integer, Long> timerMap = new HashMap<>();
                for (SkillPower power : powers) {
                    // Same per-level parsing as the passive pass, applied to the active section.
                    if(power.getTrigger() != null && power.getTrigger().equals(SkillTrigger.TIMER)) timerMap.put(index, power.getTriggerTimerValue());
                    if (power instanceof Delay){
                        Delay delayPower = (Delay) power;
                        delayMap.put(index, delayPower.getDelayTime());
                    }
                    index++;
                }
                activePowers.put(level, powers);
                delayData.put(level, delayMap);
                activePowerTimer.put(level, timerMap);
            }
            getPowersWithLevel().put(SkillType.ACTIVE, activePowers);
            powerTriggerTimer.put(SkillType.ACTIVE, activePowerTimer);
        }
    }

    /**
     * The processing label names the step in the failure log. Any exception ends the remaining
     * steps, but fields already read are kept. For example, a missing skill type makes toUpperCase
     * throw, which logs "[Skill Type]". In that case maxLevel stays 3 and chance, mana, class,
     * multiplier and cooldown stay unloaded. The exception is swallowed, so the constructor still
     * continues.
     */
    public void initializeDataFromFile() {
        String processing = "";
        try {
            processing = "Display Name";
            this.displayName = config.getConfig().getString(getPath() + "." + SkillSection.DISPLAY_NAME);
            placeholder.addReplacer("skill_displayname", getDisplayName());
            placeholder.addReplacer("skill_display_name", getDisplayName());
            processing = "Skill Type";
            // The value is upper-cased so "active" works. An unknown name makes valueOf throw
            // IllegalArgumentException.
            this.type = SkillType.valueOf(config.getConfig().getString(getPath() + "." + SkillSection.SKILL_TYPE).toUpperCase());
            placeholder.addReplacer("skill_type", getType().name());
            processing = "Max Level";
            // Bukkit's getInt returns 0 for a missing key, which would leave only level 0.
            this.maxLevel = config.getConfig().getInt(getPath() + "." + SkillSection.MAX_LEVEL);
            placeholder.addReplacer("skill_max_level", String.valueOf(getMaxLevel()));
            placeholder.addReplacer("skill_maxlevel", String.valueOf(getMaxLevel()));
            processing = "Description";
            if (config.getConfig().contains(getPath() + "." + SkillSection.DESCRIPTION)) {
                this.description = DataConverter.colored(config.getConfig().getStringList(getPath() + "." + SkillSection.DESCRIPTION));
                placeholder.addReplacerList("skill_description", getDescription());
            }
            processing = "Chance";
            this.chances.clear();
            if (config.getConfig().contains(getPath() + "." + SkillSection.CHANCE)) {
                // Keys must be integers, and a non-numeric key throws NumberFormatException. A
                // "-1" key becomes the fallback for every level.
                for (String raw : config.getConfig().getConfigurationSection(getPath() + "." + SkillSection.CHANCE)
                        .getKeys(false)) {
                    int level = Integer.parseInt(raw);
                    double chance = config.getConfig().getDouble(getPath() + "." + SkillSection.CHANCE + "." + raw);
                    this.chances.put(level, chance);
                }
            }

            processing = "Mana";
            this.requiredMana.clear();
            if (config.contains(getPath() + "." + SkillSection.MANA)) {
                for (String raw : getConfig().getConfig().getConfigurationSection(getPath() + "." + SkillSection.MANA)
                        .getKeys(false)) {
                    int level = Integer.parseInt(raw);
                    int mana = getConfig().getConfig().getInt(getPath() + "." + SkillSection.MANA + "." + level);
                    this.requiredMana.put(level, mana);
                }
            }

            processing = "Requirement Class";
            this.classes.clear();
            if (config.contains(getPath() + "." + SkillSection.REQUIREMENT_CLASS))
                setClasses(getConfig().getConfig().getStringList(getPath() + "." + SkillSection.REQUIREMENT_CLASS));

            processing = "Multiplier";
            this.multiplier.clear();
            if (config.getConfig().contains(getPath() + "." + SkillSection.LEVEL_MULTIPLIER)) {
                for (String raw : config.getConfig().getConfigurationSection(getPath() + "." + SkillSection.LEVEL_MULTIPLIER)
                        .getKeys(false)) {
                    int level = Integer.parseInt(raw);
                    double multi = config.getConfig().getDouble(getPath() + "." + SkillSection.LEVEL_MULTIPLIER + "." + raw);
                    this.multiplier.put(level, multi);
                }
            }

            processing = "Cooldown";
            this.cooldowns.clear();
            if (config.getConfig().contains(getPath() + "." + SkillSection.COOLDOWN)) {
                for (String raw : config.getConfig().getConfigurationSection(getPath() + "." + SkillSection.COOLDOWN)
                        .getKeys(false)) {
                    int level = Integer.parseInt(raw);
                    long cooldown = config.getConfig().getLong(getPath() + "." + SkillSection.COOLDOWN + "." + raw);
                    this.cooldowns.put(level, cooldown);
                }
            }
        } catch (Exception e) {
            System.out.println("[WoodRPG] Failed to load skill. (Skill: " + getName() + ", File: " + getSource().getName() + ")  [" + processing + "]");
        }
    }

    /**
     * Builds holders for levels 0 through maxLevel inclusive, so maxLevel 3 gives four holders.
     * Base replacers are copied first and level keys are added afterward, so the base placeholder
     * is not changed. For example, chances {-1: 0.5, 3: 0.9} render "0.5" at level 2 and "0.9" at
     * level 3.
     */
    public void initializeBasePlaceholder(){
        this.levelPlaceholder.clear();
        for(int level = 0 ; level <=getMaxLevel() ; level ++){
            Placeholder newHolder = new Placeholder();
            newHolder.getReplacer().putAll(getPlaceholder().getReplacer());
            newHolder.getReplacerList().putAll(getPlaceholder().getReplacerList());
            newHolder.addReplacer("skill_level", String.valueOf(level));
            newHolder.addReplacer("skill_chance", String.valueOf(getChanceByLevel(level)));
            newHolder.addReplacer("skill_multiplier", String.valueOf(getMultiplierByLevel(level)));
            newHolder.addReplacer("skill_cooldown", String.valueOf(getCooldownByLevel(level)));
            // Mana falls back from the exact level to key -1 and then to 0.
            newHolder.addReplacer("skill_mana", "" + requiredMana.getOrDefault(level, requiredMana.getOrDefault(-1, 0)));
            levelPlaceholder.put(level, newHolder);
        }
    }

    /**
     * The template is cloned per level so each level's rendering starts from the unmodified
     * template. Map keys are separate clones from the stored icon, so changing an icon later does
     * not change the lookup keys. If two levels render identical items, the last level wins in the
     * reverse maps.
     */
    public void initializeIcon() {
        for (int level = 0; level <= getMaxLevel(); level++) {
            ItemStack template = getIconTemplate().clone();
            Placeholder holder = getLevelPlaceholder().get(level);
            getIcon().put(level, holder.useItemStack(template));
            itemSkillData.put(holder.useItemStack(template).clone(), getName() + ":" + level);
            itemSkillLevel.put(holder.useItemStack(template).clone(), level);
        }
    }

    public void initializeTemplateIconFromFile() {
        ItemStack template = null;
        String processing = "Unknown";
        try {
            // Setting icon material
            processing = "Icon Material";
            // matchXMaterial returns an Optional, and get() throws on an unknown name. That
            // failure is caught below and leaves iconTemplate null.
            template = XMaterial.matchXMaterial(config.getConfig().getString(getPath() + "." + SkillSection.ICON_MATERIAL)).get().parseItem();

            // Setting icon ItemMeta
            processing = "Icon ItemMeta == NULL";
            ItemMeta itemMeta = template.getItemMeta();

            // Setting icon's display name.
            processing = "Icon Display Name";
            if (config.contains(getPath() + "." + SkillSection.ICON_DISPLAY_NAME))
                itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString(getPath() + "." + SkillSection.ICON_DISPLAY_NAME)));

            // Setting icon's lore.
            processing = "Icon Lore";
            if (this.config.contains(getPath() + "." + SkillSection.ICON_LORE)) {
                List<String> lore = config.getConfig().getStringList(getPath() + "." + SkillSection.ICON_LORE);
                itemMeta.setLore(DataConverter.colored(lore));
            }
            // Bukkit's getItemMeta returns a copy, so the edited meta must be set back to take
            // effect.
            template.setItemMeta(itemMeta);
            this.iconTemplate = template;
        } catch (Exception e) {
            System.out.println("[WoodRPG] Failed to load skill icon (Skill: " + getName() + ", File: " + getSource().getName() + ") [" + processing + "]");
        }
    }

    /**
     * Falls back from the requested level to level 0 and then to the raw template. With maxLevel
     * 3, getSkillBook(5) returns the level 0 icon.
     */
    public ItemStack getSkillBook(int level) {
        return this.getIcon().containsKey(level) ? this.getIcon().get(level) : this.getIcon().containsKey(0) ? this.getIcon().get(0) : this.getIconTemplate();
    }

    /**
     * Exact level first, then key -1, then 1. With {-1: 1.2}, every level gives 1.2.
     */
    public double getMultiplierByLevel(int level) {
        return this.getMultiplier().containsKey(level) ? this.getMultiplier().get(level) : this.getMultiplier().containsKey(-1) ? this.getMultiplier().get(-1) : 1;
    }

    /**
     * Exact level first, then key -1, then 0.
     */
    public long getCooldownByLevel(int level) {
        return this.getCooldowns().containsKey(level) ? this.getCooldowns().get(level) : this.getCooldowns().containsKey(-1) ? this.getCooldowns().get(-1) : 0;
    }

    /**
     * Exact level first, then key -1, then 0, so a skill with no chance section renders chance 0.
     */
    public double getChanceByLevel(int level) {
        return this.getChances().containsKey(level) ? this.getChances().get(level) : this.getChances().containsKey(-1) ? this.getChances().get(-1) : 0;
    }

    /**
     * Returns the live map; changes made by callers affect this skill.
     */
    public HashMap<Integer, HashMap<Integer, Long>> getDelayData() {
        return delayData;
    }

    // Setter Getter

    public void setPowersWithLevel(HashMap<SkillType, HashMap<Integer, List<SkillPower>>> powersWithLevel) {
        // Setters only swap references and rebuild nothing; derived placeholders, icons and timers
        // keep their old values.
        this.powersWithLevel = powersWithLevel;
    }

    public void setLevelPlaceholder(HashMap<Integer, Placeholder> levelPlaceholder) {
        this.levelPlaceholder = levelPlaceholder;
    }

    /**
     * Stores the given list itself; the loader passes the list read from config.
     */
    public void setClasses(List<String> classes) {
        this.classes = classes;
    }

    public void setRequiredMana(HashMap<Integer, Integer> requiredMana) {
        this.requiredMana = requiredMana;
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public void setRequiredCombo(HashMap<Integer, Integer> requiredCombo) {
        this.requiredCombo = requiredCombo;
    }

    public void setChances(HashMap<Integer, Double> chances) {
        this.chances = chances;
    }

    public void setMultiplier(HashMap<Integer, Double> multiplier) {
        this.multiplier = multiplier;
    }

    public void setWeapons(List<Material> weapons) {
        this.weapons = weapons;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIconMaterial(Material iconMaterial) {
        this.iconMaterial = iconMaterial;
    }

    public void setIconLore(List<String> iconLore) {
        this.iconLore = iconLore;
    }

    public void setType(SkillType type) {
        this.type = type;
    }

    /**
     * This does not rebuild levelPlaceholder, icons or powers. To apply a new maximum, call
     * initializeBasePlaceholder, initializeSkillPowerFromFile and initializeIcon again, in that
     * order.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setCooldowns(HashMap<Integer, Long> cooldowns) {
        this.cooldowns = cooldowns;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    public void setIcon(HashMap<Integer, ItemStack> icon) {
        this.icon = icon;
    }

    public void setIconTemplate(ItemStack iconTemplate) {
        this.iconTemplate = iconTemplate;
    }

    public void setTotalDelay(long totalDelay) {
        this.totalDelay = totalDelay;
    }

    public String getName() {
        return name;
    }

    public String getIconName() {
        return iconName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public SkillType getType() {
        return type;
    }

    public Material getIconMaterial() {
        return iconMaterial;
    }

    public HashMap<Integer, Long> getCooldowns() {
        return cooldowns;
    }

    public List<String> getIconLore() {
        return iconLore;
    }

    public List<String> getClasses() {
        return classes;
    }

    public List<Material> getWeapons() {
        return weapons;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public HashMap<Integer, Integer> getRequiredMana() {
        return requiredMana;
    }

    /**
     * Returns the live nested map, keyed by skill type, then level, then the ordered power list.
     */
    public HashMap<SkillType, HashMap<Integer, List<SkillPower>>> getPowersWithLevel() {
        return powersWithLevel;
    }

    public HashMap<Integer, Integer> getRequiredCombo() {
        return requiredCombo;
    }

    public List<String> getDescription() {
        return description;
    }

    public HashMap<Integer, Double> getChances() {
        return chances;
    }

    public HashMap<Integer, Double> getMultiplier() {
        return multiplier;
    }

    public String getPath() {
        return path;
    }

    public ConfigManager getConfig() {
        return config;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public File getSource() {
        return source;
    }

    /**
     * Level to rendered icon; this is the map read by getSkillBook.
     */
    public HashMap<Integer, ItemStack> getIcon() {
        return icon;
    }

    public Placeholder getPlaceholder() {
        return placeholder;
    }

    public ItemStack getIconTemplate() {
        return iconTemplate;
    }

    /**
     * Live map with keys 0 to maxLevel, as built by initializeBasePlaceholder.
     */
    public HashMap<Integer, Placeholder> getLevelPlaceholder() {
        return levelPlaceholder;
    }

    public long getTotalDelay() {
        return totalDelay;
    }

    /**
     * Live nested map of type, then level, then power index, then timer value, holding only
     * TIMER-triggered powers.
     */
    public HashMap<SkillType, HashMap<Integer, HashMap<Integer, Long>>> getPowerTriggerTimer() {
        return powerTriggerTimer;
    }
}
