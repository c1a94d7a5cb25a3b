/*
 * Listener registered at startup; its enchant-item method has an empty body.
 */
package ru.valvoVex.bindingenchantment;

import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;

public class EnchantmentTable implements Listener {

	public void onEnchantItem(EnchantItemEvent e) {
		
	}
	
}
