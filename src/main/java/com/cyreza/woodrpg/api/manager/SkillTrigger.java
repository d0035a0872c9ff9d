/*
 * Events that fire a power, chosen in skill meta by ~name.
 */
package com.cyreza.woodrpg.api.manager;

public enum SkillTrigger {
	DAMAGE,DAMAGED,
	SPAWN,
	DEATH,
	TIMER,
	NONE;
}
