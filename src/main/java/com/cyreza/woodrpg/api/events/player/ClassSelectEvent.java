/*
 * Cancellable Bukkit event that pairs a character with the class being selected. The player data
 * is not passed in but read from the character. The cancel flag is the only field a listener can
 * change.
 */
package com.cyreza.woodrpg.api.events.player;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ClassSelectEvent extends Event implements Cancellable {

	/*
	 * This event will be called on selecting new class
	 */

	private PlayerData playerData;
	private Characters character;
	/**
	 * Uses the full package name because a plain Class would mean java.lang.Class.
	 */
	private com.cyreza.woodrpg.api.manager.Class selectedClass;
	private boolean isCancelled = false;

	public static final HandlerList handler = new HandlerList();

	public ClassSelectEvent(Characters character, com.cyreza.woodrpg.api.manager.Class selectedClass) {
		this.selectedClass = selectedClass;
		this.character = character;
		// Read once here, so character must not be null. getPlayerData keeps returning this stored
		// reference even if the character's own value changes later.
		this.playerData = character.getPlayerData();
	}

	public PlayerData getPlayerData() {
		return playerData;
	}

	public Characters getCharacter() {
		return character;
	}

	public com.cyreza.woodrpg.api.manager.Class getSelectedClass() {
		return selectedClass;
	}

	@Override
	public HandlerList getHandlers() {
		return handler;
	}

	public static HandlerList getHandlerList() {
		return handler;
	}

	@Override
	public boolean isCancelled() {
		return isCancelled;
	}

	@Override
	public void setCancelled(boolean b) {
		isCancelled = b;
	}

}
