/*
 * Builds chest-style Bukkit menus and routes clicks in them to a subclass's action method; each
 * menu's title, size and item layout live in a YAML file named after the class, under the plugin's
 * Menu folder. The addItemData overloads write items to that file. initializeItem reads them into
 * three maps keyed by item id: page, slots and raw item. initializeItemOnMenu expands those into
 * per-page slot maps, and loadItemMenu places them in the inventory. open runs the chain in that
 * order, and page 0 holds the items shown on every page.
 */
package com.cyreza.woodrpg.utils.menu;

import com.cyreza.woodrpg.utils.ConfigManager;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cryptomorin.xseries.XMaterial;
import com.cyreza.woodrpg.utils.language.Placeholder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class ArrangeableMenu implements Listener{
	/**
	 * Shared by all menus and keyed by simple class name, so two menu classes with the same simple
	 * name in different packages overwrite each other's entry.
	 */
	public static HashMap<String, ArrangeableMenu> templateMenu = new HashMap<>();
	
	private JavaPlugin javaPlugin;
	private File file;
	private File folder;
	private ConfigManager config;
	private Inventory menu;
	private Placeholder placeholder = new Placeholder();
	private boolean autoUnclickable = true;
	private boolean isAsTemplate = false;
	
	/**
	 * Set once in the constructor from whether the YAML file existed before the ConfigManager was
	 * built for it.
	 */
	private boolean isFreshFile = false;

	private int rows = 1;
	private int currentPage = 1;
	/**
	 * Written to the file as base-data.max-page but not read back anywhere in this class.
	 */
	private int maxPage = -1;
	private String title;
	/**
	 * The next three maps are filled together by initializeItem and share the same item-id keys; a
	 * page value of 0 means the item appears on every page.
	 */
	private HashMap<String, Integer> itemDataPage = new HashMap<>();
	private HashMap<String, List<Integer>> itemDataSlot = new HashMap<>();
	private HashMap<String, ItemStack> loadedItemData = new HashMap<>();
	/**
	 * Maps a page number to a map from inventory slot to the item rendered for it; rebuilt on
	 * every loadItemMenu call.
	 */
	private HashMap<Integer, HashMap<Integer, ItemStack>> inventoryData = new HashMap<>();
	private HashMap<String, String> variables = new HashMap<>();
	
	private List<Integer> clickableSlot = new ArrayList<>();
	
	private ArrangeableMenu linkedMenu = null;
	private boolean switchMenuOnClose = false;
	/**
	 * Keeps switchToLinkedMenu from opening the linked menu more than once per open; open resets
	 * it.
	 */
	private boolean alreadySwitch = false;
	
	public ArrangeableMenu(JavaPlugin javaPlugin,int rows, boolean isAsTemplate) {
		this(javaPlugin,rows, " ", isAsTemplate);
	}
	
	public ArrangeableMenu(JavaPlugin javaPlugin,int rows,String title, boolean isAsTemplate) {
		this.isAsTemplate = isAsTemplate;
		
		// non-template instances are only set up once a template of the same class exists
		if(isAsTemplate)
			templateMenu.put(this.getClass().getSimpleName(), this);
		else if(!templateMenu.containsKey(this.getClass().getSimpleName())) 
			return;
			
		this.javaPlugin = javaPlugin;
		if(javaPlugin != null) javaPlugin.getServer().getPluginManager().registerEvents(this, javaPlugin);
		this.title = title;
		this.rows = rows;
		
		folder = new File(javaPlugin.getDataFolder(),"Menu");
		file = new File(folder,this.getClass().getSimpleName()+".yml");

		// Evaluated before the ConfigManager is created, so it reflects the disk state before this
		// menu touched the file.
		isFreshFile = !file.exists();
		
		config = new ConfigManager(file);
		// Only the base-data defaults are written here; rows and title given to the constructor
		// reach the inventory only through the file, since loadMenuBase reads them back from it.
		initializeBaseData();
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if(e.getClickedInventory() == null) return;
		// getMenu is the inventory built by the latest open, so an inventory created by an earlier
		// open no longer matches.
		if(!e.getClickedInventory().equals(getMenu())) return;
		int slot = e.getSlot();
		
		// With autoUnclickable false this passes false to setCancelled, which also clears a
		// cancellation set by an earlier listener.
		if(!getClickableSlot().contains(slot)) e.setCancelled(isAutoUnclickable());
		
		// action runs for every click inside the menu, including clicks that were just cancelled,
		// so subclasses must check the slot themselves.
		action(e);
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		if(!e.getInventory().equals(getMenu())) return;
		if(isSwitchMenuOnClose() && getLinkedMenu() != null) switchToLinkedMenu(e.getPlayer());
	}
	
	private void initializeBaseData() {
		getConfig().init("base-data.title", getTitle());
		getConfig().init("base-data.rows",getRows());
		getConfig().init("base-data.max-page",getMaxPage());
		getConfig().init("base-data.auto-unclickable",isAutoUnclickable());
		getConfig().saveConfig();
	}
	
	public abstract void action(InventoryClickEvent event);
	
	/**
	 * Copies each direct key under the variables section into the map. Keys are only added or
	 * overwritten, so a variable deleted from the file stays in the map until the instance is
	 * dropped.
	 */
	public void loadVariables() {
		if(getConfig().getConfig().contains("variables")) {
			for(String key : getConfig().getConfig().getConfigurationSection("variables").getKeys(false)) {
				getVariables().put(key, getConfig().getConfig().getString("variables."+key));
			}
		}
	}
	
	public void open(HumanEntity whoClicked) {
		// Reset first so that closing this newly opened menu can switch to the linked menu again.
		alreadySwitch = false;
		loadVariables();
		// Passing true means the item file is read only on the first open, or after the cache has
		// been emptied; later edits to item-data need initializeItem(false).
		initializeItem(true);
		// A new Inventory is created on every open, so the page must be loaded after this call to
		// fill the new inventory rather than the previous one.
		loadMenuBase();
		loadItemMenu(getCurrentPage());
		whoClicked.openInventory(getMenu());
	}
	
	/**
	 * Redraws the current page into the existing inventory without rereading the file or
	 * rebuilding the inventory; call it after setCurrentPage.
	 */
	public void refresh() {
		loadItemMenu(getCurrentPage());
	}
	
	public void loadMenuBase() {
		try {
			// Placeholders are resolved before color codes are translated, so replacement values
			// may themselves contain & codes.
			String title = getPlaceholder().use(getConfig().getConfig().getString("base-data.title"));
			// For example, rows 3 gives a 27-slot inventory.
			int size = getConfig().getConfig().getInt("base-data.rows")*9;
			autoUnclickable = getConfig().getConfig().getBoolean("base-data.auto-unclickable");
			menu = Bukkit.createInventory(null, size,ChatColor.translateAlternateColorCodes('&', title));
		}catch (Exception e) {
			System.out.println("Menu base is invalid on class "+this.getClass().getSimpleName());
			e.printStackTrace();
		}
	}
	
	/**
	 * With save false the value is only set on the in-memory config; a later saveConfig call is
	 * needed to persist it.
	 */
	public void addVariable(String key,String value,boolean save) {
		getConfig().init("variables."+key, value);
		if(save) getConfig().saveConfig();
	}
	
	/*
	 * item data
	 */
	
	public void addItemData(String name,ItemStack itemStack,boolean save,int page,int... slots) {
		
		List<String> enchantString = new ArrayList<>();
		
		ItemMeta itemMeta = itemStack.getItemMeta();
		String itemName = ChatColor.translateAlternateColorCodes('&',itemMeta.getDisplayName());
		List<String> itemLoreList = !itemMeta.hasLore() ? new ArrayList<>() : itemMeta.getLore();
		// Material names are passed through XMaterial so that the stored name is the one the
		// running server version parses; the Optional get throws if no match exists.
		XMaterial xMaterial = XMaterial.matchXMaterial(itemStack.getType().name()).get();
		
		StringBuilder mergedSlot = new StringBuilder();
		
		String symbol = "";
		
		// Joins slots with commas, for example slots 10, 11, 12 become the string 10,11,12; with
		// no slots the string is empty.
		for(int slot :slots) {mergedSlot.append(symbol + slot); symbol = ",";}
		
		if(save) {
			getConfig().init("item-data."+name+".page", page);
			getConfig().init("item-data."+name+".slot", mergedSlot.toString());
			getConfig().init("item-data."+name+".material", xMaterial.parseMaterial().name());
			getConfig().init("item-data."+name+".name", itemName);
			getConfig().init("item-data."+name+".lore", itemLoreList);
			getConfig().init("item-data."+name+".enchantments", enchantString);
			
			getConfig().saveConfig();
		}else {
			getConfig().init("item-data."+name+".page", page);
			getConfig().init("item-data."+name+".slot", mergedSlot.toString());
			getConfig().init("item-data."+name+".material", xMaterial.parseMaterial().name());
			getConfig().init("item-data."+name+".name", itemName);
			getConfig().init("item-data."+name+".lore", itemLoreList);
			getConfig().init("item-data."+name+".enchantments", enchantString);
		}
	}
	
	/**
	 * Same storage layout as the overload above, but the name is stored as given and no lore key
	 * is written.
	 */
	public void addItemData(String name,Material material,String itemName,boolean save,int page,int... slots) {
		
		XMaterial xMaterial = XMaterial.matchXMaterial(material.name()).get();
		
		StringBuilder mergedSlot = new StringBuilder();
		
		String symbol = "";
		
		for(int slot :slots) {mergedSlot.append(symbol + slot); symbol = ",";}
		
		if(save) {
			getConfig().init("item-data."+name+".page", page);
			getConfig().init("item-data."+name+".slot", mergedSlot.toString());
			getConfig().init("item-data."+name+".material", xMaterial.parseMaterial().name());
			getConfig().init("item-data."+name+".name", itemName);
			
			getConfig().saveConfig();
		}else {
			getConfig().init("item-data."+name+".page", page);
			getConfig().init("item-data."+name+".slot", mergedSlot.toString());
			getConfig().init("item-data."+name+".material", xMaterial.parseMaterial().name());
			getConfig().init("item-data."+name+".name", itemName);
		}
	}
	
	public void addItemData(String name,Material material,String itemName,List<String> lore,boolean save,int page,int... slots) {
		
		XMaterial xMaterial = XMaterial.matchXMaterial(material.name()).get();
		
		StringBuilder mergedSlot = new StringBuilder();
		
		String symbol = "";
		
		// Uses a comma plus space, for example 10, 11; initializeItem strips spaces before
		// splitting, so both separators load the same slots.
		for(int slot :slots) {mergedSlot.append(symbol + slot); symbol = ", ";}
		
		if(save) {
			getConfig().init("item-data."+name+".page", page);
			getConfig().init("item-data."+name+".slot", mergedSlot.toString());
			getConfig().init("item-data."+name+".material", xMaterial.parseMaterial().name());
			getConfig().init("item-data."+name+".name", itemName);
			getConfig().init("item-data."+name+".lore", lore);
			
			getConfig().saveConfig();
		}else {
			getConfig().init("item-data."+name+".page", page);
			getConfig().init("item-data."+name+".slot", mergedSlot.toString());
			getConfig().init("item-data."+name+".material", xMaterial.parseMaterial().name());
			getConfig().init("item-data."+name+".name", itemName);
			getConfig().init("item-data."+name+".lore", lore);
		}
	}
	
	public void addItemData(String name,Material material,String itemName,List<String> lore,HashMap<Enchantment,Integer> enchantment,boolean save,int page,int... slots) {
		
		XMaterial xMaterial = XMaterial.matchXMaterial(material.name()).get();
		List<String> enchantString = new ArrayList<>();
		
		StringBuilder mergedSlot = new StringBuilder();
		
		String symbol = "";
		
		for(int slot :slots) {mergedSlot.append(symbol + slot); symbol = ", ";}

		if(save) {
			getConfig().init("item-data."+name+".page", page);
			getConfig().init("item-data."+name+".slot", mergedSlot.toString());
			getConfig().init("item-data."+name+".material", xMaterial.parseMaterial().name());
			getConfig().init("item-data."+name+".name", itemName);
			getConfig().init("item-data."+name+".lore", lore);
			getConfig().init("item-data."+name+".enchantments", enchantString);
			
			getConfig().saveConfig();
		}else {
			getConfig().init("item-data."+name+".page", page);
			getConfig().init("item-data."+name+".slot", mergedSlot.toString());
			getConfig().init("item-data."+name+".material", xMaterial.parseMaterial().name());
			getConfig().init("item-data."+name+".name", itemName);
			getConfig().init("item-data."+name+".lore", lore);
			getConfig().init("item-data."+name+".enchantments", enchantString);
		}
	}

	/*
	 * get item 
	 */
	
	public ItemStack getRawItemDataFromFile(String path) {
		String section = "item-data."+path;
		// Throws when the material is missing or unknown, because the Optional from matchXMaterial
		// is read with get.
		XMaterial xMaterial = XMaterial.matchXMaterial(getConfig().getConfig().getString(section+".material")).get();
		
		Material material = xMaterial.parseMaterial();
		
		// A missing name becomes an empty display name and a missing lore becomes an empty list.
		String name = getConfig().contains(section+".name") 
				? getConfig().getConfig().getString(section+".name") 
				: "";
		
		List<String> lore = getConfig().contains(section+".lore") 
				? getConfig().getConfig().getStringList(section+".lore") 
				: new ArrayList<>();
		
		ItemStack itemStack = new ItemStack(material);
		
		ItemMeta itemMeta = itemStack.getItemMeta();
						 itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
						 itemMeta.setLore(DataConverter.colored(lore));
						 itemStack.setItemMeta(itemMeta);
	
		
		return itemStack;
	}
	
	/**
	 * Same reading as getRawItemDataFromFile, but resolves this menu's placeholders in the name
	 * and each lore line before coloring.
	 */
	public ItemStack getItemDataFromFile(String path) {
		String section = "item-data."+path;
		XMaterial xMaterial = XMaterial.matchXMaterial(getConfig().getConfig().getString(section+".material")).get();
		
		Material material = xMaterial.parseMaterial();
		
		String name = getConfig().contains(section+".name") 
				? getConfig().getConfig().getString(section+".name") 
				: "";
		
		List<String> lore = getConfig().contains(section+".lore") 
				? getConfig().getConfig().getStringList(section+".lore") 
				: new ArrayList<>();
		
		ItemStack itemStack = new ItemStack(material);
		
		ItemMeta itemMeta = itemStack.getItemMeta();
						 itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getPlaceholder().use(name)));
						 itemMeta.setLore(DataConverter.colored(getPlaceholder().useMass(lore)));
						 itemStack.setItemMeta(itemMeta);
	
		
		return itemStack;
	}
	
	/**
	 * Like the one-argument version, but resolves placeholders with the given Placeholder instead
	 * of the menu's own.
	 */
	public ItemStack getItemDataFromFile(String path,Placeholder customPlaceholder) {
		String section = "item-data."+path;
		XMaterial xMaterial = XMaterial.matchXMaterial(getConfig().getConfig().getString(section+".material")).get();
		
		Material material = xMaterial.parseMaterial();
		
		String name = getConfig().contains(section+".name") 
				? getConfig().getConfig().getString(section+".name") 
				: "";
		
		List<String> lore = getConfig().contains(section+".lore") 
				? getConfig().getConfig().getStringList(section+".lore") 
				: new ArrayList<>();
		
		ItemStack itemStack = new ItemStack(material);
		
		ItemMeta itemMeta = itemStack.getItemMeta();
						 itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', customPlaceholder.use(name)));
						 itemMeta.setLore(DataConverter.colored(customPlaceholder.useMass(lore)));
						 itemStack.setItemMeta(itemMeta);
	
		
		return itemStack;
	}
	
	/*
	 * loader item
	 */
	
	public HashMap<Integer, ItemStack> loadItemMenu(){
		return loadItemMenu(getCurrentPage());
	}
	
	/**
	 * Page 0 entries are copied first and then the page entries, so when both use a slot the
	 * page-specific item wins, for example page 0 slot 4 and page 2 slot 4 show the page 2 item on
	 * page 2.
	 */
	public HashMap<Integer, ItemStack> loadItemMenu(int page){
		HashMap<Integer, ItemStack> items = new HashMap<>();
		
		// Rebuilds only page 0 and the current page, so getInventoryData holds just those two keys
		// after this call.
		initializeItemOnMenu();
		
		items.putAll(getInventoryData().get(0));
		items.putAll(getInventoryData().get(page));
		
		// Without an inventory the merged map is still returned; slots absent from the map are
		// left as they are in the inventory.
		if(getMenu() != null)
		for(int slot : items.keySet()) {
			getMenu().setItem(slot, items.get(slot));
		}
			
		return items;
	}
	
	public void initializeItemOnMenu() {
		getInventoryData().clear();

		initializeItemOnMenu(0);
		initializeItemOnMenu(getCurrentPage());
	}
	
	/**
	 * Whatever page is passed, the items collected are those with page 0 or the current page, and
	 * the result is stored under the passed key.
	 */
	public void initializeItemOnMenu(int page) {
		HashMap<Integer, ItemStack> items = new HashMap<>();
		
		for(String itemName : getLoadedItemData().keySet()) {
			if(getItemDataPage().get(itemName) != 0 && getItemDataPage().get(itemName) != getCurrentPage()) continue;
			for(int slot : getItemDataSlot().get(itemName)) {
				// The cached stack is cloned before placeholders are applied so the cached copy
				// keeps its placeholder text for the next render.
				items.put(slot, getPlaceholder().useItemStack(getLoadedItemData().get(itemName).clone()));
			}
		}
		
		getInventoryData().put(page, items);
	}
	
	/**
	 * Unlike the boolean overload, this one has no guard for a missing item-data section and no
	 * per-item catch, so one bad entry stops the whole load.
	 */
	public void initializeItem() {
		getItemDataPage().clear();
		getItemDataSlot().clear();
		getLoadedItemData().clear();
		for(String itemId : this.getConfig().getConfig().getConfigurationSection("item-data").getKeys(false)) {
			ItemStack itemStack = getRawItemDataFromFile(itemId);
			
			String section = "item-data."+itemId;
			// getInt yields 0 when the page key is absent, which makes the item appear on every
			// page.
			int page = getConfig().getConfig().getInt(section+".page");
			List<Integer> slots = new ArrayList<>();
			
			if(getConfig().contains(section+".slot")) {
				String slotString = getConfig().getConfig().getString(section+".slot");
				// Spaces are removed before splitting, for example 10, 11,12 gives slots 10, 11
				// and 12; a non-numeric part throws NumberFormatException.
				if(slotString.length()>0) for(String splittedSlot : slotString.replace(" ","").split(",")) slots.add(Integer.parseInt(splittedSlot));
			}
			
			this.getItemDataPage().put(itemId, page);
			this.getItemDataSlot().put(itemId, slots);
			this.getLoadedItemData().put(itemId, itemStack);
		}
	}
	
	public void initializeItem(boolean useCached) {
		// keep already loaded items when cache use is requested
		if(useCached && !getLoadedItemData().isEmpty()) return;
		getItemDataPage().clear();
		getItemDataSlot().clear();
		getLoadedItemData().clear();
		// A file with no item-data section yet gives an empty menu.
		if(!getConfig().contains("item-data")) return;
		for(String itemId : this.getConfig().getConfig().getConfigurationSection("item-data").getKeys(false)) {
			try {
				ItemStack itemStack = getRawItemDataFromFile(itemId);
				
				String section = "item-data."+itemId;
				int page = getConfig().getConfig().getInt(section+".page");
				List<Integer> slots = new ArrayList<>();
				
				if(getConfig().contains(section+".slot")) {
					String slotString = getConfig().getConfig().getString(section+".slot");
					if(slotString.length()>0) for(String splittedSlot : slotString.replace(" ","").split(",")) slots.add(Integer.parseInt(splittedSlot));
				}
				
				this.getItemDataPage().put(itemId, page);
				this.getItemDataSlot().put(itemId, slots);
				this.getLoadedItemData().put(itemId, itemStack);
			} catch (Exception e) {
				javaPlugin.getLogger().warning("Failed load item from ["+this.getClass().getSimpleName()+"] -> "+itemId);
				e.printStackTrace();
			}
		}
	}
	
	public void switchToLinkedMenu(HumanEntity who) {
		if(getLinkedMenu() == null) return; 
		// Opening another inventory can cause a close event for this menu, and this flag stops a
		// second close from reopening the linked menu.
		if(!alreadySwitch) {
			getLinkedMenu().open(who);
			alreadySwitch = true;
		}
	}

	/**
	 * Only the reference changes; the ConfigManager built in the constructor keeps reading and
	 * writing the original file.
	 */
	public void setFile(File file) {
		this.file = file;
	}

	public void setMenu(Inventory menu) {
		this.menu = menu;
	}


	public void setClickableSlot(List<Integer> clickableSlot) {
		this.clickableSlot = clickableSlot;
	}

	public void setInventoryData(HashMap<Integer, HashMap<Integer, ItemStack>> inventoryData) {
		this.inventoryData = inventoryData;
	}

	public void setPlaceholder(Placeholder placeholder) {
		this.placeholder = placeholder;
	}

	/**
	 * A non-empty map here makes initializeItem(true), and therefore open, skip reading items from
	 * the file, but the page and slot maps are not updated with it.
	 */
	public void setLoadedItemData(HashMap<String, ItemStack> loadedItemData) {
		this.loadedItemData = loadedItemData;
	}

	public void setLinkedMenu(ArrangeableMenu linkedMenu) {
		this.linkedMenu = linkedMenu;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * Does not redraw; call refresh or open afterwards to show the new page.
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}

	public void setAutoUnclickable(boolean autoUnclickable) {
		this.autoUnclickable = autoUnclickable;
	}

	public void setSwitchMenuOnClose(boolean switchMenuOnClose) {
		this.switchMenuOnClose = switchMenuOnClose;
	}

	public HashMap<String, String> getVariables() {
		return variables;
	}

	public int getMaxPage() {
		return maxPage;
	}

	public ArrangeableMenu getLinkedMenu() {
		return linkedMenu;
	}

	public String getTitle() {
		return title;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public HashMap<String, ItemStack> getLoadedItemData() {
		return loadedItemData;
	}
	
	public Placeholder getPlaceholder() {
		return placeholder;
	}

	public Inventory getMenu() {
		return menu;
	}

	public File getFile() {
		return file;
	}

	public File getFolder() {
		return folder;
	}

	public JavaPlugin getPlugin() {
		return javaPlugin;
	}

	public ConfigManager getConfig() {
		return config;
	}

	public HashMap<Integer, HashMap<Integer, ItemStack>> getInventoryData() {
		return inventoryData;
	}

	public List<Integer> getClickableSlot() {
		return clickableSlot;
	}

	public int getRows() {
		return rows;
	}

	/**
	 * True when the YAML file did not exist at construction, which lets subclasses add default
	 * items only on first creation.
	 */
	public boolean isFreshFile() {
		return isFreshFile;
	}

	public boolean isAutoUnclickable() {
		return autoUnclickable;
	}
	
	public boolean isSwitchMenuOnClose() {
		return switchMenuOnClose;
	}

	public HashMap<String, List<Integer>> getItemDataSlot() {
		return itemDataSlot;
	}

	public HashMap<String, Integer> getItemDataPage() {
		return itemDataPage;
	}

	public boolean isAsTemplate() {
		return isAsTemplate;
	}
	
}
