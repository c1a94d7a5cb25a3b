// Stand-in for Bukkit's Material: the items the plugin and its default config name, with their
// real maximum durability, and a few that config.yml does not allow.
package org.bukkit;

public enum Material {
	
	STONE(0), ENCHANTED_BOOK(0), WOODEN_SWORD(59), IRON_SWORD(250), DIAMOND_SWORD(1561), DIAMOND_PICKAXE(1561), BOW(384);
	
	private final short maxDurability;
	
	Material(int maxDurability) {
		
		this.maxDurability = (short) maxDurability;
		
	}
	
	public short getMaxDurability() {
		
		return maxDurability;
		
	}
	
	public static Material getMaterial(String name) {
		
		for (Material material : values()) {
			
			if (material.name().equals(name)) return material;
			
		}
		
		return null;
		
	}
	
}
