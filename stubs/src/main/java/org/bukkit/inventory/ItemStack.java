// Stand-in for Bukkit's ItemStack: its meta is handed out and taken in as copies.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	
	private final Material type;
	private short durability;
	private ItemMeta meta;
	
	public ItemStack(Material type) {
		
		this.type = type;
		
	}
	
	public Material getType() {
		
		return type;
		
	}
	
	public short getDurability() {
		
		return durability;
		
	}
	
	public void setDurability(short durability) {
		
		this.durability = durability;
		
	}
	
	public boolean hasItemMeta() {
		
		return meta != null;
		
	}
	
	public ItemMeta getItemMeta() {
		
		if (meta != null) return meta.clone();
		
		return type == Material.ENCHANTED_BOOK ? new EnchantmentStorageMeta() : new ItemMeta();
		
	}
	
	public void setItemMeta(ItemMeta meta) {
		
		this.meta = meta == null ? null : meta.clone();
		
	}
	
	@Override
	public ItemStack clone() {
		
		ItemStack item = new ItemStack(type);
		item.durability = durability;
		item.setItemMeta(meta);
		
		return item;
		
	}
	
	/**
	 * With no amount here, equals compares type, durability and meta; Bukkit's ItemStack also
	 * compares the amount.
	 */
	@Override
	public boolean equals(Object o) {
		
		if (!(o instanceof ItemStack)) return false;
		
		ItemStack item = (ItemStack) o;
		
		return type == item.type && durability == item.durability && Objects.equals(meta, item.meta);
		
	}
	
	@Override
	public int hashCode() {
		
		return Objects.hash(type, durability, meta);
		
	}
	
	@Override
	public String toString() {
		
		return type + (durability > 0 ? " damage " + durability : "") + (meta == null ? "" : " " + meta);
		
	}
	
}
