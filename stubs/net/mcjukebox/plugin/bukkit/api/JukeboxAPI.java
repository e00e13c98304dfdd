// Stand-in for the MCJukebox API (see README): only what rJukebox calls.
// MCJukebox plays the sound in each player's browser; here the console shows what each player hears.
package net.mcjukebox.plugin.bukkit.api;

import java.util.HashMap;
import java.util.Map;

import net.mcjukebox.plugin.bukkit.api.models.Media;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JukeboxAPI {
	/** The URL each player hears now, by name. */
	private static final Map<String, String> playing = new HashMap<String, String>();

	public static void play(Player player, Media media) {
		playing.put(player.getName(), media.getURL());
		System.out.println("[MCJukebox] " + player.getName() + " hears " + media.getURL());
	}

	public static void stopMusic(Player player) {
		playing.remove(player.getName());
		System.out.println("[MCJukebox] " + player.getName() + ": stopped");
	}

	/** MCJukebox's own command, /jukebox: it opens the player's audio client. */
	public static final Command COMMAND = new Command() {
		@Override
		public boolean execute(CommandSender sender, String commandLabel, String[] args) {
			String url = playing.get(sender.getName());
			sender.sendMessage("§6[MCJukebox] §eYour audio client is open; " + (url == null ? "nothing plays." : "it plays " + url));
			return true;
		}
	};
}
