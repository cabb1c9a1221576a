// Stand-in for Bukkit's JavaPlugin: its server, data folder, logger and YAML config.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin{
	public Server server;
	public File folder;
	FileConfiguration config;

	public void onEnable(){
	}
	public void onDisable(){
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	public Server getServer(){
		return server;
	}
	public Logger getLogger(){
		return Logger.getLogger(getClass().getSimpleName());
	}
	public FileConfiguration getConfig(){
		if (config != null) return config;
		config = new FileConfiguration();
		// Jar defaults are merged straight into the values, so saveConfig writes them even without
		// copyDefaults(true), unlike Bukkit, which keeps defaults apart.
		config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		try {
			config.putAll(new Yaml().load(Files.newBufferedReader(new File(folder, "config.yml").toPath())));
		} catch (IOException e){
			// no saved config yet: the defaults stand
		}
		return config;
	}
	public void saveConfig(){
		folder.mkdirs();
		try (Writer out = Files.newBufferedWriter(new File(folder, "config.yml").toPath())){
			new Yaml().dump(new LinkedHashMap<>(config), out);
		} catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
