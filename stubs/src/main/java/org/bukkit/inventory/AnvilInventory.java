// Stand-in for Bukkit's AnvilInventory: two slots and the level cost of the result.
package org.bukkit.inventory;

public class AnvilInventory extends Inventory {
	
	private int repairCost;
	
	public AnvilInventory() {
		
		// There are two slots here. Bukkit's anvil also has a result slot.
		super(2);
		
	}
	
	public int getRepairCost() {
		
		return repairCost;
		
	}
	
	public void setRepairCost(int repairCost) {
		
		this.repairCost = repairCost;
		
	}
	
}
