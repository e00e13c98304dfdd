// Stand-in for the Bukkit 1.12 API (see README): only what rJukebox calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	ConfigurationSection getConfigurationSection(String path);

	String getString(String path);

	void set(String path, Object value);
}
