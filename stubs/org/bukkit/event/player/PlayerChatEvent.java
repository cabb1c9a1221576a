// Stand-in for Bukkit's chat event: who spoke, and whether the line is blocked.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent{
	Player player;
	public boolean cancelled;

	public PlayerChatEvent(Player player){
		this.player = player;
	}
	public Player getPlayer(){
		return player;
	}
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
