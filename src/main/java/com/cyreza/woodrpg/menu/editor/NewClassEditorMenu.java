/*
 * Four-row menu for creating a class, linked to the ClassEditorMenu that made it. It keeps values
 * for the class being built in a map keyed by ClassSection.
 */
package com.cyreza.woodrpg.menu.editor;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.manager.ClassSection;
import com.cyreza.woodrpg.utils.menu.ArrangeableMenu;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryClickEvent;

public class NewClassEditorMenu extends ArrangeableMenu {

	private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);

	private ClassEditorMenu editorMenu = null;
	private HashMap<ClassSection, Object> classData = new HashMap<ClassSection, Object>();
	/**
	 * Create New Editor Menu
	 * @param editorMenu the parent class editor menu
	 */
	public NewClassEditorMenu(ClassEditorMenu editorMenu, boolean isAsTemplate) {
		// Unlike the other editors, this constructor writes no default items to the config.
		super(plugin, 4, "&0&lEDITOR > CLASS > CREATE", isAsTemplate);
		this.editorMenu = editorMenu;
	}

	public ClassEditorMenu getEditorMenu() {
		return editorMenu;
	}
	
	/**
	 * Returns the live map, so callers change this menu's data directly.
	 */
	public HashMap<ClassSection, Object> getClassData() {
		return this.classData;
	}
	
	@Override
	public void action(InventoryClickEvent e) {
		
	}

}
