package com.cyreza.woodrpg.menu.editor;

/**
 * Holds no state or behaviour; its constructor does nothing.
 */
public class ConfigEditorMenu {

	/**
	 * Create a Config Editor Menu
	 */
	public ConfigEditorMenu() {
	}

}
