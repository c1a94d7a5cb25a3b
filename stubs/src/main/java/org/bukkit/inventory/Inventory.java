// Stand-in for Bukkit's Inventory: slots that hold copies of the items put in them.
package org.bukkit.inventory;

public class Inventory {
	
	private final ItemStack[] contents;
	
	public Inventory(int size) {
		
		contents = new ItemStack[size];
		
	}
	
	/**
	 * Unlike Bukkit, never stacks and returns no leftovers; without an empty slot the item is
	 * lost.
	 */
	public void addItem(ItemStack item) {
		
		int slot = firstEmpty();
		
		if (slot >= 0) contents[slot] = item.clone();
		
	}
	
	public ItemStack[] getContents() {
		
		return contents.clone();
		
	}
	
	public ItemStack getItem(int slot) {
		
		return contents[slot];
		
	}
	
	public void setItem(int slot, ItemStack item) {
		
		contents[slot] = item;
		
	}
	
	public void remove(ItemStack item) {
		
		for (int i=0; i<contents.length; i++) {
			
			if (item.equals(contents[i])) contents[i] = null;
			
		}
		
	}
	
	public int firstEmpty() {
		
		for (int i=0; i<contents.length; i++) {
			
			if (contents[i] == null) return i;
			
		}
		
		return -1;
		
	}
	
	public void clear() {
		
		java.util.Arrays.fill(contents, null);
		
	}
	
}
