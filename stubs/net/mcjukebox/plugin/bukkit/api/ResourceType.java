// Stand-in for the MCJukebox API (see README): only what rJukebox calls.
package net.mcjukebox.plugin.bukkit.api;

public enum ResourceType {
	MUSIC
}
