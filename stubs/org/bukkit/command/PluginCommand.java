// Stand-in for the Bukkit 1.12 API (see README): only what rJukebox calls.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Bukkit also checks permission and prints usage; not here.
		return executor.onCommand(sender, this, commandLabel, args);
	}
}
