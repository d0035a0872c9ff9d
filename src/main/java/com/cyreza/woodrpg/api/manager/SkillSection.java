package com.cyreza.woodrpg.api.manager;

/**
 * Keys inside a skill section of a Skills/*.yml file.
 */
public enum SkillSection {
	DISPLAY_NAME,
	SKILL_TYPE,
	MAX_LEVEL,
	DESCRIPTION,
	CHANCE,
	MANA,
	REQUIREMENT_CLASS,
	LEVEL_MULTIPLIER,
	COOLDOWN,
	ICON_MATERIAL,
	ICON_DISPLAY_NAME,
	ICON_LORE,
	PASSIVE_POWERS,
	ACTIVE_POWERS;

	/**
	 * Gives the YAML key, e.g. DISPLAY_NAME becomes display-name.
	 */
	@Override
	public String toString() {
		return name().toLowerCase().replace('_', '-');
	}
}
