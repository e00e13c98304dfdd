/*
 * Turns clicks in the jukebox menu into actions: any click in an inventory whose title starts with
 * the menu's prefix is cancelled so no item moves, and the clicked item's display name then picks
 * a /music command, a page turn redrawn through MusicCommand, or a song.
 */
package net.calbeto.rjukebox;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InvEvents implements Listener {
	private final rJukebox plugin;

	public InvEvents(rJukebox plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if(!event.getInventory().getTitle().startsWith("§8§l>> §cRadiant Jukebox")) return;
		event.setCancelled(true);
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		if(item==null||!item.hasItemMeta()||!item.getItemMeta().hasDisplayName()) return;
		String name = item.getItemMeta().getDisplayName();
		if(name.equals("§rOpen Client")) {
			player.performCommand("music url");
		} else if(name.equals("§rStop Music")) {
			player.performCommand("music stop");
		} else if(name.equals("§rNext Page")) {
			MusicCommand.page = MusicCommand.pages.get(player.getName())+1;
			MusicCommand.genMenu(player);
		} else if(name.equals("§rLast Page")) {
			MusicCommand.page = MusicCommand.pages.get(player.getName())-1;
			MusicCommand.genMenu(player);
		} else if(name.startsWith("§r")&&Util.songnames.contains(name.substring(2))) {
			// Song items are named "§r" plus the song name, so dropping two characters and finding
			// the name's place in Util.songnames gives the 1-based number: "§rSong 2" at index 1
			// runs "music play 2".
			player.performCommand("music play " + (Util.songnames.indexOf(name.substring(2))+1));
		}
	}
}
