/*
 * Reacts to anvil preparation when the left slot holds an item and the right slot holds a book
 * that Util.checkBook recognises. An allowed item without a binding lore line gets a copy with the
 * enchantment name added to its lore, priced from the config. An already bound item, or an item
 * not in the allowed list, is offered back unchanged at cost zero. Other slot combinations keep
 * the anvil's normal result.
 */
package ru.valvoVex.bindingenchantment;

import java.util.Arrays;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Anvil implements Listener {
	
	@EventHandler
	public void onPrepareAnvil(PrepareAnvilEvent e) {
		
		AnvilInventory anvil = e.getInventory();
		ItemStack[] anvilContent = anvil.getContents();
		
		if (anvilContent[0] == null) {
			
			return;
			
		}
		if (anvilContent[1] == null) {
			
			return;
			
		}
		
		if (Config.getAllowedItems().contains(anvilContent[0].getType())) {
			
			if (Util.checkBook(anvilContent[1])) {
				
				// The item is already bound, so the result is the same item and the book cannot
				// add a second binding.
				if (Util.hasEnchantment(anvilContent[0])) {
					
					anvil.setRepairCost(0);
					e.setResult(anvilContent[0]);
					
					return;
					
				}
				
				List<String> resultLore;
				
				if (anvilContent[0].hasItemMeta() && anvilContent[0].getItemMeta().hasLore()) {
					
					resultLore = anvilContent[0].getItemMeta().getLore();
					// Both inserts go to index 0, so lore ["A"] becomes [name, " ", "A"].
					resultLore.add(0, " ");
					resultLore.add(0, Util.getEnchantment(anvilContent[1]));
					
				} else {
				
					resultLore = Arrays.asList(Util.getEnchantment(anvilContent[1]));
					
				}
				
				ItemStack resultItem = anvilContent[0].clone();
				ItemMeta resultItemMeta = resultItem.getItemMeta();
				resultItemMeta.setLore(resultLore);
				resultItem.setItemMeta(resultItemMeta);
				// The cost is field 1 of the matching enchantment-level line, or 0 when that value
				// is outside 1..100.
				anvil.setRepairCost(Config.getEnchantmentLevelCost(Util.getEnchantment(anvilContent[1])));
				e.setResult(resultItem);
				
			}
			
		} else {
			
			if (Util.checkBook(anvilContent[1])) {
				
				anvil.setRepairCost(0);
				e.setResult(anvilContent[0]);
				
				return;
				
			}
			
		}
		
	}

}
