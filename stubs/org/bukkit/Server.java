// Stand-in for the Bukkit server and plugin manager; its main loads the plugin and feeds it console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	Map<String, Player> players = new HashMap<>();
	List<Listener> listeners = new ArrayList<>();

	/**
	 * The plugin manager is this same object here, unlike Bukkit, where getPluginManager returns a
	 * separate PluginManager.
	 */
	public Server getPluginManager(){
		return this;
	}
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	public Player getPlayer(String name){
		// Exact name lookup only, unlike Bukkit's getPlayer, which also matches a case-insensitive
		// name prefix.
		return players.get(name);
	}
	public static void main(String[] args) throws Exception{
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		Server server = plugin.server = new Server();
		plugin.folder = new File(args.length > 0 ? args[0] : "plugins/SimpleMute");
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();){
			String line = in.nextLine();
			if (line.equals("stop")) break;
			Player player = null;
			int colon = line.indexOf(": ");
			if (colon > 0 && !line.startsWith("/")){
				player = server.players.computeIfAbsent(line.substring(0, colon), Player::new);
				line = line.substring(colon + 2);
			}
			CommandSender sender = player != null ? player : System.out::println;
			if (line.startsWith("/")){
				String[] words = line.substring(1).split(" ");
				Map<String, String> command = commands.get(words[0]);
				if (command == null) sender.sendMessage("Unknown command.");
				else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage(command.get("usage"));
			}else if (player != null){
				PlayerChatEvent event = new PlayerChatEvent(player);
				for (Listener listener : server.listeners)
					for (Method method : listener.getClass().getMethods())
						if (method.isAnnotationPresent(EventHandler.class) && Arrays.equals(method.getParameterTypes(), new Class[]{PlayerChatEvent.class})) method.invoke(listener, event);
				if (!event.cancelled) System.out.println("<" + player.getName() + "> " + line);
			}
		}
		plugin.onDisable();
	}
}
