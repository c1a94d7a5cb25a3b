// Stand-in for Bukkit's Enchantment: the one the plugin names.
package org.bukkit.enchantments;

public enum Enchantment {
	
	VANISHING_CURSE
	
}
