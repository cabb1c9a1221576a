/*
 * Keeps a list of muted player names and cancels chat from any player whose name is in it, telling
 * that player they are muted. On enable it registers for chat events, loads the list and message
 * texts from the plugin config, and runs a one-time version check against a remote file. Commands
 * sm, mute and unmute change the shared list and tag in memory only, so they reach the config file
 * at the next disable. Names match exactly as typed, case included.
 */
package be.mc.woutwoot.SimpleMute;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleMute extends JavaPlugin implements Listener{

    /**
     * An update is reported only when the remote number is strictly greater, e.g. remote 3 against
     * 2.
     */
    int versionNumber=2;		
	List<String> playersMuted;
    String chat_tag="[SimpleMute]: ";
    String mutetext="You have been muted";
    String unmutetext="You have been unmuted";
	
	@Override
	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this);
        
		loadConfig();
        checkForUpdate();
		
		//Metrics
		try {
		    // An IOException from metrics setup is swallowed so enabling still completes.
		    MetricsLite metrics = new MetricsLite(this);
		    metrics.start();
		} catch (IOException e) {
		    // Failed to submit the stats :-(
		}
	}
	
	@Override
	public void onDisable(){
		// This is the only place command changes to the list and tag are written back to disk.
		getConfig().set("players_muted", playersMuted);
		getConfig().set("chat_tag", chat_tag);
		getConfig().set("mutetext", mutetext);
		getConfig().set("unmutetext", unmutetext);
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if (command.getName().equalsIgnoreCase("sm")){
			// One argument accepts only list/lst and two accept mute/unmute/tag; any other shape
			// returns false, which makes Bukkit show the usage text.
			int argl = args.length;
		
			if (argl==1){
				if (args[0].equals("list") || args[0].equals("lst")){
					for (String s : playersMuted){
						sender.sendMessage(ChatColor.RED+"==> "+ChatColor.BLUE +s);
					}
					return true;
				}else return false;
			}else if (argl==2){
				if (args[0].equals("mute") || args[0].equals("m")){
					// The contains check keeps duplicates out, so the single remove on unmute
					// fully clears a name.
					if (!playersMuted.contains(args[1])) playersMuted.add(args[1]);
					Player target = getServer().getPlayer(args[1]);
					// Only an online target is told; a <player> in the text becomes the name, e.g.
					// "<player> muted" gives "Steve muted".
					if (target != null) target.sendMessage(chat_tag + mutetext.replace("<player>", args[1]));
					sender.sendMessage("You muted "+args[1]);
					return true;
				}else if (args[0].equals("unmute") || args[0].equals("um")){
					playersMuted.remove(args[1]);
					Player target = getServer().getPlayer(args[1]);
					if (target != null) target.sendMessage(chat_tag + unmutetext.replace("<player>", args[1]));
					sender.sendMessage("You unmuted "+args[1]);
					return true;
				}else if (args[0].equals("tag")){
					// Underscores stand in for spaces because arguments split on spaces, and &
					// codes become colors, e.g. "&c[Mute]_" gives a red "[Mute] ".
					chat_tag=ChatColor.translateAlternateColorCodes('&', args[1].replace("_", " "));
					sender.sendMessage("Tag has been set to: " + chat_tag);
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
		
		if (command.getName().equalsIgnoreCase("mute")){
		
			// A wrong argument count still returns true, so no usage text is shown.
			if (args.length==1){
				if (!playersMuted.contains(args[0])) playersMuted.add(args[0]);
				Player target = getServer().getPlayer(args[0]);
				if (target != null) target.sendMessage(chat_tag + mutetext.replace("<player>", args[0]));
				sender.sendMessage("You muted "+args[0]);
			}
			return true;
		}
		if (command.getName().equalsIgnoreCase("unmute")){
		
			if (args.length==1){
				playersMuted.remove(args[0]);
				Player target = getServer().getPlayer(args[0]);
				if (target != null) target.sendMessage(chat_tag + unmutetext.replace("<player>", args[0]));
				sender.sendMessage("You unmuted "+args[0]);
			}
			return true;
		}
		return false;
	}
	
	@EventHandler
	public void onPlayerChat(PlayerChatEvent event){
		// Cancelling stops the message from reaching anyone, and the sender sees the mute text on
		// every attempt.
		if (playersMuted.contains(event.getPlayer().getName())){
			event.getPlayer().sendMessage(chat_tag + mutetext.replace("<player>", event.getPlayer().getName()));
			event.setCancelled(true);
		}
	}
	
	public void loadConfig(){
		// With copyDefaults on, the save below writes any missing default keys into the file.
		getConfig().options().copyDefaults(true);
		
		playersMuted = getConfig().getStringList("players_muted");
		chat_tag = getConfig().getString("chat_tag");
		mutetext = getConfig().getString("mutetext");
		unmutetext = getConfig().getString("unmutetext");
		
		// An empty list gets the entry "playername", which from then on is treated as a muted
		// name.
		if (playersMuted.isEmpty()) playersMuted.add("playername");
		getConfig().set("players_muted", playersMuted);
		getConfig().set("chat_tag", chat_tag);
		getConfig().set("mutetext", mutetext);
		getConfig().set("unmutetext", unmutetext);
		saveConfig();
	}
	
	public void checkForUpdate(){
		Logger log = getLogger();
        URL updateURL;
        int version;
 
        try {
            log.info("Started update check.");
            updateURL = new URL("http://updates.example:8989/mc/SimpleMute/version.ver");
            URLConnection connection = updateURL.openConnection();
            // Each timeout is five seconds, and the check blocks enabling until it finishes or
            // fails.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))){
                // A missing or non-numeric first line throws and ends in the warning below.
                version = Integer.parseInt(in.readLine());
                
                if (version>versionNumber){
                	Bukkit.broadcast("There is a new version of SimpleMute available! Download it at BukkitDev.","bukkit.broadcast.admin");
                	log.info("There is a new version of SimpleMute available! Download it at BukkitDev.");
                }else{
                	log.info("No updates available.");
                }
            }
        } catch (Exception e) {
            log.warning("Unable to check for updates.");
        }
	}
}
