// Stand-in for Bukkit's Player: a player of the stand-in server; messages sent to it are printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	
	private final String name;
	private final World world;
	private final Inventory inventory = new Inventory(36);
	private final Set<String> permissions = new HashSet<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	
	public Player(String name, World world) {
		
		this.name = name;
		this.world = world;
		
	}
	
	public String getName() {
		
		return name;
		
	}
	
	/**
	 * True only for names given to addPermission; Bukkit's also counts operators and each
	 * permission's declared default.
	 */
	public boolean hasPermission(String name) {
		
		return permissions.contains(name);
		
	}
	
	public void addPermission(String name) {
		
		permissions.add(name);
		
	}
	
	public Inventory getInventory() {
		
		return inventory;
		
	}
	
	public World getWorld() {
		
		return world;
		
	}
	
	public Location getLocation() {
		
		return new Location();
		
	}
	
	public void updateInventory() {
		
	}
	
	public GameMode getGameMode() {
		
		return gameMode;
		
	}
	
	public void setGameMode(GameMode gameMode) {
		
		this.gameMode = gameMode;
		
	}
	
	@Override
	public void sendMessage(String message) {
		
		System.out.println("[" + name + "] " + message);
		
	}
	
}
