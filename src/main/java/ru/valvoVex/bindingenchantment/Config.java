/*
 * Gives static access to config.yml: the fields are read from the plugin's configuration when the
 * class loads and again in reloadConfig. Each enchantment-level line has the form
 * name%cost%chance%durability. The lookup methods turn a displayed name back into a pattern, find
 * its line and return one numeric field, giving 0 when no line matches or the value is out of
 * range. Message getters translate & colour codes to §, and formatList prunes lines that fail the
 * two line patterns.
 */
package ru.valvoVex.bindingenchantment;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public class Config {
	
	static BindingEnchantment plugin = BindingEnchantment.plugin;
	/**
	 * Pattern for enchantment-level lines: a name made of the listed characters, then three
	 * %-separated numbers.
	 */
	private static String RegExLevel = "^[A-Z,a-z,А-Я,а-я,0-9, ,-,_,&]+%[0-9]+%[0-9]+%[0-9]+$";
	/**
	 * Pattern for enchantment-table lines: a name, ADD or REPLACE, an upper-case identifier, then
	 * two numbers joined by +.
	 */
	private static String RegExTable = "^[A-Z,a-z,А-Я,а-я,0-9, ,-,_,&]+%(ADD|REPLACE)%[A-Z,_]+%[0-9]+\\+[0-9]+$";
	private static Boolean checkFormat = plugin.getConfig().getBoolean("checkFormat");
	private static int itemLimit = plugin.getConfig().getInt("item-limit");
	private static List<String> EnchantmentLevel = plugin.getConfig().getStringList("enchantment-level");
	private static List<String> EnchantmentTable = plugin.getConfig().getStringList("enchantment-table");
	private static List<String> allowedItems = plugin.getConfig().getStringList("allowedItems");
	private static String reloadMessage = plugin.getConfig().getString("Messages.reload");
	private static String permMessage = plugin.getConfig().getString("Messages.perm");
	private static String argsMessage = plugin.getConfig().getString("Messages.args");
	private static String savedMessage = plugin.getConfig().getString("Messages.saved");
	private static String lostMessage = plugin.getConfig().getString("Messages.lost");
	
	public static String getReloadMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', reloadMessage);
		
	}
	
	public static String getPermMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', permMessage);
		
	}
	
	public static String getArgsMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', argsMessage);
		
	}
	
	public static String getSavedMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', savedMessage);
		
	}
	
	public static String getLostMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', lostMessage);
		
	}
	
	/**
	 * Values 1..44 pass through; anything else, such as 0 or 50, yields 0, which the death handler
	 * treats as no limit.
	 */
	public static int getItemLimit() {
		
		if (itemLimit > 0 && itemLimit < 45) return itemLimit;
		
		return 0;
		
	}
	
	public static Boolean getCheckFormat() {
		
		if (checkFormat) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	/**
	 * Names with no matching Material are skipped, so an unknown name in allowedItems simply
	 * shrinks the list.
	 */
	public static List<Material> getAllowedItems() {
		
		List<Material> items = new ArrayList<>();
		
		for (int i=0; i<allowedItems.size(); i++) {
			
			if (Material.getMaterial(allowedItems.get(i)) != null) items.add(Material.getMaterial(allowedItems.get(i)));
			
		}
		
		return items;
		
	}
	
	/**
	 * Returns the first %-field of line i with & codes turned into §, the form stored in item
	 * lore; returns null when i is out of range.
	 */
	public static String getEnchantmentName(int i) {
		
		if (i >= 0 && i < EnchantmentLevel.size()) {
			
			String[] EnchantmentList = EnchantmentLevel.get(i).split("%");
			
			return ChatColor.translateAlternateColorCodes('&', EnchantmentList[0]);
			
		} else {
			
			return null;
			
		}
		
	}
	
	/**
	 * Lore names carry § codes while config lines carry &, so § is swapped back before matching.
	 * For example, "§cBound" becomes ^&cBound%[0-9]+%[0-9]+%[0-9]+$, which matches
	 * "&cBound%5%50%10" and yields cost 5. When several lines match, the last one wins.
	 */
	public static int getEnchantmentLevelCost(String name) {
		
		name = name.replace("§", "&");
		name = '^' + name + "%[0-9]+%[0-9]+%[0-9]+$";
		
		int i = -1;
		
		for (int j=0; j<EnchantmentLevel.size(); j++) {
			
			if (EnchantmentLevel.get(j).matches(name)) i = j;
			
		}
		
		if (i >= 0 && i < EnchantmentLevel.size()) {
			
			String[] EnchantmentList = EnchantmentLevel.get(i).split("%");
			
			if (Integer.parseInt(EnchantmentList[1]) > 0 && Integer.parseInt(EnchantmentList[1]) <= 100) {
				
				return Integer.parseInt(EnchantmentList[1]);
				
			} else return 0;
			
		} else return 0;
		
	}
	
	/**
	 * Same lookup as getEnchantmentLevelCost, but returns field 2, the death save chance, when it
	 * lies in 1..100, and 0 otherwise.
	 */
	public static int getEnchantmentChance(String name) {
		
		name = name.replace("§", "&");
		name = '^' + name + "%[0-9]+%[0-9]+%[0-9]+$";
		
		int i = -1;
		
		for (int j=0; j<EnchantmentLevel.size(); j++) {
			
			if (EnchantmentLevel.get(j).matches(name)) i = j;
			
		}
		
		if (i >= 0 && i < EnchantmentLevel.size()) {
			
			String[] EnchantmentList = EnchantmentLevel.get(i).split("%");
			
			if (Integer.parseInt(EnchantmentList[2]) > 0 && Integer.parseInt(EnchantmentList[2]) <= 100) {
				
				return Integer.parseInt(EnchantmentList[2]);
				
			} else return 0;
			
		} else return 0;
		
	}
	
	/**
	 * Same lookup, but returns field 3, the durability damage added to a saved item, when it is
	 * positive, and 0 otherwise.
	 */
	public static int getEnchantmentDurabilityCost(String name) {
		
		name = name.replace("§", "&");
		name = '^' + name + "%[0-9]+%[0-9]+%[0-9]+$";
		
		int i = -1;
		
		for (int j=0; j<EnchantmentLevel.size(); j++) {
			
			if (EnchantmentLevel.get(j).matches(name)) i = j;
			
		}
		
		if (i >= 0 && i < EnchantmentLevel.size()) {
			
			String[] EnchantmentList = EnchantmentLevel.get(i).split("%");
			
			if (Integer.parseInt(EnchantmentList[3]) > 0) {
				
				return Integer.parseInt(EnchantmentList[3]);
				
			} else return 0;
			
		} else return 0;
		
	}
	
	/**
	 * Re-reads every setting from the plugin's current configuration; callers reload that
	 * configuration first and run formatList afterwards.
	 */
	public static void reloadConfig() {
		
		itemLimit = plugin.getConfig().getInt("item-limit");
		checkFormat = plugin.getConfig().getBoolean("checkFormat");
		EnchantmentLevel = plugin.getConfig().getStringList("enchantment-level");
		EnchantmentTable = plugin.getConfig().getStringList("enchantment-table");
		allowedItems = plugin.getConfig().getStringList("allowedItems");
		reloadMessage = plugin.getConfig().getString("Messages.reload");
		permMessage = plugin.getConfig().getString("Messages.perm");
		argsMessage = plugin.getConfig().getString("Messages.args");
		savedMessage = plugin.getConfig().getString("Messages.saved");
		lostMessage = plugin.getConfig().getString("Messages.lost");
		
	}
	
	public static void formatList() {
		
		// Walk backwards so removing a line does not skip the one after it
		for (int i=EnchantmentLevel.size()-1; i>=0; i--) {
			
			if (!EnchantmentLevel.get(i).matches(RegExLevel)) {
				
				EnchantmentLevel.remove(i);
				// The printed index is 1-based, and because the backwards walk leaves lower
				// indices unchanged it is also the line's position in the original list.
				System.out.println("[BindingEnchantment] Invalid line in enchantment-level list! [" + (i+1) + "]");
				
			}
			
		}
		
		for (int i=EnchantmentTable.size()-1; i>=0; i--) {
			
			if (!EnchantmentTable.get(i).matches(RegExTable)) {
				
				EnchantmentTable.remove(i);
				System.out.println("[BindingEnchantment] Invalid line in enchantment-table list! [" + (i+1) + "]");
				
			}
			
		}
		
	}
	
	public static int getSize() {
		
		return EnchantmentLevel.size();
		
	}

}
