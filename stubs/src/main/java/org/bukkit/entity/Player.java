/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** An online player. */
public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
	float getExp();

	void setExp(float exp);

	int getLevel();

	void setLevel(int level);

	void setFoodLevel(int value);

	/** Plays a sound that only this player hears. */
	void playSound(Location location, Sound sound, float volume, float pitch);
}
