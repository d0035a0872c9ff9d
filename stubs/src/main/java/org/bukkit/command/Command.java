/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** A command with its name, aliases, usage and permission. */
public abstract class Command {
	private final String name;
	private List<String> aliases;
	private String description;
	private String usageMessage;
	private String permission;
	private String permissionMessage;

	protected Command(final String name) {
		this(name, "", "/" + name, new ArrayList<>());
	}

	protected Command(final String name, final String description, final String usageMessage, final List<String> aliases) {
		this.name = name;
		this.description = description;
		this.usageMessage = usageMessage;
		this.aliases = aliases;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	/** Default completion: names of online players starting with the last argument. */
	public List<String> tabComplete(final CommandSender sender, final String alias, final String[] args) {
		final List<String> names = new ArrayList<>();
		if (args.length == 0) return names;
		final String last = args[args.length - 1].toLowerCase();
		// Offers every online player; Bukkit's Command leaves out players that a sending player
		// cannot see.
		for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
			if (player.getName().toLowerCase().startsWith(last)) names.add(player.getName());
		}
		names.sort(String.CASE_INSENSITIVE_ORDER);
		return names;
	}

	public String getName() {
		return name;
	}

	public Command setAliases(final List<String> aliases) {
		this.aliases = aliases;
		return this;
	}

	public String getDescription() {
		return description;
	}

	public Command setDescription(final String description) {
		this.description = description == null ? "" : description;
		return this;
	}

	public String getUsage() {
		return usageMessage;
	}

	public Command setUsage(final String usage) {
		this.usageMessage = usage == null ? "" : usage;
		return this;
	}

	public void setPermission(final String permission) {
		this.permission = permission;
	}

	public Command setPermissionMessage(final String permissionMessage) {
		this.permissionMessage = permissionMessage;
		return this;
	}

	/** True when the sender may run this command; otherwise tells the sender why not. */
	public boolean testPermission(final CommandSender target) {
		// The whole string is tested as one permission; Bukkit splits it on semicolons and lets
		// any one part pass.
		if (permission == null || permission.isEmpty() || target.hasPermission(permission)) return true;
		if (permissionMessage == null) {
			target.sendMessage("\u00A7cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
		} else if (!permissionMessage.isEmpty()) {
			for (final String line : permissionMessage.replace("<permission>", permission).split("\n")) target.sendMessage(line);
		}
		return false;
	}

	@Override
	public String toString() {
		return getClass().getName() + '(' + name + ')';
	}
}
