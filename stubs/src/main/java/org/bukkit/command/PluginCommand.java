/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

/** A command declared in a plug-in's plugin.yml, run by its executor. */
public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(final String name, final Plugin owner) {
		super(name);
		this.owningPlugin = owner;
	}

	/** Runs the executor; when it returns false the usage lines are sent ("<command>" becomes the label). */
	@Override
	public boolean execute(final CommandSender sender, final String commandLabel, final String[] args) {
		if (!testPermission(sender)) return true;
		final boolean success = executor != null && executor.onCommand(sender, this, commandLabel, args);
		if (!success && !getUsage().isEmpty()) {
			for (final String line : getUsage().replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
		}
		return success;
	}

	@Override
	public List<String> tabComplete(final CommandSender sender, final String alias, final String[] args) {
		List<String> completions = null;
		if (completer != null) completions = completer.onTabComplete(sender, this, alias, args);
		if (completions == null && executor instanceof TabCompleter) completions = ((TabCompleter) executor).onTabComplete(sender, this, alias, args);
		return completions == null ? super.tabComplete(sender, alias, args) : completions;
	}

	public void setExecutor(final CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(final TabCompleter completer) {
		this.completer = completer;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}
}
