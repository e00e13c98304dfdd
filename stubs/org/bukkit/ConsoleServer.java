// Stand-in (stubs/, see README) for the Minecraft server, the host that is not rebuilt: a console that loads the
// plugin that plugin.yml names, enables it, plays each line of input, and disables it at the input's end.
// Lines: "op NAME" (NAME joins as an op), "NAME /command args" (NAME, joining if new, runs it),
// "NAME click SLOT" (NAME clicks that slot of its open inventory), "/command args" (the console runs it).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.mcjukebox.plugin.bukkit.api.JukeboxAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server, PluginManager {
	private final PluginDescriptionFile description = new PluginDescriptionFile(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, ConsolePlayer> players = new LinkedHashMap<String, ConsolePlayer>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			print(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public static void main(String[] args) throws ReflectiveOperationException {
		run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines());
	}

	public static void run(Stream<String> lines) throws ReflectiveOperationException {
		ConsoleServer server = new ConsoleServer();
		Bukkit.setServer(server);
		JavaPlugin plugin = (JavaPlugin) Class.forName(server.description.getMain()).getDeclaredConstructor().newInstance();
		for (String name : server.description.getCommands().keySet()) {
			server.commands.put(name, plugin.getCommand(name));
			server.commands.put(server.description.getName().toLowerCase() + ":" + name, plugin.getCommand(name));
		}
		server.commands.put("jukebox", JukeboxAPI.COMMAND);
		server.commands.put("mcjukebox:jukebox", JukeboxAPI.COMMAND);
		plugin.onEnable();
		lines.forEachOrdered(server::play);
		plugin.onDisable();
	}

	private void play(String line) {
		String[] words = line.trim().split(" ", 2);
		if (line.startsWith("/")) {
			dispatch(console, line.substring(1));
		} else if (words.length == 2 && words[0].equals("op")) {
			players.put(words[1], new ConsolePlayer(words[1], true));
		} else if (words.length == 2 && words[1].startsWith("/")) {
			player(words[0]).performCommand(words[1].substring(1));
		} else if (words.length == 2 && words[1].matches("click \\d+")) {
			player(words[0]).click(Integer.parseInt(words[1].substring(6)));
		} else if (!line.trim().isEmpty()) {
			print("Lines: op NAME | NAME /command args | NAME click SLOT | /command args");
		}
	}

	private ConsolePlayer player(String name) {
		if (!players.containsKey(name)) players.put(name, new ConsolePlayer(name, false));
		return players.get(name);
	}

	private boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command: " + e);
			return false;
		}
	}

	/** As a console shows it: colour codes left out. */
	private static void print(String message) {
		System.out.println(message.replaceAll("§.", ""));
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * The owner is dropped: a Chest has no holder, whereas a Bukkit inventory keeps its owner for
	 * getHolder.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Chest(size, title);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** Hands the event to each registered @EventHandler method that takes it. */
	public void callEvent(Event event) {
		// Every @EventHandler method that takes the event runs, in registration order; Bukkit
		// instead orders handlers by EventPriority and skips those marked ignoreCancelled once the
		// event is cancelled.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						print("Could not pass event " + event.getClass().getSimpleName() + ": " + e.getCause());
					}
				}
			}
		}
	}

	private class ConsolePlayer implements Player {
		private final String name;
		private final boolean op;
		private Inventory open;

		ConsolePlayer(String name, boolean op) {
			this.name = name;
			this.op = op;
			print(name + " joined" + (op ? " as an op" : ""));
		}

		public String getName() {
			return name;
		}

		@Override
		public String toString() {
			return "ConsolePlayer{name=" + name + "}";
		}

		public void sendMessage(String message) {
			print("[" + name + "] " + message);
		}

		/** An op has every permission; others those whose plugin.yml default is true. */
		public boolean hasPermission(String permission) {
			// Unlike Bukkit, a default of false still lets ops through here, and a default of not
			// op gives a non-op nothing.
			Map<String, Object> settings = description.getPermissions().get(permission);
			return op || settings != null && Boolean.TRUE.equals(settings.get("default"));
		}

		public boolean performCommand(String command) {
			return dispatch(this, command);
		}

		public InventoryView openInventory(Inventory inventory) {
			open = inventory;
			print("[" + name + "] opens " + inventory.getTitle());
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) print("  " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
			}
			// Returns null where Bukkit returns the opened InventoryView.
			return null;
		}

		/** A click that no listener cancels takes the item out of its slot. */
		void click(int slot) {
			if (open == null || slot >= open.getSize()) {
				sendMessage("No such slot open");
				return;
			}
			Inventory clicked = open;
			InventoryClickEvent event = new InventoryClickEvent(this, clicked, slot);
			callEvent(event);
			if (!event.isCancelled() && clicked.getItem(slot) != null) {
				print(name + " takes " + clicked.getItem(slot).getType() + " from slot " + slot);
				clicked.setItem(slot, null);
			}
		}
	}

	private static class Chest implements Inventory {
		private final ItemStack[] items;
		private final String title;

		Chest(int size, String title) {
			items = new ItemStack[size];
			this.title = title;
		}

		public int getSize() {
			return items.length;
		}

		public ItemStack getItem(int index) {
			return items[index];
		}

		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}

		public String getTitle() {
			return title;
		}
	}
}
