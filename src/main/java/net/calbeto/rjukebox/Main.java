/*
 * Bukkit plugin lifecycle: enabling writes the bundled default config if it is absent, attaches
 * executors for the two commands, logs a version banner, then runs Util's three list generators;
 * disabling only logs a banner.
 */
package net.calbeto.rjukebox;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class Main extends rJukebox {

	public static Main plugin;
	
	@Override
	public void onDisable() {
		Bukkit.getServer().getConsoleSender().sendMessage("§8----------- §cRadiant JukeBox §8-----------");
        Bukkit.getServer().getConsoleSender().sendMessage("§erJukebox disabled!");
	}
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Both command names must be declared in the plugin description, otherwise getCommand
		// returns null and enabling fails here.
		getCommand("rjukebox").setExecutor(new rJukeboxCommand(this));
		getCommand("music").setExecutor(new MusicCommand(this));
		PluginDescriptionFile pdfFile = this.getDescription();
		Bukkit.getServer().getConsoleSender().sendMessage("§8----------- §cRadiant JukeBox §8-----------");
        Bukkit.getServer().getConsoleSender().sendMessage("§erJukebox by §4ExampleAuthor");
        Bukkit.getServer().getConsoleSender().sendMessage("§eVersion "+ChatColor.RED+pdfFile.getVersion()+ChatColor.YELLOW+" enabled!");
        Util.genSongList();
        Util.genUrlList();
        Util.genIdList();
	}
	

	/**
	 * Relative path, resolved against the server's working directory.
	 */
	static File cfg = new File("plugins/rJukeBox/config.yml");
	public static FileConfiguration config;

}
