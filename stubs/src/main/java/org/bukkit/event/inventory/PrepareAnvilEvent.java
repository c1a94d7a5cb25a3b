// Stand-in for Bukkit's PrepareAnvilEvent: the anvil's two items are in, its result is not taken yet.
package org.bukkit.event.inventory;

import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;

public class PrepareAnvilEvent {
	
	private final AnvilInventory inventory;
	/**
	 * The result starts null here. The game gives Bukkit's event the vanilla result.
	 */
	private ItemStack result;
	
	public PrepareAnvilEvent(AnvilInventory inventory) {
		
		this.inventory = inventory;
		
	}
	
	public AnvilInventory getInventory() {
		
		return inventory;
		
	}
	
	public ItemStack getResult() {
		
		return result;
		
	}
	
	public void setResult(ItemStack result) {
		
		this.result = result;
		
	}
	
}
