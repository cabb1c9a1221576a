// Stand-in for Bukkit's FileConfiguration: the config's values by path, defaults already laid under.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FileConfiguration extends LinkedHashMap<String, Object>{
	public FileConfiguration options(){
		return this;
	}
	public FileConfiguration copyDefaults(boolean copy){
		return this;
	}
	public List<String> getStringList(String path){
		// A missing path throws here; Bukkit returns an empty list.
		return new ArrayList<>((List<String>) get(path));
	}
	public String getString(String path){
		return (String) get(path);
	}
	public void set(String path, Object value){
		put(path, value);
	}
}
