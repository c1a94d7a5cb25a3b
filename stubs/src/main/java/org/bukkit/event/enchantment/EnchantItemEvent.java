// Stand-in for Bukkit's EnchantItemEvent: the plugin names only the type.
package org.bukkit.event.enchantment;

public class EnchantItemEvent {
	
}
