// Stand-in for the Bukkit 1.12 API (see README): only what rJukebox calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
