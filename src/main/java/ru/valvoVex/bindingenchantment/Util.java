/*
 * Helpers shared by the listeners: sending configurable messages, building and recognising binding
 * books, rolling chances, and finding which configured enchantment name appears in an item's lore.
 * hasEnchantment and getEnchantment compare every lore line against every enchantment-level name,
 * either exactly or with colour codes stripped, depending on checkFormat.
 */
package ru.valvoVex.bindingenchantment;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Util {
	
	/**
	 * A configured text of exactly "none" suppresses that message, and an unknown type sends
	 * nothing.
	 */
	public static void sendMessage(Player player, String messageType) {
		
		switch(messageType) {
		case "perm": 
			if (!Config.getPermMessage().equals("none")) player.sendMessage(Config.getPermMessage());
			break;
		case "reload":
			if (!Config.getReloadMessage().equals("none")) player.sendMessage(Config.getReloadMessage());
			break;
		case "args":
			if (!Config.getArgsMessage().equals("none")) player.sendMessage(Config.getArgsMessage());
			break;
		case "saved":
			if (!Config.getSavedMessage().equals("none")) player.sendMessage(Config.getSavedMessage());
			break;
		case "lost":
			if (!Config.getLostMessage().equals("none")) player.sendMessage(Config.getLostMessage());
			break;
		}
		
	}
	
	/**
	 * Builds an enchanted book that stores curse of vanishing level 1, with lore holding only the
	 * name from line i; returns null when i is out of range.
	 */
	public static ItemStack formatBook(int i) {
		
		if (i>=0 && i<Config.getSize()) {

			ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
			
			EnchantmentStorageMeta enchantmentMeta = (EnchantmentStorageMeta) book.getItemMeta();
			enchantmentMeta.addStoredEnchant(org.bukkit.enchantments.Enchantment.VANISHING_CURSE, 1, true);
			book.setItemMeta(enchantmentMeta);
			
			ItemMeta bookItemMeta = book.getItemMeta();
			bookItemMeta.setLore(Arrays.asList(Config.getEnchantmentName(i)));
			bookItemMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
			book.setItemMeta(bookItemMeta);
			
			return book;
			
		} else return null;
	
	}
	
	/**
	 * True only for an enchanted book whose lore contains a configured enchantment name.
	 */
	public static boolean checkBook(ItemStack book) {
		
		if (!book.hasItemMeta() || !book.getItemMeta().hasLore()) {
			
			return false;
			
		}
		
		if (!book.getType().equals(Material.ENCHANTED_BOOK)) return false;
		if (hasEnchantment(book)) return true;
		
		return false;
		
	}
	
	public static boolean checkChance(int chance) {
		
		if (chance == 0) return false;
		
		// Draws 0..99, so chance 100 always succeeds and chance 50 succeeds on 50 of 100 values.
		if ((int) (Math.random() * 100) < chance) return true;
		
		return false;
		
	}
	
	public static boolean hasEnchantment(ItemStack item) {
		
		if (!item.hasItemMeta() || !item.getItemMeta().hasLore()) {
			
			return false;
			
		} else {
			
			List<String> itemLore = item.getItemMeta().getLore();
			
			for (int i=0; i<itemLore.size(); i++) {
					
				for (int j=0; j<Config.getSize(); j++) {
					
					if(Config.getCheckFormat()) {
						
						if (itemLore.get(i).equals(Config.getEnchantmentName(j))) {
							
							return true;
							
						}
						
					} else {
						
						// Loose mode removes § followed by a digit, lower-case letter or comma, so
						// "§cBound" and "§aBound" both reduce to "Bound" and match.
						if (itemLore.get(i).replaceAll("§[0-9,a-z]", "").equals(Config.getEnchantmentName(j).replaceAll("§[0-9,a-z]", ""))) {
							
							return true;
							
						}
						
					}
					
				}
				
			}
			
			return false;
			
		}
		
	}
	
	/**
	 * Returns the first matching name: the lore line itself in exact mode, or the configured name
	 * in loose mode, so Config's lookups receive the config's own colour codes. Returns null when
	 * there is no match or no lore.
	 */
	public static String getEnchantment(ItemStack item) {
		
		if (!item.hasItemMeta() || !item.getItemMeta().hasLore()) {
			
			return null;
			
		} else {
			
			List<String> itemLore = item.getItemMeta().getLore();
			
			for (int i=0; i<itemLore.size(); i++) {
					
				for (int j=0; j<Config.getSize(); j++) {
					
					if(Config.getCheckFormat()) {
						
						if (itemLore.get(i).equals(Config.getEnchantmentName(j))) {
							
							return itemLore.get(i);
							
						}
						
					} else {
						
						if (itemLore.get(i).replaceAll("§[0-9,a-z]", "").equals(Config.getEnchantmentName(j).replaceAll("§[0-9,a-z]", ""))) {
							
							return Config.getEnchantmentName(j);
							
						}
						
					}
					
				}
				
			}
			
			return null;
			
		}
		
	}

}
