/*
 * Lists the keys read under each class's section of class.yml, each with an editor flag and an
 * XMaterial icon exposed through getters. ICON is the only constant whose flag is false.
 */
package com.cyreza.woodrpg.api.manager;

import com.cryptomorin.xseries.XMaterial;

public enum ClassSection {
	
	NAME("name", true, XMaterial.WRITTEN_BOOK),
	DISPLAY_NAME("display-name", true, XMaterial.NAME_TAG),
	MAX_LEVEL("max-level", true, XMaterial.OAK_SIGN),
	ICON("icon", false, XMaterial.PAINTING),
	DESCRIPTION("description", true, XMaterial.WRITABLE_BOOK),  
	NEXT_CLASS("next-class", true, XMaterial.ENCHANTED_BOOK),
	WEAPONS("weapons", true, XMaterial.IRON_SWORD),
	BASE_STATUS("base-status", true, XMaterial.APPLE);
	
	/**
	 * Appended after the class name with a dot, as in className.max-level.
	 */
	String path;
	boolean editorShow = false;
	XMaterial icon;
	
	ClassSection(String path, boolean editorShow, XMaterial icon) {
		this.path = path;
		this.editorShow = editorShow;
		this.icon = icon;
	}
	
	public XMaterial getIcon() {
		return icon;
	}
	
	public boolean isShowInEditor() {
		return editorShow;
	}
	
	public String getPath() {
		return path;
	}
}
