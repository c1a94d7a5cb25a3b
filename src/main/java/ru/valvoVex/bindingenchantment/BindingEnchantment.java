/*
 * Plugin entry point: on enable it stores itself in the static plugin field, writes the default
 * config.yml if it is absent, prunes malformed config lines and registers the three listeners. The
 * bindingenchantment or be command works for players only. It hands out a binding book by its
 * 1-based position in enchantment-level, or reloads the configuration.
 */
package ru.valvoVex.bindingenchantment;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class BindingEnchantment extends JavaPlugin {
	
	/**
	 * Config reads this field in its static initialisers, so it must be set before any Config
	 * member is first touched.
	 */
	static BindingEnchantment plugin;
	
	@Override
	public void onEnable() {
		
		plugin = this;
		
		File configFile = new File(getDataFolder() + "/config.yml");
		if (!configFile.exists()) saveDefaultConfig();
		
		// Drops enchantment-level and enchantment-table lines that do not match Config's patterns,
		// so later index lookups see only lines in the expected shape.
		Config.formatList();
		
		getServer().getPluginManager().registerEvents(new Enchantment(), this);
		getServer().getPluginManager().registerEvents(new EnchantmentTable(), this);
		getServer().getPluginManager().registerEvents(new Anvil(), this);
		
		System.out.println("[BindingEnchantment] has been enabled!");
		
	}
	
	@Override
	public void onDisable() {
		
		System.out.println("[BindingEnchantment] has been disabled!");
		
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String lbl, String[] args) {
		
		if (lbl.equalsIgnoreCase("bindingenchantment") || lbl.equalsIgnoreCase("be")) {
			
			if (!(cs instanceof Player)) return false;
			
			Player cmdSender = (Player) cs;
			
			if (args.length == 2) {
				
				if (args[0].equalsIgnoreCase("book")) {
					
					if (cmdSender.hasPermission("bindingenchantment.admin") && cmdSender.hasPermission("bindingenchantment.book")) {
						
						if (args[1].matches("^[0-9]+$")) {
							
							// Argument "1" gives index 0, the first enchantment-level line; "0"
							// gives -1, which fails the range check below and returns false
							// without a message.
							int bookIndex = Integer.parseInt(args[1])-1;
							
							if (bookIndex >= 0 && bookIndex < Config.getSize()) {
								
								ItemStack book = Util.formatBook(bookIndex);
								
								// With no free slot, the book is dropped at the player's feet
								// instead of being added.
								if (cmdSender.getInventory().firstEmpty() == -1) {
									
									String worldName = cmdSender.getWorld().getName();
									Location playerLoc = cmdSender.getLocation();
									Bukkit.getWorld(worldName).dropItemNaturally(playerLoc, book);
									
									return true;
									
								}
								
								cmdSender.getInventory().addItem(book);
								cmdSender.updateInventory();
								
								return true;
								
							}
							
							return false;
							
						} else {
							
							Util.sendMessage(cmdSender, "args");
							
							return false;
							
						}
						
					} else {
						
						Util.sendMessage(cmdSender, "perm");
						
						return false;
						
					}
					
				}
				
			} else if (args.length == 1) {
				
				if (args[0].equalsIgnoreCase("reload")) {
					
					if (cmdSender.hasPermission("bindingenchantment.admin")) {
						
						// Bukkit's copy is reloaded first so Config.reloadConfig reads fresh
						// values, and formatList then prunes the new lists.
						plugin.reloadConfig();
						Config.reloadConfig();
						Config.formatList();
						Util.sendMessage(cmdSender, "reload");
						
						return true;
						
					} else {
						
						Util.sendMessage(cmdSender, "perm");
						
						return false;
						
					}
					
				}
				
			}
			
			// Reached for any unrecognised argument count or subcommand.
			Util.sendMessage(cmdSender, "args");
			
		}
		
		return false;
		
	}
	
}
