// Stand-in for the Bukkit 1.12 API (see README): only what rJukebox calls.
package org.bukkit.command;

public abstract class Command {
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
