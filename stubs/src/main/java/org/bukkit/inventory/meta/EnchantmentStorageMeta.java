// Stand-in for Bukkit's EnchantmentStorageMeta: the meta of an enchanted book.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {
	
	/**
	 * The restriction flag is ignored and nothing is returned. Bukkit's checks the level and
	 * returns whether the meta changed.
	 */
	public void addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		
		storedEnchants.put(enchantment, level);
		
	}
	
}
