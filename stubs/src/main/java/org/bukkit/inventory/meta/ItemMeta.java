// Stand-in for Bukkit's ItemMeta: lore, flags and the enchantments a book stores.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
	
	private List<String> lore;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	protected Map<Enchantment, Integer> storedEnchants = new EnumMap<>(Enchantment.class);
	
	public boolean hasLore() {
		
		return lore != null && !lore.isEmpty();
		
	}
	
	public List<String> getLore() {
		
		return lore == null ? null : new ArrayList<>(lore);
		
	}
	
	public void setLore(List<String> lore) {
		
		this.lore = lore == null ? null : new ArrayList<>(lore);
		
	}
	
	public void addItemFlags(ItemFlag... itemFlags) {
		
		flags.addAll(Arrays.asList(itemFlags));
		
	}
	
	@Override
	public ItemMeta clone() {
		
		try {
			
			ItemMeta meta = (ItemMeta) super.clone();
			meta.setLore(lore);
			meta.flags = EnumSet.copyOf(flags);
			meta.storedEnchants = new EnumMap<>(storedEnchants);
			
			return meta;
			
		} catch (CloneNotSupportedException e) {
			
			throw new AssertionError(e);
			
		}
		
	}
	
	@Override
	public boolean equals(Object o) {
		
		if (!(o instanceof ItemMeta)) return false;
		
		ItemMeta meta = (ItemMeta) o;
		
		return Objects.equals(lore, meta.lore) && flags.equals(meta.flags) && storedEnchants.equals(meta.storedEnchants);
		
	}
	
	@Override
	public int hashCode() {
		
		return Objects.hash(lore, flags, storedEnchants);
		
	}
	
	/**
	 * The form printed here differs from Bukkit's meta toString.
	 */
	@Override
	public String toString() {
		
		return "lore " + lore + (storedEnchants.isEmpty() ? "" : " stores " + storedEnchants);
		
	}
	
}
