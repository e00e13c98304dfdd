// Stand-in for the MCJukebox API (see README): only what rJukebox calls.
package net.mcjukebox.plugin.bukkit.api.models;

import net.mcjukebox.plugin.bukkit.api.ResourceType;

public class Media {
	private final ResourceType type;
	private final String url;

	public Media(ResourceType type, String url) {
		this.type = type;
		this.url = url;
	}

	public String getURL() {
		return url;
	}
}
