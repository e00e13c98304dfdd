// Stand-in for the Bukkit 1.12 API (see README): only what rJukebox calls.
package org.bukkit.inventory;

public abstract class InventoryView {
}
