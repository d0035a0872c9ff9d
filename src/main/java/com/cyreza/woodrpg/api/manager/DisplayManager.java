/*
 * Shows a character's action bar on a repeating Bukkit timer, sending the configured text after
 * the character's placeholder has filled it in. The text and the period are read from config.yml
 * once, when this class loads.
 */
package com.cyreza.woodrpg.api.manager;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.utils.nms.NMSManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class DisplayManager {

	private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	public static final String actionBarText = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("display-manager.action-bar.text"));
	public static final long actionBarUpdate =  plugin.getConfig().getLong("display-manager.action-bar.update-ticks");
	
	private Characters character;
	private BukkitTask task;
	private NMSManager nmsManager = new NMSManager(plugin);
	
	public DisplayManager(Characters character) {
		this.character = character;
	}

	public void actionBar() {
		// Stops any earlier timer first, so repeated calls never leave two timers sending to the
		// same player.
		cancel();
		if(character.getPlayerData().getPlayer().isOnline()) {
			Player player = character.getPlayerData().getPlayer().getPlayer();
			// The timer runs with no initial delay and then repeats every actionBarUpdate ticks.
			task = new BukkitRunnable() {
				
				@Override
				public void run() {
					// The timer ends once the player has left; the next character open starts it again.
					if(!player.isOnline()) { cancel(); return; }
					nmsManager.getActionBarManager().sendMessage(player, character.getPlaceholder().use(actionBarText));
				}
			}.runTaskTimer(plugin, 0, actionBarUpdate);
		}
	}
	
	public void cancel() {
		// Before actionBar has started a timer, task is null and nothing is cancelled.
		if(task != null)
			task.cancel();
	}
	
	public Characters getCharacter() {
		return character;
	}
	
	
}
