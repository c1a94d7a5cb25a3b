// Test helper: a test class starts one stand-in server, since Config keeps the first enabled
// plugin in a static field, and plays console actions on it, reading what they print.
package ru.valvoVex.bindingenchantment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;

public abstract class ServerTest {
	
	/**
	 * This holds everything printed since the last reset, because start sends System.out into it.
	 */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	static Server server;
	static File configFile;
	
	/**
	 * Starts the server in a new folder; a config not null is written there first.
	 */
	static void start(String config) throws Exception {
		
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		File root = Files.createTempDirectory("server").toFile();
		// Server puts the plugin in plugins/ plus the name from plugin.yml, so this path follows
		// that name.
		configFile = new File(root, "plugins/BindingEnchantment/config.yml");
		
		if (config != null) {
			
			// The temporary folder is new, so the plugin folder must be made before the config is
			// written.
			configFile.getParentFile().mkdirs();
			Files.write(configFile.toPath(), config.getBytes("UTF-8"));
			
		}
		
		server = new Server(root);
		
	}
	
	static String run(String... actions) throws Exception {
		
		printed.reset();
		
		for (String action : actions) server.run(action);
		
		return printed.toString("UTF-8");
		
	}
	
	static String defaultConfig() {
		
		// "\\A" makes the whole resource one token. An empty resource throws
		// NoSuchElementException.
		return new Scanner(ServerTest.class.getResourceAsStream("/config.yml"), "UTF-8").useDelimiter("\\A").next();
		
	}
	
	/**
	 * Writes the default config.yml with each pair of strings replaced, and reloads it as an admin.
	 */
	static String reload(String... replacements) throws Exception {
		
		String config = defaultConfig();
		
		// The arguments are pairs of old and new text, applied in order, each replacing every
		// match. An odd count throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<replacements.length; i+=2) config = config.replace(replacements[i], replacements[i+1]);
		
		Files.write(configFile.toPath(), config.getBytes("UTF-8"));
		
		return run("admin perm bindingenchantment.admin", "admin /be reload");
		
	}
	
	static void giveBook(String player, int number) throws Exception {
		
		run(player + " perm bindingenchantment.admin", player + " perm bindingenchantment.book", player + " /be book " + number);
		
	}
	
	static ItemStack item(String player, int slot) {
		
		// getPlayer creates an unknown player, so null here means an empty slot, never a missing
		// player.
		return server.getPlayer(player).getInventory().getItem(slot);
		
	}
	
}
