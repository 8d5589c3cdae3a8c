// Bukkit API and server stand-in; main() is the console.
package org.bukkit;

import java.nio.file.Paths;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	private static final Map<String, Player> onlinePlayers = new HashMap<>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Here this is a mutable map keyed by name, unlike Bukkit, which returns a collection of
	 * players.
	 */
	public static Map<String, Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public static void broadcast(String message, String permission) {
		for (Player p : onlinePlayers.values()) {
			if (p.hasPermission(permission)) {
				p.sendMessage(message);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.setDataFolder(Paths.get("plugins", (String) description.get("name")));
		plugin.onEnable();
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] words = in.nextLine().split(" ");
			String name = words[0], command = words[1];
			String[] rest = Arrays.copyOfRange(words, 2, words.length);
			Player p = command.equals("join") ? new Player(name, rest) : onlinePlayers.get(name);
			CommandSender sender = name.equals("CONSOLE") ? System.out::println : p;
			if (command.equals("join")) {
				onlinePlayers.put(name, p);
				pluginManager.callEvent((PlayerJoinEvent) () -> p);
			} else if (command.equals("quit")) {
				pluginManager.callEvent((PlayerQuitEvent) () -> p);
				onlinePlayers.remove(name);
			} else if (commands.containsKey(command) && !plugin.onCommand(sender, () -> command, command, rest)) {
				sender.sendMessage((String) ((Map<?, ?>) commands.get(command)).get("usage"));
			}
		}
	}
}
