/*
 * Plugin entry point that wires the two command executors and the inventory listener and loads
 * song data at startup.
 */
package net.calbeto.rjukebox;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class rJukebox extends JavaPlugin {
	
	public static rJukebox plugin;
	
	public final InvEvents ie = new InvEvents(this);
	
	private final String radi = "was here";
	
	public void onDisable() {
		Bukkit.getServer().getConsoleSender().sendMessage("§8----------- §cRadiant JukeBox §8-----------");
		Bukkit.getServer().getConsoleSender().sendMessage("§erJukebox disabled!");
	}
	
	@Override
	public void onEnable() {
		// Writes the bundled config.yml to the data folder only if none exists there.
		saveDefaultConfig();

		getCommand("rjukebox").setExecutor(new rJukeboxCommand(this));
		getCommand("music").setExecutor(new MusicCommand(this));
		PluginDescriptionFile pdfFile = this.getDescription();
		
		Bukkit.getServer().getConsoleSender().sendMessage("§8----------- §cRadiant JukeBox §8-----------");
		Bukkit.getServer().getConsoleSender().sendMessage("§erJukebox by §4ExampleDev");
		Bukkit.getServer().getConsoleSender().sendMessage("§eVersion " + ChatColor.RED + pdfFile.getVersion() + ChatColor.YELLOW + " enabled!");
		
		// Fills Util's song lists and page map, which both commands and the menu read.
		Util.reload();
		
		Bukkit.getPluginManager().registerEvents(ie, this);
		
	}
}
