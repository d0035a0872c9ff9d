/*
 * Holds no state; its only member is an empty constructor.
 */
package com.cyreza.woodrpg.menu.editor;

public class FileManagerMenu {
	
	/**
	 * Files Manager
	 */
	public FileManagerMenu() {
		
	}
	
}
