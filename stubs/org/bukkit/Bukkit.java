// Stand-in for Bukkit's static entry point: a broadcast reaches the console.
package org.bukkit;

public class Bukkit{
	/**
	 * Permission ignored, unlike Bukkit.
	 */
	public static void broadcast(String message, String permission){
		System.out.println(message);
	}
}
