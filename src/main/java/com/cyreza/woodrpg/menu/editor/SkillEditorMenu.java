package com.cyreza.woodrpg.menu.editor;

/**
 * Holds no state or behaviour; its constructor does nothing.
 */
public class SkillEditorMenu {

	/**
	 * Create a Skill Manager Menu
	 */
	public SkillEditorMenu() {
	}

}
