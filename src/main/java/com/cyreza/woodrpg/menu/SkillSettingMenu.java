/*
 * Chest menu for editing one skill setting of a character, where the seven default "option" slots
 * (28 to 34) are reused as a sub-panel for the pattern, connected-slot or execution-delay editor.
 * The constructor writes default item data when the config is fresh. Then, when both a setting and
 * a character are given, it fills placeholders and merges them into the menu's own placeholder.
 * Clicking the change-pattern, execute-delay or connected-slot button switches the SettingState
 * and redraws the option slots through the matching load method. A click elsewhere outside the
 * option slots while a panel is open brings back the neutral border.
 */
package com.cyreza.woodrpg.menu;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.manager.SkillSetting;
import com.cyreza.woodrpg.controller.SkillHandlerController;
import com.cyreza.woodrpg.controller.SkillHandlerController.SkillPattern;
import com.cyreza.woodrpg.utils.ConfigManager;
import com.cryptomorin.xseries.XMaterial;
import com.cyreza.woodrpg.utils.language.Placeholder;
import com.cyreza.woodrpg.utils.menu.ArrangeableMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class SkillSettingMenu extends ArrangeableMenu{
	/**
	 * Records which sub-panel is in the option slots; action reads it to decide what a click on
	 * those slots does.
	 */
	public static enum SettingState {
		NEUTRAL, PATTERN, CONNECTED_SLOT, DELAY_EXECUTION
	}
	public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	
	/**
	 * Holds the replacers filled in the constructor and by the load*Placeholder methods, and is
	 * merged into the menu's placeholder.
	 */
	private Placeholder globalPlaceholder = new Placeholder();
	private SettingState state = SettingState.NEUTRAL;
	private Characters character;
	private SkillSetting setting;
	private int skillSlot;
	
	/**
	 * Maps each cloned pattern item to the inventory slot it was placed in; cleared whenever the
	 * pattern panel is redrawn.
	 */
	private HashMap<ItemStack, Integer> patternSlot = new HashMap<ItemStack, Integer>();
	/**
	 * Cleared whenever the connected-slot panel is redrawn.
	 */
	private HashMap<ItemStack, Integer> connectedSlot = new HashMap<ItemStack, Integer>();
	
	private HashMap<Integer,SkillPattern> rawPattern = new HashMap<Integer, SkillPattern>();
	private long rawDelay = 0;
	private List<Integer> rawConnectedSlot = new ArrayList<Integer>();
	
	/**
	 * Item data is set up first so that a fresh file has its default entries. Placeholders are
	 * filled only when the setting and the character are both non-null; otherwise only the base
	 * placeholder of the menu is used.
	 */
	public SkillSettingMenu(SkillSetting skillSetting, Characters character,int skillSlot,boolean isAsTemplate) {
		super(plugin, 5, "Skill Setting", isAsTemplate);
		this.skillSlot = skillSlot;
		this.character = character;
		this.setting = skillSetting;
		initDataItem();
		if(setting != null) {
			List<String> skillConnected = new ArrayList<String>();
			// Connected slot numbers become strings for the list placeholder; for example, slots 2
			// and 5 become "2" and "5".
			for(int i : getSetting().getConnectedSlot()) {
				skillConnected.add(String.valueOf(i));
			}
			if(character != null) {
				globalPlaceholder.addReplacer("player", character.getPlayerData().getPlayer().getName());
				globalPlaceholder.addReplacer("setting_player", character.getPlayerData().getPlayer().getName());
				globalPlaceholder.addReplacer("user", character.getPlayerData().getPlayer().getName());
				globalPlaceholder.addReplacer("setting_slot", String.valueOf(skillSlot));
				globalPlaceholder.addReplacer("setting_execution_delay", String.valueOf(getSetting().getExecuteDelay()));
				globalPlaceholder.addReplacerList("setting_connected_slot", skillConnected);
				globalPlaceholder.addReplacerList("setting_pattern", getSetting().getRawPattern(getSetting().getPattern()));
				// loadPlaceholder writes into globalPlaceholder before the merge, so its replacers
				// are carried into the menu placeholder along with the ones above.
				loadPlaceholder();
				getPlaceholder().merge(globalPlaceholder);
			}
		}
	}
	
	/**
	 * Needs a non-null setting, and loadPatternPlaceholder also needs the setting's character and
	 * its player config.
	 */
	public void loadPlaceholder() {
		loadPatternPlaceholder();
		loadConnectedSlotPlaceholder();
		loadExecutionDelayPlaceholder();
	}
	
	public void loadExecutionDelayPlaceholder() {
		globalPlaceholder.addReplacer("execution_delay", String.valueOf(getSetting().getExecuteDelay()));
	}
	
	public void loadConnectedSlotPlaceholder() {
		
	}
	
	/**
	 * Reads the pattern names from the player's config under the setting's path plus the PATTERN
	 * section, rather than from getPattern(), and joins their symbols into one string.
	 */
	public void loadPatternPlaceholder() {
		ConfigManager config = getSetting().getCharacter().getPlayerData().getConfig();
		StringBuilder pattern = new StringBuilder();
		String separator = ChatColor.translateAlternateColorCodes('&', SkillHandlerController.patternSeparator);
		int count = 0;
		List<String> patternNames = config.getConfig().getStringList(getSetting().getPath()+"."+SkillSetting.SettingSection.PATTERN);
		for(String patternString : patternNames) {
			// Each stored name is upper-cased and resolved with valueOf, so a name that matches no
			// SkillPattern throws IllegalArgumentException.
			SkillPattern skillPattern = SkillHandlerController.SkillPattern.valueOf(patternString.toUpperCase());
			// Symbols come from the controller's patternSymbol map with & colour codes translated;
			// for example, three stored names give symbol, separator, symbol, separator, symbol.
			pattern.append(ChatColor.translateAlternateColorCodes('&',SkillHandlerController.patternSymbol.get(skillPattern)));
			
			// separator only between symbols, not after the last one
			if(count+1 < patternNames.size()) pattern.append(separator);
			count++;
		}
		globalPlaceholder.addReplacer("pattern", pattern.toString());
		this.getPlaceholder().addReplacer("pattern", pattern.toString());
	}
	
	/**
	 * Defaults are written and saved only for a fresh config file, so an existing file keeps its
	 * own items and slots. The pattern, connected-slot and delay-editor entries are templates that
	 * the panel loaders clone into the option slots.
	 */
	public void initDataItem() {
		if(isFreshFile()) {
			this.addItemData("option", XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial(), "&7Option",
					false, 0,28,29,30,31,32,33,34);
			this.addItemData("skill-book", XMaterial.ENCHANTED_BOOK.parseMaterial(), "&e%skill_book_name%",
					Arrays.asList("&f%skill_book_description%"), false, 0,10);
			// The default change-pattern button shares slot 10 with the skill book.
			this.addItemData("change-pattern", XMaterial.WRITABLE_BOOK.parseMaterial(), "&cChange Pattern &7%pattern%", false, 0, 10);
			this.addItemData("execute-delay", XMaterial.CLOCK.parseMaterial(), "&bExecute After &7(%execution_delay%s)", false, 0, 13);
			this.addItemData("connected-slot", XMaterial.ENCHANTING_TABLE.parseMaterial(), "&aConnected Skills", false, 0, 16);
			
			this.addItemData("pattern-unusable", XMaterial.BARRIER.parseMaterial(), "&7Unusable Pattern", false, 0);
			this.addItemData("pattern-right", XMaterial.BOOK.parseMaterial(), "&e&lRIGHT", false, 0);
			this.addItemData("pattern-left", XMaterial.ENCHANTED_BOOK.parseMaterial(), "&6&lLeft", false, 0);
			this.addItemData("empty-connected-slot", XMaterial.WHITE_STAINED_GLASS_PANE.parseMaterial(), "&3Empty connected slot", false, 0);
			this.addItemData("filled-connected-slot", XMaterial.BOOKSHELF.parseMaterial(), "&bConnected with Slot #%connected_slot%", false, 0);
			
			// delay-editor-1 to delay-editor-6 are looked up by number in loadExecutionDelayMenu,
			// so this order fills the first six option slots with three increases and then three
			// decreases.
			this.addItemData("delay-editor-1", XMaterial.GREEN_TERRACOTTA.parseMaterial(), "&a+2", false, 0);
			this.addItemData("delay-editor-2", XMaterial.GREEN_TERRACOTTA.parseMaterial(), "&a+10", false, 0);
			this.addItemData("delay-editor-3", XMaterial.GREEN_TERRACOTTA.parseMaterial(), "&a+50", false, 0);
			
			this.addItemData("delay-editor-4", XMaterial.RED_TERRACOTTA.parseMaterial(), "&c-50", false, 0);
			this.addItemData("delay-editor-5", XMaterial.RED_TERRACOTTA.parseMaterial(), "&c-10", false, 0);
			this.addItemData("delay-editor-6", XMaterial.RED_TERRACOTTA.parseMaterial(), "&c-2", false, 0);
			
			// Placed in the seventh option slot by loadExecutionDelayMenu.
			this.addItemData("delay-editor-reset", XMaterial.GRAY_TERRACOTTA.parseMaterial(), "&bSet to 0", false, 0);
			getConfig().saveConfig();
		}
	}
	
	/**
	 * Fills the option slots in order. The first Characters.patternSize slots show the setting's
	 * pattern steps as left or right items, and the rest show the unusable barrier; for example,
	 * with patternSize 4 and the seven default slots, slots 28 to 31 show steps 0 to 3 and slots
	 * 32 to 34 show barriers.
	 */
	public void loadPatternMenu() {
		this.state = SettingState.PATTERN;
		patternSlot.clear();
		int patternSize = Characters.patternSize;
		List<Integer> menuSlots = this.getItemDataSlot().get("option");
		int count = 1;
		int patternCount = 0;
		for(int i : menuSlots) {
			if(count > patternSize) {
				ItemStack barrier = this.getLoadedItemData().get("pattern-unusable").clone();
				this.getMenu().setItem(i, barrier);
			}
			else {
				ItemStack right = this.getLoadedItemData().get("pattern-right");
				ItemStack left = this.getLoadedItemData().get("pattern-left");
				// patternCount is the zero-based step index for this slot, and it advances
				// together with count.
				SkillPattern pattern = getSetting().getPattern().get(patternCount);
				if(pattern.equals(SkillHandlerController.SkillPattern.LEFT)) {
					// A clone is placed so that the loaded template item itself never sits in the
					// inventory.
					ItemStack thisLeft = left.clone();
					patternSlot.put(thisLeft, i);
					this.getMenu().setItem(i, thisLeft);
				}
				else if(pattern.equals(SkillHandlerController.SkillPattern.RIGHT)) {
					ItemStack thisRight = right.clone();
					patternSlot.put(thisRight, i);
					this.getMenu().setItem(i, thisRight);
				}
				
			}
			patternCount++;
			count++;
		}
	}
	
	/**
	 * Shows one filled item for each connected slot of the setting, in option-slot order, and
	 * empty items for the rest; for example, two connected slots give two bookshelves and then
	 * five white panes.
	 */
	public void loadConnectedSlotMenu() {
		this.state = SettingState.CONNECTED_SLOT;
		connectedSlot.clear();
		List<Integer> menuSlots = this.getItemDataSlot().get("option");
		int count = 0;
		for(int i : menuSlots) {
			ItemStack filledSlot = this.getLoadedItemData().get("filled-connected-slot").clone();
			ItemStack emptySlot = this.getLoadedItemData().get("empty-connected-slot").clone();
			Placeholder connectedPlaceholder = new Placeholder();
			if(getSetting().getConnectedSlot().size() > count) this.getMenu().setItem(i, connectedPlaceholder.useItemStack(filledSlot));
			else this.getMenu().setItem(i, connectedPlaceholder.useItemStack(emptySlot));
			count++;
		}
	}
	
	/**
	 * count runs from 1 over the option slots: counts 1 to 6 load delay-editor-1 to
	 * delay-editor-6, count 7 loads the reset item, and any slot after the seventh is left as it
	 * was.
	 */
	public void loadExecutionDelayMenu() {
		this.state = SettingState.DELAY_EXECUTION;
		List<Integer> menuSlots = this.getItemDataSlot().get("option");
		int count = 1;
		for(int i : menuSlots) {
			if(count < 7) {
				ItemStack editor = this.getLoadedItemData().get("delay-editor-"+count).clone();
				this.getMenu().setItem(i, editor);
			}
			else if(count == 7) {
				ItemStack reset = this.getLoadedItemData().get("delay-editor-reset").clone();
				this.getMenu().setItem(i, reset);
			}
			count++;
		}
	}
	
	/**
	 * Goes back to page 1 and covers every option slot with a clone of the option border, which
	 * hides whichever panel was shown.
	 */
	public void loadNeutral() {
		this.setCurrentPage(1);
		this.state = SettingState.NEUTRAL;
		for(int i : this.getItemDataSlot().get("option")) {
			ItemStack border = this.getLoadedItemData().get("option").clone();
			this.getMenu().setItem(i, border);
		}
	}
	
	/**
	 * State is reset before the base open and the border is drawn after it, so reopening starts on
	 * the neutral view.
	 */
	@Override
	public void open(HumanEntity humanEntity) {
		state = SettingState.NEUTRAL;
		super.open(humanEntity);
		loadNeutral();
	}

	public int getSkillSlot() {
		return skillSlot;
	}
	
	public Characters getCharacter() {
		return character;
	}
	
	public SkillSetting getSetting() {
		return setting;
	}
	
	/**
	 * Works in two stages. First, when a panel is open and the click lands on an option slot, that
	 * panel handles the click. Then the three panel buttons switch to their panel, and any other
	 * click outside the option slots closes an open panel.
	 */
	@Override
	public void action(InventoryClickEvent event) {
		final int clickedSlot = event.getSlot();
		final ItemStack clickedItem = event.getClickedInventory().getItem(clickedSlot);
		final List<Integer> menuOption = this.getItemDataSlot().get("option");
		
		boolean optionClicked = false;
		if(!state.equals(SettingState.NEUTRAL)) {
			if(menuOption.contains(clickedSlot)) {
				optionClicked =true;
				if(state.equals(SettingState.PATTERN)) {
					// clicking a pattern entry toggles it between right and left
					if(clickedItem.isSimilar(this.getLoadedItemData().get("pattern-right"))) {
						// The option slot's position plus one is passed as the step number; for
						// example, the first option slot (28 by default) changes step 1. The panel
						// is then redrawn to show the toggled item.
						getSetting().changePattern(menuOption.indexOf(clickedSlot)+1,SkillPattern.LEFT);
						this.loadPatternMenu();
					}
					else if(clickedItem.isSimilar(this.getLoadedItemData().get("pattern-left"))) {
						getSetting().changePattern(menuOption.indexOf(clickedSlot)+1,SkillPattern.RIGHT);
						this.loadPatternMenu();
					}
				}
				else if(state.equals(SettingState.CONNECTED_SLOT)) {
					
				}
				else if(state.equals(SettingState.DELAY_EXECUTION)) {
					
				}
			}
		}
		if(this.getItemDataSlot().get("change-pattern").contains(clickedSlot)) {
			state = SettingState.PATTERN;
			this.loadPatternMenu();
		}
		else if(this.getItemDataSlot().get("execute-delay").contains(clickedSlot)) {
			state = SettingState.DELAY_EXECUTION;
			this.loadExecutionDelayMenu();
		}
		else if(this.getItemDataSlot().get("connected-slot").contains(clickedSlot)) {
			state = SettingState.CONNECTED_SLOT;
			this.loadConnectedSlotMenu();
		}
		else if(!optionClicked) {
			if(!state.equals(SettingState.NEUTRAL)) {
				state = SettingState.NEUTRAL;
				this.loadNeutral();
			}
		}
	}

}
