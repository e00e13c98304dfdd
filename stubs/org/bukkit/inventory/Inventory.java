// Stand-in for the Bukkit 1.12 API (see README): only what rJukebox calls.
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	String getTitle();
}
