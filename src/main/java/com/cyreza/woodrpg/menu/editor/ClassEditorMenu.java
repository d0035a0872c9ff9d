/*
 * Shows the registered classes as a paged grid in a five-row editor inventory. The default item
 * layout is written and saved only when the menu's config file is new. After that, every open
 * redraws the class slots for the current page through loadClassSlot. That method rebuilds the
 * class, new-class and empty slot records, and action reads those records to route clicks to back,
 * paging, creating a class or editing a class.
 */
package com.cyreza.woodrpg.menu.editor;

import com.cyreza.woodrpg.WoodRPG;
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

public class ClassEditorMenu extends ArrangeableMenu {

	/**
	 * Shared by every instance; it is resolved once through the plugin class.
	 */
	private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);

	private EditorMainMenu mainMenu;
	private NewClassEditorMenu newClassEditorMenu = null;
	
	/**
	 * These three records are rebuilt on each loadClassSlot, so they always describe the page now
	 * drawn.
	 */
	private List<Integer> emptyClassSlot = new ArrayList<Integer>();
	private List<Integer> newClassSlot = new ArrayList<Integer>();
	private HashMap<Integer, Class> classList = new HashMap<Integer, Class>();
	
	/**
	 * Create a Class Editor Menu
	 * @param mainMenu the editor main menu
	 */
	public ClassEditorMenu(EditorMainMenu mainMenu, boolean isAsTemplate) {
		super(plugin, 5, "&0&lEDITOR > CLASS", isAsTemplate);
		this.mainMenu = mainMenu;
		if(isFreshFile())
			initItem();
	}
	
	private void initItem() {
		// The 21 slots are columns 1 to 7 of rows 2 to 4. Their count sets the page size that
		// loadClassSlot uses.
		addItemData("class-slot", XMaterial.GRAY_STAINED_GLASS_PANE.parseMaterial(), " ", false, 0, 
				10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 
				28, 29, 30, 31, 32, 33, 34);
		addItemData("border", XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial(), " ", false, 0,
				0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 36, 37, 38, 39, 
				41, 42, 43, 44);
		addItemData("next-page", XMaterial.LIME_STAINED_GLASS_PANE.parseMaterial(), "&aNext Page", false, 0, 
				17, 26, 35);
		addItemData("previous-page", XMaterial.BLUE_STAINED_GLASS_PANE.parseMaterial(), "&3Previous Page", false, 0, 
				9, 18, 27);
		addItemData("back", XMaterial.TNT.parseMaterial(), "&cBack to Main Menu", false, 0, 
				40);
		// These three items have no fixed slots; loadClassSlot places them into class-slot
		// positions.
		addItemData("class", XMaterial.WOODEN_SWORD.parseMaterial(), "%class_display_name%", Arrays.asList("%class_description%"), false, 0);
		addItemData("empty-class", XMaterial.GRAY_STAINED_GLASS_PANE.parseMaterial(), "&7Empty Data", false, 0);
		addItemData("new-class", XMaterial.WRITABLE_BOOK.parseMaterial(), "&6&lNew Class", false, 0);
		getConfig().saveConfig();
	}
	
	public NewClassEditorMenu getNewClassEditorMenu() {
		return newClassEditorMenu;
	}
	
	public EditorMainMenu getMainMenu() {
		return mainMenu;
	}
	
	public void loadClassSlot() {
		newClassSlot.clear();
		emptyClassSlot.clear();
		classList.clear();
		// Classes are paged in the iteration order of the registry's values.
		List<Class> classes = new ArrayList<Class>(Class.registeredClass.values());
		int arraySize = getItemDataSlot().get("class-slot").size();
		// Gives the index of the first class on this page, that is (page - 1) * page size. For
		// example, page 2 with 21 slots starts at index 21.
		int currentNumber = ((arraySize * getCurrentPage()) - arraySize);
		// One Placeholder is reused for every class drawn on the page.
		Placeholder placeholder = new Placeholder();
		boolean newClassShown = false;
		for(int i : getItemDataSlot().get("class-slot")) {
			if(classes.size() > currentNumber) {
				Class cls = classes.get(currentNumber);
				if(cls != null) {
					placeholder.addReplacer("class", cls.getDisplayName());
					placeholder.addReplacer("class_name", cls.getName());
					placeholder.addReplacer("class_display_name", cls.getDisplayName());
					placeholder.addReplacer("class_max_level", String.valueOf(cls.getMaxLevel()));
					placeholder.addReplacerList("class_description", cls.getDescription());
					// Cloned so that setting the icon and placeholders leaves the loaded template
					// unchanged.
					ItemStack item = getLoadedItemData().get("class").clone();
					item.setType(cls.getIcon());
					item = placeholder.useItemStack(item);
					getMenu().setItem(i, item);
					classList.put(i, cls);
				}
			} else if(!newClassShown) {
				// The new-class button is placed only if its index is below the page size. For
				// example, with 3 classes on page 1 it goes at index 3, since 3 + 1 <= 21. On
				// later pages the index is at least 21, so this check fails and that slot gets no
				// item from this method.
				if((currentNumber + 1) <= arraySize) {
					newClassShown = true;
					getMenu().setItem(i, getPlaceholder().useItemStack(getLoadedItemData().get("new-class")));
					newClassSlot.add(i);
				}
			}else {
				getMenu().setItem(i, getPlaceholder().useItemStack(getLoadedItemData().get("empty-class")));
				emptyClassSlot.add(i);
			}
			
			currentNumber++;
		}
	}
	
	@Override
	public void open(HumanEntity humanEntity) {
		super.open(humanEntity);
		// Runs on every open, so the page changes made in action take effect through this redraw.
		loadClassSlot();
	}
	
	@Override
	public void action(InventoryClickEvent e) {
		int slot = e.getSlot();
		// Cancelled first, so no click can take or move a menu item.
		e.setCancelled(true);
		if(getItemDataSlot().get("back").contains(slot)) {
			getMainMenu().open(e.getWhoClicked());
		}else if(getItemDataSlot().get("next-page").contains(slot)) {
			// The page has no upper limit here; a page past the last class shows only new-class or
			// empty slots, as loadClassSlot decides.
			setCurrentPage(getCurrentPage() + 1);
			open(e.getWhoClicked());
		}else if(getItemDataSlot().get("previous-page").contains(slot)) {
			// Keeps the page at 1 or above.
			if(getCurrentPage() > 1) {
				setCurrentPage(getCurrentPage() - 1);
				open(e.getWhoClicked());
			}
		}else if(newClassSlot.contains(slot)) {
			
		}else if(classList.containsKey(slot)) {
			
		}
	}
}
