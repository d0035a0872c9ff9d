/*
 * Shows the registered classes a page at a time in a five-row menu and applies the clicked class
 * to the character this menu was built for. Opening draws the class positions through loadClasses,
 * which records the class behind each position in loadedClass and decides whether another page
 * exists; loadPageManager then shows or hides the arrows from that flag. action looks the clicked
 * slot up in loadedClass to pick a class, or turns the page and reopens.
 */
package com.cyreza.woodrpg.menu;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.manager.Class;
import com.cryptomorin.xseries.XMaterial;
import com.cyreza.woodrpg.utils.language.Placeholder;
import com.cyreza.woodrpg.utils.menu.ArrangeableMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ClassSelectionMenu extends ArrangeableMenu{

	private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	private Characters character = null;
	/**
	 * Maps inventory slot to the class drawn there on the last load; action picks a class only
	 * from these slots.
	 */
	private HashMap<Integer, Class> loadedClass = new HashMap<Integer, Class>();
	private boolean nextPageAble = false;

	public ClassSelectionMenu(Characters character, boolean isAsTemplate) {
		super(plugin, 5, isAsTemplate);
		this.character = character;
		// Default variables and items are written only for a fresh config file.
		if (isFreshFile()) {
			initVariableData();
			initItemData();
		}
	}
	
	private void initVariableData() {
		// These prefixes are put in front of each line of the weapon and next-class lists when a
		// class is drawn.
		addVariable("weapon-prefix", "&7- &f", false);
		addVariable("next-class-prefix", "&7- &f", false);
	}
	
	private void initItemData() {
		addItemData("border", XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial(), " ", false, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 36, 37, 38, 39, 40, 41, 42, 43, 44);
		addItemData("previous-page", XMaterial.LIGHT_BLUE_STAINED_GLASS_PANE.parseMaterial(), "&3Previous Page", false, 0, 9, 18, 27);
		addItemData("next-page", XMaterial.LIME_STAINED_GLASS_PANE.parseMaterial(), "&aNext Page", false, 0, 17, 26, 35);
		// The three positions set how many classes fit on a page.
		addItemData("class", XMaterial.IRON_HELMET.parseMaterial(), "&e&l%class_display_name%", Arrays.asList(" ", "&f%class_description%", " ", "&6&lWEAPONS", "&f%class_weapons%"), false, 0, 20, 22, 24);
		addItemData("empty-class", XMaterial.GRAY_STAINED_GLASS_PANE.parseMaterial(), "&7Empty", false, 0);
		getConfig().saveConfig();
	}
	
	@Override
	public void open(HumanEntity p) {
		super.open(p);
		// loadClasses must run before loadPageManager because it sets nextPageAble.
		this.loadClasses();
		this.loadPageManager();
	}
	
	private void loadPageManager() {
		ItemStack next;
		ItemStack previous;
		if (nextPageAble) {
			next = getPlaceholder().useItemStack(getLoadedItemData().get("next-page").clone());
		} else {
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
	
	public void loadClasses() {
		int size = getItemDataSlot().get("class").size();
		// Index of the first class on this page: with 3 positions, page 2 starts at index 3.
		int classIndex = (size * getCurrentPage()) - size;
		
		// Cleared first, so slots from an earlier page that now show empty cannot still select a
		// class.
		loadedClass.clear();
		List<Integer> classSlot = getItemDataSlot().get("class");
		// Page order follows the iteration order of the registered class map's keys.
		List<String> classNameList = new ArrayList<String>(Class.registeredClass.keySet());
		nextPageAble = classNameList.size() > (size * getCurrentPage());
		Placeholder p = new Placeholder();
		p.getReplacer().putAll(getPlaceholder().getReplacer());
		p.addReplacerListPrefix("class_weapons", getVariables().getOrDefault("weapon-prefix", ""));
		p.addReplacerListPrefix("class_next", getVariables().getOrDefault("next-class-prefix", ""));
		for (int index = 0; index < size; index++) {
			int slot = classSlot.get(index);
			// With 4 classes and page 2, slot 20 gets the class at index 3 and slots 22 and 24 get
			// the empty item.
			if (classNameList.size() > classIndex) {
				Class cls = Class.registeredClass.get(classNameList.get(classIndex));
				p.addReplacer("class_id", cls.getName());
				p.addReplacer("class_name", cls.getName());
				p.addReplacer("class_max_level", cls.getMaxLevel() + "");
				p.addReplacer("class_display_name", cls.getDisplayName());
				p.addReplacerList("class_description", cls.getDescription());
				p.addReplacerList("class_weapons", cls.getWeaponsString());
				p.addReplacerList("class_next", cls.getNextClass());
				ItemStack is = p.useItemStack(this.getLoadedItemData().get("class").clone());
				// The shared class template is recoloured to the class's own icon.
				is.setType(cls.getIcon());
				loadedClass.put(slot, cls);
				getMenu().setItem(slot, is);
			} else {
				ItemStack is = this.getLoadedItemData().get("empty-class").clone();
				getMenu().setItem(slot, is);
			}
			classIndex++;
		}
	}
	
	@Override
	public void action(InventoryClickEvent e) {
		int slot = e.getSlot();
		if (loadedClass.containsKey(slot)) {
			// CLASS
			Class cls = loadedClass.get(slot);
			// A listener that cancels the class choice leaves the character unopened.
			if (character.selectClass(cls, false)) character.getPlayerData().openCharacter(character.getSlot());
			// The menu closes whether or not the class was applied.
			e.getWhoClicked().closeInventory();
			return;
		} else {
			// ES SLOT OR OTHER SLOT
			if (nextPageAble && getItemDataSlot().get("next-page").contains(slot)) {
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
