// Stand-in for the Bukkit 1.12 API (see README): only what rJukebox calls.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private Meta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy: changes to it count once it is handed back to setItemMeta. */
	public ItemMeta getItemMeta() {
		Meta copy = new Meta();
		if (meta != null) {
			copy.displayName = meta.displayName;
			copy.lore = meta.lore;
		}
		return copy;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		// Always true; Bukkit gives false for meta unfit for the type.
		meta = (Meta) itemMeta;
		return true;
	}

	private static class Meta implements ItemMeta {
		private String displayName;
		private List<String> lore;

		public boolean hasDisplayName() {
			return displayName != null;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public void setLore(List<String> lore) {
			this.lore = lore;
		}
	}
}
