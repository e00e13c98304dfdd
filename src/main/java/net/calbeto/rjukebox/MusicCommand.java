/*
 * Handles /music for players and builds the paged jukebox menu. With no arguments it resets the
 * shared page to 0 and calls genMenu, which puts control buttons in the top row and lets
 * Util.genMenuItems fill slots 18 to 53 with that page's songs. The play, list, stop and url
 * subcommands use the song lists Util.reload builds, with 1-based song numbers as Util.listSongs
 * prints them.
 */
package net.calbeto.rjukebox;

import java.util.ArrayList;
import java.util.HashMap;

import net.mcjukebox.plugin.bukkit.api.JukeboxAPI;
import net.mcjukebox.plugin.bukkit.api.ResourceType;
import net.mcjukebox.plugin.bukkit.api.models.Media;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MusicCommand implements CommandExecutor {
	/**
	 * Static, so one page value is shared by all players; genMenu titles the menu with it and
	 * Util.genMenuItems picks songs by it.
	 */
	public static int page = 0;
	/**
	 * Player name to the page last opened for them, written by genMenu.
	 */
	public static HashMap<String, Integer> pages = new HashMap<String, Integer>();
	private final rJukebox plugin;

	public MusicCommand(rJukebox plugin) {
        this.plugin = plugin;
    }
	
	public static void genMenu(Player player){
		pages.put(player.getName(), page);
		// Page numbers show 1-based: page 0 with Util.maxpages 2 reads Page 1/3.
		Inventory inv = Bukkit.createInventory(null, 54, "§8§l>> §cRadiant Jukebox §8- §cPage §a"+(page+1)+"§8/§a"+(Util.maxpages+1));
		ItemStack clientbtn = new ItemStack(Material.JUKEBOX);
		Util.setItemNameAndLore("Open Client", "Click me to start playing music.", clientbtn);
		inv.setItem(2, clientbtn);
		
		ItemStack creditsbtn = new ItemStack(Material.COMMAND);
		ItemMeta creditsMeta = creditsbtn.getItemMeta();
		creditsMeta.setDisplayName("§7§m-----§c §cRadiant Jukebox §7§m-----§r");
		ArrayList<String> lorelist = new ArrayList<String>();
		lorelist.add("§4§oPlugin by ExampleDev.");
		lorelist.add("§6§oMCJukebox by SampleAuthor.");
		creditsMeta.setLore(lorelist);
		creditsbtn.setItemMeta(creditsMeta);
		inv.setItem(4, creditsbtn);
		
		ItemStack stopbtn = new ItemStack(Material.REDSTONE_BLOCK);
		Util.setItemName("Stop Music", stopbtn);
		inv.setItem(6, stopbtn);
		
		// No next-page button in slot 8 once page reaches Util.maxpages, the last page index.
		if(page!=Util.maxpages){
			ItemStack nextbtn = new ItemStack(Material.EMPTY_MAP);
			Util.setItemName("Next Page", nextbtn);
			inv.setItem(8, nextbtn);
		}
		
		// Slot 0 gets a previous-page button only after the first page.
		if(page>0){
			ItemStack lastbtn = new ItemStack(Material.EMPTY_MAP);
			Util.setItemName("Last Page", lastbtn);
			inv.setItem(0, lastbtn);
		}
		
		// Song items go into slots 18 to 53, so they never cover the button row 0 to 8.
		Util.genMenuItems(inv);
		
		player.openInventory(inv);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
            Player player = (Player) sender;
            if (sender.hasPermission("rjukebox.use")) {
            	//Main Command
            	if(args.length==0) {
            		page=0;
            		genMenu(player);
            	} else if(args.length>0&&args[0].equalsIgnoreCase("play")) {
            		if(args.length==1||args.length>2) {
            			player.sendMessage("§7[§crJukebox§7] §4Do §a/music play <song number>§4.");
            		} else if(args.length==2) {
            			// 1-based to match /music list: play 3 reads index 2 of songurls and
            			// songnames; non-numeric text makes parseInt throw, and an out-of-range
            			// number makes get throw before anything plays.
            			int number = Integer.parseInt(args[1]);
            			int index = number-1;
            			
                		String url = Util.songurls.get(index);
                		JukeboxAPI.play(player, new Media(ResourceType.MUSIC, url));
                		player.sendMessage("§7[§crJukebox§7] §aNow playing: §e"+Util.songnames.get(index));
            			return true;
            		}
            	} else if(args.length>0&&args[0].equalsIgnoreCase("stop")) {
            		JukeboxAPI.stopMusic(player);
            		player.sendMessage("§7[§crJukebox§7] §eMusic stopped.");
            		return true;
            	} else if(args.length>0&&args[0].equalsIgnoreCase("help")) {
            		// Runs the namespaced rjukebox help command as this player, so both commands
            		// print the same help text.
            		player.performCommand("rjukebox:rjukebox help");
            		return true;
            	} else if(args.length>0&&args[0].equalsIgnoreCase("list")) {
            		Util.listSongs(sender);
            		player.sendMessage("§7[§crJukebox§7] §eDo §a/music url§e first to open the site to play some music. Play a song by doing §a/music play <songnumber>§e.");
            		return true;
            	} else if(args.length>0&&args[0].equalsIgnoreCase("url")) {
            		// Runs the MCJukebox jukebox command as the player to get the web client that
            		// playback goes through.
            		player.performCommand("mcjukebox:jukebox");
            		player.sendMessage("§7[§crJukebox§7] §eOnce the site is open, do §a/music§e to play some music!");
            		return true;
            	} else {
            		player.sendMessage("§7[§crJukebox§7] §eTry doing §a/rjukebox help§e.");
            	}
            } else {
            	player.sendMessage("§7[§crJukebox§7] §4You're not allowed to do that.");
            }
        } else {
            sender.sendMessage("[rJukebox] This command can only be used by players!");
        }
		// Reached by every path that did not return true, such as the usage hint, an unknown
		// subcommand or a refused sender.
		return false;
	}
}
