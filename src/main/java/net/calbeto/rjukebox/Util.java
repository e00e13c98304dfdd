/*
 * Loads song tracks from a YAML file into static lists and groups them into menu pages. reload
 * clears the lists, re-reads the file, rebuilds songnames, songurls and songids from the tracks
 * section, and then lets genGUIPages map each name to a page of 36. Callers use one index across
 * all three lists to mean one track. genMenuItems then places the current page's songs into a menu
 * inventory.
 */
package net.calbeto.rjukebox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Util {
	public static rJukebox plugin;
	
	/**
	 * Loaded once when the class loads and again on each reload.
	 */
	static File cfg = new File("plugins/rJukeBox/config.yml");
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(cfg);
	
	public static HashMap<String, Integer> pagemap = new HashMap<String, Integer>();
	
	public static ArrayList<String> songnames = new ArrayList<String>();
	
	public static ArrayList<String> songurls = new ArrayList<String>();
	
	public static ArrayList<String> songids = new ArrayList<String>();
	
	public final static Material[] recordlist = {Material.GOLD_RECORD, Material.GREEN_RECORD, Material.RECORD_3, 
		Material.RECORD_4, Material.RECORD_5, Material.RECORD_6, Material.RECORD_7, Material.RECORD_8, 
		Material.RECORD_9, Material.RECORD_10, Material.RECORD_12};
	
	/**
	 * The three gen methods walk the keys of the same loaded section in the same order, which
	 * keeps the lists aligned by index; with no tracks section the lookup returns null and the
	 * loop throws.
	 */
	public static void genSongList() {
		for(String key : config.getConfigurationSection("tracks").getKeys(false)) {
			songnames.add(config.getString("tracks." + key + ".name"));
		}
	}
	
	/**
	 * 36 songs per page match menu slots 18 to 53. With 40 songs, the first 36 get page 0, the
	 * last 4 get page 1, and maxpages ends at 1; with no songs it ends at -1.
	 */
	public static void genGUIPages() {
		pagemap.clear();
		int i = 0;
		maxpages = 0;
		for(String name : songnames) {
			if(i%36==0)maxpages++;
			// Keyed by name, so a repeated name keeps only its last page.
			pagemap.put(name, maxpages-1);
			i++;
		}
		maxpages--;
	}
	
	public static void genUrlList() {
		for(String key : config.getConfigurationSection("tracks").getKeys(false)) {
			songurls.add(config.getString("tracks." + key + ".url"));
		}
	}
	
	public static void genIdList() {
		for(String key : config.getConfigurationSection("tracks").getKeys(false)) {
			songids.add(key);
		}
	}
	
	/**
	 * The lists are cleared first because the gen methods only append; genGUIPages runs last
	 * because it reads songnames.
	 */
	public static void reload() {
		songnames.clear();
		songurls.clear();
		songids.clear();
		config = YamlConfiguration.loadConfiguration(cfg);
		genSongList();
		genUrlList();
		genIdList();
		genGUIPages();
	}

	
	public static void listSongs(CommandSender player) {
		int i = 0;
		
		for(String name : songnames) {
			// Numbers start at 1, the form that play, playall and remove take.
			player.sendMessage("§7[§crJukebox§7] §a§l" + (i+1) + "§a§l. §9" + name);
			i++;
		}
	}
	public static void listIds(CommandSender player) {
		int i = 0;
		for(String id : songids) {
			// Index starts at 0 here, one below the number in listSongs.
			player.sendMessage("§7[§crJukebox§7] §d" + i + "§5 | §e" + songnames.get(i));
			i++;
		}
		Bukkit.getServer().getConsoleSender().sendMessage("§8----------- §crJukebox §dGUI ID DUMP §8-----------");
		for(Map.Entry<String, Integer> song : pagemap.entrySet()) {
			Bukkit.getServer().getConsoleSender().sendMessage("§8 - §c" + song.getKey() + " §dat PAGE §5" + song.getValue());
		}
	}
	public static void setItemNameAndLore(String name, String lore, ItemStack item){
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName("§r"+name);
		ArrayList<String> lorelist = new ArrayList<String>();
		lorelist.add("§7§o"+lore);
		itemMeta.setLore(lorelist);
		item.setItemMeta(itemMeta);
	}
	public static void setItemName(String name, ItemStack item){
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName("§r"+name);
		item.setItemMeta(itemMeta);
	}
	/**
	 * 0-based index of the last page, set by genGUIPages.
	 */
	public static int maxpages = 0;
	
	public static void genMenuItems(Inventory inv){
		int i=18;
		// pagemap is a HashMap, so songs fill slots in hash order, not config order, and each gets
		// a random disc icon.
		for(Map.Entry<String, Integer> song : pagemap.entrySet()){
			if(song.getValue()==MusicCommand.page){
				// Stops at slot 54, the end of the 54-slot inventory.
				if(i==54)break;
				if((song.getValue()==MusicCommand.page)){
					ItemStack item = new ItemStack(recordlist[new Random().nextInt(recordlist.length)]);
					Util.setItemName(song.getKey(), item);
					inv.setItem(i, item);
				}
				i++;
			}
		}
	}
}
