/*
 * Chest menu where a character spends status points. Each status slot shows one registered status
 * with its level and class-specific description, and clicking it raises that status by one while
 * points remain. open loads the character placeholders, opens the base menu, and then lays out the
 * current page of statuses. A successful click reloads the character's stats and reopens the menu,
 * so the title point count and the levels are refreshed.
 */
package com.cyreza.woodrpg.menu;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.StatusManager;
import com.cryptomorin.xseries.XMaterial;
import com.cyreza.woodrpg.utils.menu.ArrangeableMenu;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class StatusMenu extends ArrangeableMenu {

	public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	
	private Characters character;
	/**
	 * Links each slot that loadStatus filled to its status name; rebuilt on every layout.
	 */
	private HashMap<Integer, String> loadedStatus = new HashMap<Integer, String>();
	
	/**
	 * Default items are written only for a fresh file, but the config is saved in both cases.
	 */
	public StatusMenu(Characters character, boolean isAsTemplate) {
		super(plugin, 5, "&4Status Point %character_status_point%", isAsTemplate);
		this.character = character;
		if(isFreshFile()){
			initItemData();
		}
		this.getConfig().saveConfig();
	}
	
	public void initItemData() {
		// The default border covers the outer ring of a five-row, nine-column grid: the top row 0
		// to 8, the side pairs 9/17, 18/26 and 27/35, and the bottom row 36 to 44.
		this.addItemData("border", XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial(), " "
				, false, 0, 0,1,2,3,4,5,6,7,8,9,17,18,26,27,35,36,37,38,39,40,41,42,43,44);
		// Five status slots in the middle row; their number sets how many statuses fit on one
		// page.
		this.addItemData("status", XMaterial.NAME_TAG.parseMaterial(), "&e%status_name% &7(%status_level%)"
				, Arrays.asList("%status_description%"),
				false, 0, 20,21,22,23,24);
		this.addItemData("empty-status", XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial(), " "
				, false , 0);
		this.getConfig().saveConfig();
	}
	
	public void loadPlaceholder() {
		this.getPlaceholder().addReplacer("character_slot", String.valueOf(character.getSlot()));
		this.getPlaceholder().addReplacer("character_level", String.valueOf(character.getLevel()));
		this.getPlaceholder().addReplacer("character_exp", String.valueOf(character.getExp()));
		this.getPlaceholder().addReplacer("character_status_point", String.valueOf(character.getStatusPoint()));
		// Each stat gets a value replacer and a description list replacer keyed by its lower-cased
		// name; for example, Strength gives character_status_strength and
		// character_status_strength_description. The stat must exist in registeredStatusTree for
		// the description lookup.
		for(String status : character.getStats().getStatistics().keySet()) {
			String stringID = "character_status_"+status.toLowerCase();
			this.getPlaceholder().addReplacer(stringID, character.getStats().getStatistics().get(status)+"");
			this.getPlaceholder().addReplacerList(stringID+"_description", StatusManager.registeredStatusTree.get(status)
					.getClassDescription().get(character.getPlayerClass().getName()));
		}
	}
	
	public void loadStatus() {
		loadedStatus.clear();
		// With the five default status slots, page 1 starts at index 0 and page 2 at index 5.
		int statusPerPage = this.getItemDataSlot().get("status").size();
		// index of the first status shown on the current page
		int startFrom = (statusPerPage * this.getCurrentPage())-statusPerPage;
		List<StatusManager> statusList = new LinkedList<>(StatusManager.registeredStatusTree.values());
		String classID = character.getPlayerClass().getName();
		for(int i : this.getItemDataSlot().get("status")) {
			ItemStack thisItem = null;
			if(startFrom < statusList.size()) {
				StatusManager status = statusList.get(startFrom);
				
				// The shared status_* replacers are overwritten for each slot just before that
				// slot's item is rendered, so each item carries its own status values.
				this.getPlaceholder().addReplacer("status_name",status.getStatus());
				this.getPlaceholder().addReplacer("status_level",character.getStats().getStatistics().get(status.getStatus())+"");
				this.getPlaceholder().addReplacerList("status_description",character.getStats().getDescription(status.getStatus(),classID));
				
				thisItem = this.getPlaceholder().useItemStack(this.getLoadedItemData().get("status").clone());
				// The status supplies the icon material, which replaces the template's name tag.
				thisItem.setType(status.getIcon());
				loadedStatus.put(i, status.getStatus());
			}
			else {
				// Slots past the end of the list get the empty-status item and no loadedStatus
				// entry, so clicking them does nothing.
				thisItem = this.getLoadedItemData().get("empty-status").clone();
			}
			this.getMenu().setItem(i, thisItem);
			startFrom++;
		}
	}

	@Override
	public void open(HumanEntity humanEntity) {
		this.loadPlaceholder();
		super.open(humanEntity);
		this.loadStatus();
	}
	
	
	@Override
	public void action(InventoryClickEvent event) {
		int slot = event.getSlot();
		
		// Only slots filled by loadStatus react, and only while the status point count is above
		// zero. After the level change the stats are reloaded and the menu is reopened to redraw
		// the counts.
		if(loadedStatus.containsKey(slot) && character.getStatusPoint() > 0) {
			character.getStats().addStatsLevel(loadedStatus.get(slot), 1 , true);
			character.getStats().loadData();
			open(event.getWhoClicked());
		}
	}

}
