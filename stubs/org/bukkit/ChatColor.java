// Stand-in for Bukkit's ChatColor: a colour prints as its section-sign code.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor{
	RED('c'), BLUE('9');

	char code;

	ChatColor(char code){
		this.code = code;
	}
	public String toString(){
		return "\u00A7" + code;
	}
	public static String translateAlternateColorCodes(char alternate, String text){
		return text.replaceAll(Pattern.quote("" + alternate) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}
}
