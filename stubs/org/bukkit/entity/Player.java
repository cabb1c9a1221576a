// Stand-in for a Bukkit player: a name, whose messages print on the console.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender{
	String name;

	public Player(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public void sendMessage(String message){
		System.out.println("[to " + name + "] " + message);
	}
}
