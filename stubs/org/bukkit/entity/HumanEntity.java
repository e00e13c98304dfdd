// Stand-in for the Bukkit 1.12 API (see README): only what rJukebox calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends CommandSender {
	InventoryView openInventory(Inventory inventory);
}
