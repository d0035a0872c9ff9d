/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.command;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_14_R1.Console;

/** The server console as a command sender: has every permission, prints "[console] ...". */
public class ConsoleSender implements CommandSender {
	@Override
	public void sendMessage(final String message) {
		Console.print("console", message);
	}

	@Override
	public boolean hasPermission(final String name) {
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
