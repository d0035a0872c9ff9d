/*
 * Targets a power applies to, chosen in skill meta by @name.
 */
package com.cyreza.woodrpg.api.manager;

public enum SkillTargeter {
	SELF,
	TARGET,
	
	TARGETLOCATION,
	TARGETEYELOCATION,
	
	PREVIOUSTARGET,
	
	SELFLOCATION,
	SELFEYELOCATION,
	SELFSEELOCATION,
	
	PLAYERINRADIUS,
	ENTITYINRADIUS

}
