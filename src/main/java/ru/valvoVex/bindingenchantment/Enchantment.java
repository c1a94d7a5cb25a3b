/*
 * Keeps bound items across death. On death, each dropped item of an allowed type with a binding
 * lore line rolls the configured chance. Items that win leave the drops and go into a 45-slot
 * holding inventory stored under the player's name, possibly losing durability or being destroyed.
 * On respawn the held items are returned, overflow is dropped at the player's location, and a
 * saved or lost message is sent; msgCheck records which names owned a bound item, linking the two
 * events.
 */
package ru.valvoVex.bindingenchantment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Enchantment implements Listener {
	
	/**
	 * Maps a player name to held items; an entry is added on death only when something was saved
	 * and is cleared on each respawn.
	 */
	private static HashMap<String, Inventory> itemsStore = new HashMap<>();
	private static List<String> msgCheck = new ArrayList<>();
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		
		if (e.getEntity().getGameMode().equals(GameMode.CREATIVE)) return;
		if (Config.getAllowedItems().isEmpty()) return;
		
		Inventory savedItems = Bukkit.createInventory(null, 45, "#Saved");
		int savedItemsCount = 0;
		
		for (Iterator<ItemStack> i = e.getDrops().iterator(); i.hasNext(); ) {
			
			ItemStack item = i.next();
			
			if (Config.getAllowedItems().contains(item.getType())) {
				
				if (Util.hasEnchantment(item)) {
					
					// The name is recorded even if the roll later fails, so the respawn handler
					// can report the loss.
					if (!msgCheck.contains(e.getEntity().getName())) msgCheck.add(e.getEntity().getName());
					String enchantmentName = Util.getEnchantment(item);
					int enchantmentChance = Config.getEnchantmentChance(enchantmentName);
					int enchantmentDurabilityCost = Config.getEnchantmentDurabilityCost(enchantmentName);

					if (enchantmentChance > 0 && Util.checkChance(enchantmentChance)) {
					
						// Items past the limit stay in the drops; a limit of 0, or either of the
						// two permissions, removes the cap.
						if (Config.getItemLimit() <= 0 || savedItemsCount < Config.getItemLimit() || e.getEntity().hasPermission("bindingenchantment.admin") || e.getEntity().hasPermission("bindingenchantment.ignore.limit")) {
			
							if (enchantmentDurabilityCost > 0) {
								
								Material itemMaterial = item.getType();
								
								// Example: max 250, damage 200 and cost 30 leave 50 > 30, so
								// damage becomes 230 and the item is saved. With cost 60 the item
								// is removed from both the inventory and the drops, so it is lost.
								if ((itemMaterial.getMaxDurability() - item.getDurability()) > enchantmentDurabilityCost) {
									
									item.setDurability((short) (item.getDurability() + enchantmentDurabilityCost));
									savedItems.addItem(item);
									savedItemsCount++;
									i.remove();
									
								} else {
									
									e.getEntity().getInventory().remove(item);
									i.remove();
									
								}
								
							} else {
								
								savedItems.addItem(item);
								savedItemsCount++;
								i.remove();
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
		if (savedItemsCount > 0) {
			
			itemsStore.put(e.getEntity().getName(), savedItems);
			
		}
		
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		
		if (e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) return;
		if (Config.getAllowedItems().isEmpty()) return;
		
		if (itemsStore.containsKey(e.getPlayer().getName())) {
			
			Inventory savedItems = itemsStore.get(e.getPlayer().getName());
			
			for (ItemStack item : savedItems.getContents()) {
				
				if (item != null) {
					
					if (e.getPlayer().getInventory().firstEmpty() == -1) {
						
						String worldName = e.getPlayer().getWorld().getName();
						Location playerLoc = e.getPlayer().getLocation();
						
						Bukkit.getWorld(worldName).dropItemNaturally(playerLoc, item);
						
					} else {
						
						e.getPlayer().getInventory().addItem(item);
						
					}
					
				}
				
			}
			
		} else if (msgCheck.contains(e.getPlayer().getName())) {
			
			// No items were held, but the player owned a bound item, so the lost message is sent
			// and the name is cleared, which also stops the saved message below.
			msgCheck.remove(e.getPlayer().getName());
			Util.sendMessage(e.getPlayer(), "lost");
			
		}
		
		itemsStore.remove(e.getPlayer().getName());
		
		// The name is still listed here only when held items were returned above.
		if (msgCheck.contains(e.getPlayer().getName())) {
			
			msgCheck.remove(e.getPlayer().getName());
			Util.sendMessage(e.getPlayer(), "saved");
			
		}
		
	}
	
}
