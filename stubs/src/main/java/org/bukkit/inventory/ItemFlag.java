// Stand-in for Bukkit's ItemFlag: the one the plugin names.
package org.bukkit.inventory;

public enum ItemFlag {
	
	HIDE_POTION_EFFECTS
	
}
