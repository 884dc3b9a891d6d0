// Stand-in for a Minecraft server, which is not rebuilt here: it loads one plug-in and runs its
// commands for typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that a plugin.yml names, enables it, and takes lines such as "join Alice op",
 * "join Bob", "Alice /punch Bob", "console /funperks" and "wait 100" (ticks). Every message, effect
 * and sound goes to the output, under the name of who got it.
 */
public class Server {
	private final File folder;
	private final Consumer<String> output;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender("console", true);
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private Map<String, Map<String, Object>> commands;
	private String name;
	private JavaPlugin plugin;

	public Server(File folder, Consumer<String> output) {
		this.folder = folder;
		this.output = output;
		Bukkit.setServer(this);
	}

	/** Runs the plug-in jar named first on this folder's plugins/, with lines from standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out::println);
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.type(line);
		}
	}

	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		name = (String) description.get("name");
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((permission, declared) ->
				permissionDefaults.put(permission.toLowerCase(), String.valueOf(declared.get("default"))));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
		if (words.length > 1 && words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op")));
		} else if (words.length > 1 && words[0].equals("wait")) {
			scheduler.tick(Long.parseLong(words[1]));
		} else if (words.length > 1 && words[1].startsWith("/") && sender != null) {
			dispatch(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			output.accept("Type join <name> [op], <name> /<command> [args], console /<command> [args] or wait <ticks>");
		}
	}

	/** Runs a command; when the plug-in returns false, the sender gets the usage from plugin.yml. */
	private void dispatch(CommandSender sender, String label, String[] args) {
		// Only the plugin.yml name is looked up, not aliases, and a permission declared for the
		// command is not tested before onCommand, unlike Bukkit, which refuses the sender first.
		Map<String, Object> command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args)) {
			sender.sendMessage(((String) command.get("usage")).replace("<command>", label));
		}
	}

	/** A permission's default in plugin.yml: true for all, op for operators, false for none; undeclared, op. */
	public boolean hasPermission(CommandSender sender, String permission) {
		String declared = permissionDefaults.getOrDefault(permission.toLowerCase(), "op");
		// A default of "not op" or "!op" counts as op here, while Bukkit grants it to
		// non-operators only.
		return declared.equals("true") || !declared.equals("false") && sender.isOp();
	}

	public void print(String line) {
		output.accept(line);
	}

	public File getDataFolder() {
		return new File(folder, "plugins/" + name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Player getPlayer(String playerName) {
		return players.get(playerName.toLowerCase());
	}

	public void broadcastMessage(String message) {
		// Every player gets it here, with no bukkit.broadcast.user check as in Bukkit.
		players.values().forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
	}
}
