// Stand-in for Bukkit's World: an item dropped in it is printed.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
	
	private final String name;
	
	public World(String name) {
		
		this.name = name;
		
	}
	
	public String getName() {
		
		return name;
		
	}
	
	/**
	 * This prints the item instead of spawning it. Bukkit's returns the dropped Item.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		
		System.out.println("[" + name + "] dropped " + item);
		
	}
	
}
