// Stand-in for Bukkit's Bukkit: the static entry to the running server.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
	
	private static Server server;
	
	public static void setServer(Server server) {
		
		Bukkit.server = server;
		
	}
	
	public static World getWorld(String name) {
		
		return server.getWorld(name);
		
	}
	
	/**
	 * Holder and title are ignored here. Bukkit keeps both.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		
		return new Inventory(size);
		
	}
	
}
