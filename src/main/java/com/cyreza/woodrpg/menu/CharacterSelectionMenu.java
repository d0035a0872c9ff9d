/*
 * Shows a player's character slots in a paged four-row menu and turns clicks on it into select,
 * delete or page-turn actions. Opening runs the parent open, then loadCharacter fills each
 * configured character position for the current page, records which positions hold a character and
 * decides whether a further page exists; loadPageManager reads that flag to show or hide the
 * arrows. action relies on what the last open recorded, fires a CharacterSelectEvent or
 * CharacterDeleteEvent, and then opens the character, resets it, passes a classless character to
 * ClassSelectionMenu, or changes page and reopens.
 */
package com.cyreza.woodrpg.menu;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.CharacterStatus;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.api.events.player.CharacterDeleteEvent;
import com.cyreza.woodrpg.api.events.player.CharacterSelectEvent;
import com.cryptomorin.xseries.XMaterial;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cyreza.woodrpg.utils.language.Placeholder;
import com.cyreza.woodrpg.utils.menu.ArrangeableMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class CharacterSelectionMenu extends ArrangeableMenu{
	
	private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	private PlayerData playerData = null;
	/**
	 * Set by loadCharacter and read by loadPageManager and action, so it stays false until the
	 * menu has been opened once.
	 */
	private boolean nextPageAble = false;
	/**
	 * Positions that showed a character on the last load; action treats a click as a character
	 * click only if its slot is in this list.
	 */
	private List<Integer> characterSlot = new ArrayList<Integer>();
	private List<Integer> notAllowedSlot = new ArrayList<Integer>();
	
	public CharacterSelectionMenu(PlayerData playerData, boolean isAsTemplate) {
		super(plugin, 4, isAsTemplate);
		this.playerData = playerData;
		// Default items are written only for a fresh config file, so a layout already edited in an
		// existing file is kept.
		if (isFreshFile()) {
			initItemData();
		}
	}
	
	private void initItemData() {
		// The border covers the frame of the 36-slot grid; positions 9, 17, 18 and 26 are shared
		// with the arrows, which loadPageManager draws over them.
		addItemData("border", XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial(), " ", false, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35);
		addItemData("next-page", XMaterial.LIME_STAINED_GLASS_PANE.parseMaterial(), "&aNext Page", false, 0, 17, 26);
		addItemData("previous-page", XMaterial.LIGHT_BLUE_STAINED_GLASS_PANE.parseMaterial(), "&bPrevious Page", false, 0, 9, 18);
		// The number of positions listed here sets how many characters fit on a page; the empty,
		// filled and not-allowed entries get no positions and only serve as templates drawn into
		// these positions.
		addItemData("character-slot", XMaterial.GRAY_STAINED_GLASS_PANE.parseMaterial(), "&cCharacter Slot #%character_slot%", Arrays.asList(" ", "&7Empty Character Slot"), false, 0, 11, 12, 13, 14, 15, 20, 21, 22, 23, 24);
		addItemData("empty-slot", XMaterial.WHITE_STAINED_GLASS_PANE.parseMaterial(), "&cCharacter Slot #%character_slot%", Arrays.asList(" ", "&7Empty Character Slot"), false, 0);
		addItemData("filled-slot", XMaterial.BLUE_STAINED_GLASS_PANE.parseMaterial(), "&cCharacter Slot #%character_slot%", Arrays.asList(" ", "&fClass &7%character_class%", "&fLevel &7%character_class_level%", "&fExp &7%character_class_exp_percentage%%"), false, 0);
		addItemData("not-allowed-slot", XMaterial.RED_STAINED_GLASS_PANE.parseMaterial(), "&cCharacter Slot #%character_slot%", Arrays.asList(" ", "&7Cannot use this slot"), false, 0);
		getConfig().saveConfig();
	}
	
	public void loadCharacter() {
		this.characterSlot.clear();
		this.notAllowedSlot.clear();
		int maxCharacter = this.playerData.getMaxCharacter();
		int size = getItemDataSlot().get("character-slot").size();
		// Starts one below the page's first character number, because the loop increments before
		// use: with 10 positions, page 2 starts at 10 and its first position shows character 11.
		int i = size * getCurrentPage() - size;
		// With 10 positions on page 1, a player holding 11 characters gets a next page and one
		// holding exactly 10 does not.
		nextPageAble = playerData.getCharacters().size() > (size * getCurrentPage());
		Placeholder p = new Placeholder();
		p.addReplacer("character_max", maxCharacter + "");
		p.addReplacer("character_size", playerData.getCharacters().size() + "");
		// The menu's shared placeholders are copied in, so slot-specific values set below do not
		// leak into the menu's own placeholder set.
		p.getReplacer().putAll(getPlaceholder().getReplacer());
		for (int n : getItemDataSlot().get("character-slot")) {
			i++;
			p.addReplacer("character_slot", i + "");
			// Character numbers are 1-based; no character at a number means the player may not use
			// that slot, shown in red.
			Characters characters = playerData.getCharacters().get(i);
			if (characters != null) {
				// NOT NULL
				ItemStack is;
				if (characters.hasClass()) {
					p.addReplacer("character_class", characters.getPlayerClass().getDisplayName());
					p.addReplacer("character_class_health", characters.getCurrentHealth() + "");
					p.addReplacer("character_class_max_health", characters.getMaxHealth() + "");
					p.addReplacer("character_class_mana", characters.getCurrentMana() + "");
					p.addReplacer("character_class_max_mana", characters.getMaxMana() + "");
					p.addReplacer("character_class_level", characters.getLevel() + "");
					p.addReplacer("character_class_levelup", characters.getLevelupExp() + "");
					p.addReplacer("character_class_exp", characters.getExp() + "");
					p.addReplacer("character_class_exp_percentage", DataConverter.returnDecimalFormated(CharacterStatus.getDisplayNumberLength(), characters.getExpPercentage() * 100));
					p.addReplacer("character_class_id", characters.getPlayerClass().getName());
					p.addReplacerList("character_class_description", characters.getPlayerClass().getDescription());
					is = p.useItemStack(getLoadedItemData().get("filled-slot").clone());
					// The filled template's material is replaced by the class icon, so each slot
					// shows its class.
					is.setType(characters.getPlayerClass().getIcon());
				} else {
					is = p.useItemStack(getLoadedItemData().get("empty-slot").clone());
				}
				getMenu().setItem(n, is);
				this.characterSlot.add(n);
			} else {
				ItemStack is = p.useItemStack(getLoadedItemData().get("not-allowed-slot").clone());
				getMenu().setItem(n, is);
				this.notAllowedSlot.add(n);
			}
		}
	}
	
	private void loadPageManager() {
		ItemStack next;
		ItemStack previous;
		if (nextPageAble) {
			next = getPlaceholder().useItemStack(getLoadedItemData().get("next-page").clone());
		} else {
			// Without another page the arrow position is drawn as plain border instead of being
			// left empty.
			next = getLoadedItemData().get("border").clone();
		}
		if (getCurrentPage() > 1) {
			previous = getPlaceholder().useItemStack(getLoadedItemData().get("previous-page").clone());
		} else {
			previous = getLoadedItemData().get("border").clone();
		}
		for (int n : getItemDataSlot().get("next-page")) {
			getMenu().setItem(n, next);
		}
		for (int n : getItemDataSlot().get("previous-page")) {
			getMenu().setItem(n, previous);
		}
	}
	
	public PlayerData getPlayerData() {
		return this.playerData;
	}
	
	@Override
	public void open(HumanEntity p) {
		// The parent open comes first, and loadCharacter must run before loadPageManager because
		// it computes nextPageAble.
		super.open(p);
		this.loadCharacter();
		this.loadPageManager();
	}
	
	@Override
	public void action(InventoryClickEvent e) {
		int slot = e.getSlot();
		Characters characters;
		// Cancelled on every click, so no item can be taken out of the menu.
		e.setCancelled(true);
		if (characterSlot.contains(slot)) {
			// CHARACTER    SLOT
			int i = getItemDataSlot().get("character-slot").indexOf(slot) + ((getCurrentPage() - 1) * getItemDataSlot().get("character-slot").size());
			characters = playerData.getCharacters().get(i + 1);
			// Right or shift-right click requests deletion; any other click selects.
			if (e.getClick().equals(ClickType.RIGHT) || e.getClick().equals(ClickType.SHIFT_RIGHT)) {
				CharacterDeleteEvent deleteEvent = new CharacterDeleteEvent(playerData, characters);
				Bukkit.getPluginManager().callEvent(deleteEvent);
				if (!deleteEvent.isCancelled()) {
					if (characters.hasClass()) {
						characters.resetData();
						// Only a character with a class is reset, and the menu is reopened so the
						// slot redraws as empty.
						this.open(e.getWhoClicked());
					}
				}
			} else {
				// The last argument is true when the character has no class yet.
				CharacterSelectEvent selectEvent = new CharacterSelectEvent(playerData, characters, !characters.hasClass());
				Bukkit.getPluginManager().callEvent(selectEvent);
				if (!selectEvent.isCancelled()) {
					if (characters.hasClass()) {
						e.getWhoClicked().closeInventory();
						playerData.openCharacter(characters.getSlot());
					} else {
						/*
						 *  PUSH TO CLASS SELECT HERE
						 * 
						 */
						new ClassSelectionMenu(characters, false).open(e.getWhoClicked());
					}
				}
			}
		} else {
			// ES SLOT OR OTHER SLOT
			if (nextPageAble && getItemDataSlot().get("next-page").contains(slot)) {
				// Both arrow checks run on the same click; the page change reopens the menu, which
				// redraws items and recomputes nextPageAble.
				this.setCurrentPage(getCurrentPage() + 1);
				this.open(e.getWhoClicked());
			}
			if (getCurrentPage() > 1 && getItemDataSlot().get("previous-page").contains(slot)) {
				this.setCurrentPage(getCurrentPage() - 1);
				this.open(e.getWhoClicked());
			}
		}
	}
	
}
