// Stand-in for Bukkit's JavaPlugin: the server gives it its data folder; its config.yml is loaded
// from there, and the default one from the plugin's own resources.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	
	public final void init(Server server, File dataFolder) {
		
		this.server = server;
		this.dataFolder = dataFolder;
		
	}
	
	public void onEnable() {
		
	}
	
	public void onDisable() {
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		return false;
		
	}
	
	public Server getServer() {
		
		return server;
		
	}
	
	public File getDataFolder() {
		
		return dataFolder;
		
	}
	
	public void saveDefaultConfig() {
		
		File file = new File(dataFolder, "config.yml");
		
		if (file.exists()) return;
		
		dataFolder.mkdirs();
		
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			
			Files.copy(in, file.toPath());
			
		} catch (IOException e) {
			
			throw new UncheckedIOException(e);
			
		}
		
	}
	
	public FileConfiguration getConfig() {
		
		if (config == null) reloadConfig();
		
		return config;
		
	}
	
	public void reloadConfig() {
		
		// Unlike Bukkit, whose reloadConfig also sets the plugin's embedded config.yml as
		// defaults, this stub reads only the file in the data folder.
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
		
	}
	
}
