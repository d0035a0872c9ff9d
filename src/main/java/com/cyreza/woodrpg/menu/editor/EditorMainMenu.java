/*
 * Top-level editor menu in a three-row inventory, offering buttons for the class, skill and config
 * editors. The buttons are written to the menu's config only when that file is new. Clicking the
 * class editor button builds a new ClassEditorMenu with this menu as its parent, so its back
 * button can return here. Only that click assigns any of the four sub-menu fields, which otherwise
 * stay null, so their getters return null until then.
 */
package com.cyreza.woodrpg.menu.editor;

import com.cyreza.woodrpg.WoodRPG;
import com.cryptomorin.xseries.XMaterial;
import com.cyreza.woodrpg.utils.menu.ArrangeableMenu;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class EditorMainMenu extends ArrangeableMenu {

	private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	
	private ClassEditorMenu classEditorMenu;
	private SkillEditorMenu skillEditorMenu;
	private ConfigEditorMenu configEditorMenu;
	private FileManagerMenu fileManagerMenu;
	
	/**
	 * Create a Main Menu
	 */
	public EditorMainMenu(boolean isAsTemplate) {
		super(plugin, 3, "&0&lEDITOR", isAsTemplate);
		classEditorMenu = null;
		skillEditorMenu = null;
		configEditorMenu = null;
		fileManagerMenu = null;
		if(isFreshFile())
			initItemData();
	}

	/**
	 * Get ConfigEditorMenu from EditorMenu
	 * @return ConfigEditorMenu
	 */
	public ConfigEditorMenu getConfigEditorMenu() {
		return configEditorMenu;
	}
	
	/**
	 * Get FileManagerMenu from EditorMenu
	 * @return FileManagerMenu
	 */
	public FileManagerMenu getFileManagerMenu() {
		return fileManagerMenu;
	}
	
	/**
	 * Get SkillEditorMenu from EditorMenu
	 * @return SkillEditorMenu
	 */
	public SkillEditorMenu getSkillEditorMenu() {
		return skillEditorMenu;
	}
	
	/**
	 * Get ClassEditorMenu from EditorMenu
	 * @return ClassEditorMenu
	 */
	public ClassEditorMenu getClassEditorMenu() {
		return classEditorMenu;
	}
	
	private void initItemData() {
		// Each button's last argument is its slot: 10 for the class editor, 16 for the skill
		// editor and 13 for the config editor.
		addItemData("class-editor", XMaterial.CRAFTING_TABLE.parseMaterial(), "&a&lClass Editor", 
				Arrays.asList(" ", "&fEdit the class system here!", "&ffrom rename, create, edit permission",
						"&fand many more..."),
				false, 1, 10);
		addItemData("skill-editor", XMaterial.ENCHANTING_TABLE.parseMaterial(), "&d&lSkill Editor", 
				Arrays.asList(" ", "&fCustomize your own Skills!", "&ffrom giving permission, create,",
						"&fchange power, and many more!"),
				false, 1, 16);
		addItemData("config-editor", XMaterial.IRON_PICKAXE.parseMaterial(), "&e&lConfig Editor", 
				Arrays.asList(" ", "&fConfigure the feature you want!", "&finstead open your server root, you",
						"&fcan just edit them here!"),
				false, 1, 13);
		getConfig().saveConfig();
	}
	
	@Override
	public void action(InventoryClickEvent e) {
		// The cast requires the clicker to be a Player.
		Player player = (Player) e.getWhoClicked();
		int slot = e.getSlot();
		// Cancelled so items cannot be taken out of the menu.
		e.setCancelled(true);
		if(getItemDataSlot().get("class-editor").contains(slot)) {
			// A new instance is made on each click and replaces the earlier reference.
			classEditorMenu = new ClassEditorMenu(this, false);
			classEditorMenu.open(player);
		}else if(getItemDataSlot().get("skill-editor").contains(slot)) {
			
		}else if(getItemDataSlot().get("config-editor").contains(slot)) {
			
		}
	}

}
