/*
 * Handles /rjukebox: an info banner with no arguments, plus the subcommands help, reload, debug,
 * stopall, add, playall and remove. add and remove edit the tracks section of the plugin config,
 * save it and call Util.reload so that the static song lists and pages are rebuilt. playall and
 * stopall call the MCJukebox API for every online player. Senders must be players with
 * rjukebox.use, and every subcommand except help also needs rjukebox.admin.
 */
package net.calbeto.rjukebox;

import net.mcjukebox.plugin.bukkit.api.JukeboxAPI;
import net.mcjukebox.plugin.bukkit.api.ResourceType;
import net.mcjukebox.plugin.bukkit.api.models.Media;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class rJukeboxCommand implements CommandExecutor {

    private final rJukebox plugin;

    public rJukeboxCommand(rJukebox plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Read up front for the version line of the banner.
            PluginDescriptionFile pdfFile = plugin.getDescription();
            if (player.hasPermission("rjukebox.use")) {
            	
                // Shown to any player holding rjukebox.use.
                if (args.length == 0) {
                        player.sendMessage("§7§m----§r §cRadiant Jukebox §7§m----------------------------------");
                        player.sendMessage("§ePlugin by §4ExampleDev");
                        player.sendMessage("§eMCJukebox by §6SampleAuthor");
                        player.sendMessage("§eVersion §2" + pdfFile.getVersion());
                        player.sendMessage("§eDo §a/rjukebox help §eto see commands!");
                        player.sendMessage("§7§m-----------------------------------------------------");
                } else 
                if (args.length>0&&args[0].equalsIgnoreCase("add")){
                	if(player.hasPermission("rjukebox.admin")) {
                		// Needs at least id, url and one word of name.
                		if(args.length<4){
                    		player.sendMessage("§7[§crJukebox§7] §4Do §a/rjukebox add <song id> <url> <song name>§4.");
                    	} else if(args.length>=4){
                    		String songname = "";
                    		// Joins every word from the fourth on, each followed by a space: add
                    		// t1 <url> My Song stores the name "My Song " with its trailing space.
                    		for(int i=3;i<args.length;i++){
                    			songname = songname + args[i] + " ";
                    		}
                    		// The id is the key under tracks; an existing id has its name and url
                    		// overwritten instead of a new track being added.
                    		plugin.getConfig().set("tracks."+args[1]+".name", songname);
                    		plugin.getConfig().set("tracks."+args[1]+".url", args[2]);
                    		player.sendMessage("§7[§crJukebox§7] §eAdded §9" + songname);
                    		plugin.saveConfig();
                    		// Rebuilds Util's lists and pages from Util's config file after the
                    		// save.
                    		Util.reload();
                    		return false;
                    	} 
                	} else {
            			player.sendMessage("§7[§crJukebox§7] §4You're not allowed to do that.");
            		}
                } else if(args.length>0&&args[0].equalsIgnoreCase("playall")) {
                	if(player.hasPermission("rjukebox.admin")) {
                		// Only exactly two arguments are accepted.
                		if(args.length==1||args.length>2) {
                			player.sendMessage("§7[§crJukebox§7] §4Do §a/rjukebox playall <song number>§4.");
                		} else if(args.length==2) {
                			// playall 2 plays songurls index 1; non-numeric text or an
                			// out-of-range number throws before any player is reached.
                			int number = Integer.parseInt(args[1]);
                			int index = number-1;
                			
                    		String url = Util.songurls.get(index);
                    		// Each online player gets the same Media and a now-playing message;
                    		// the loop also prints each player to standard output.
                    		for(Player p : Bukkit.getOnlinePlayers()) {
                    			System.out.println(p);
                    			JukeboxAPI.play(p, new Media(ResourceType.MUSIC, url));
                    			p.sendMessage("§7[§crJukebox§7] §aNow playing: §e" + Util.songnames.get(index));
                    		}
                    		player.sendMessage("§7[§crJukebox§7] §eEveryone is now listening to: §9" + Util.songnames.get(index));
                			return false;
                		}
                	} else {
            			player.sendMessage("§7[§crJukebox§7] §4You're not allowed to do that.");
            		}
                } else 
                if (args.length>0&&args[0].equalsIgnoreCase("remove")){
                	// Here the permission is checked inside each argument-count branch, so a
                	// non-admin with a wrong count is refused instead of shown usage.
                	if(args.length==1||args.length>2){
                		if(player.hasPermission("rjukebox.admin")) {
                			player.sendMessage("§7[§crJukebox§7] §4Do §a/rjukebox remove <song number>§4.");
                		} else {
                			player.sendMessage("§7[§crJukebox§7] §4You're not allowed to do that.");
                		}
                	} else if(args.length==2){
                		if(player.hasPermission("rjukebox.admin")) {
                			int number = Integer.parseInt(args[1]);
                			int index = number-1;
                			// The name is read before the config changes, since the reload below
                			// rebuilds the lists.
                			String songname = Util.songnames.get(index);
                			player.sendMessage("§7[§crJukebox§7] §eRemoved §9" + songname);
                			// songids turns the 1-based number back into the config key: remove 1
                			// deletes the track whose key came first in the section.
                			String songid = Util.songids.get(index);
                			plugin.getConfig().set("tracks."+songid+".name", null);
                			plugin.getConfig().set("tracks."+songid+".url", null);
                			// Setting the track's own path to null removes the whole entry.
                			plugin.getConfig().set("tracks."+songid, null);
                    		plugin.saveConfig();
                    		// After the reload, each later track moves down one number.
                    		Util.reload();
                		} else {
                			player.sendMessage("§7[§crJukebox§7] §4You're not allowed to do that.");
                		}
                	} 
                } else
                if (args.length == 1) {
                        if (args[0].equalsIgnoreCase("help")) {
                                if (player.hasPermission("rjukebox.use")) {
                                		// Admins also see the admin subcommands; other players see
                                		// only the /music lines.
                                		if (player.hasPermission("rjukebox.admin")) {
                                			player.sendMessage("§7§m----§r §cRadiant Jukebox §7§m----------------------------------");
                                			player.sendMessage("§2/rjukebox help §6- §aShows this help page.");
                                			player.sendMessage("§2/music §6- §aShow a list of music and controls.");
                                			player.sendMessage("§2/music list §6- §aShow a list of music. (without the menu)");
                                			player.sendMessage("§2/music play <songnum> §6- §aPlay a song from the list.");
                                			player.sendMessage("§2/music url §6- §aGet the url to the site.");
                                			player.sendMessage("§2/music stop §6- §aStop any songs.");
                                			player.sendMessage("§c/rjukebox reload §6- §aReload the config.");
                                			player.sendMessage("§c/rjukebox playall <songnum> §6- §aPlay a song for all players.");
                                			player.sendMessage("§c/rjukebox stopall §6- §aStop music for all players.");
                                			player.sendMessage("§c/rjukebox add <songid> <songurl> <song name> §6- §aAdd a new song.");
                                			player.sendMessage("§c/rjukebox remove <songnum> §6- §aRemove an existing song.");
                                			player.sendMessage("§c/rjukebox debug §6- §aDump a list of songs, its IDs, and GUI information.");
                                			player.sendMessage("§7§m-----------------------------------------------------");
                                		} else {
                                			player.sendMessage("§7§m----§r §cRadiant Jukebox §7§m----------------------------------");
                                			player.sendMessage("§2/rjukebox help §6- §aShows this help page.");
                                			player.sendMessage("§2/music §6- §aShow a list of music and controls.");
                                			player.sendMessage("§2/music list §6- §aShow a list of music. (without the menu)");
                                			player.sendMessage("§2/music play <songnum> §6- §aPlay a song from the list.");
                                			player.sendMessage("§2/music url §6- §aGet the url to the site.");
                                			player.sendMessage("§2/music stop §6- §aStop any songs.");
                                			player.sendMessage("§7§m-----------------------------------------------------");
                                		}
                                }
                        } else if (args[0].equalsIgnoreCase("reload")) {
                                if (player.hasPermission("rjukebox.admin")) {
                                		Util.reload();
                                		// Reports how many names the reload produced.
                                		player.sendMessage("§7[§crJukebox§7] §aConfig reloaded! Loaded §e§l"+Util.songnames.size()+"§a songs.");
                                } else {
                                		player.sendMessage("§7[§crJukebox§7] §4You're not allowed to do that.");
                                }
                        } else if (args[0].equalsIgnoreCase("debug")) {
                        		if (player.hasPermission("rjukebox.admin")) {
                        			// Sends the player each song with a 0-based index, one below
                        			// the number that play and remove take, and dumps the
                        			// name-to-page map to the console.
                        			Util.listIds(player);
                        		} else {
                					player.sendMessage("§7[§crJukebox§7] §4You're not allowed to do that.");
                        		}
                        } else if (args[0].equalsIgnoreCase("stopall")) {
                    		if(player.hasPermission("rjukebox.admin")) {
                    			// Stops playback and notifies every online player, the sender
                    			// included.
                    			for(Player p : Bukkit.getOnlinePlayers()) {
                    				JukeboxAPI.stopMusic(p);
                    				p.sendMessage("§7[§crJukebox§7] §eMusic stopped.");
                    			}
                    			player.sendMessage("§7[§crJukebox§7] §eEveryone's music has been stopped.");
                    			return false;
                    		} else {
                    			player.sendMessage("§7[§crJukebox§7] §4You're not allowed to do that.");
                    		}
                        }
                }
            } else {
    			player.sendMessage("§7[§crJukebox§7] §4You're not allowed to do that.");
    		}
        } else {
            sender.sendMessage("[rJukebox] This command can only be used by players!");
        }
        // Every path of this method returns false, including a successful add, playall or stopall.
        return false;
}}
