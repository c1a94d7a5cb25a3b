// Stand-in for Bukkit's Server and for the Minecraft server that runs the plugin: it loads the
// plugin named in plugin.yml, enables it, and plays a console's actions, one a line from standard
// input (see README.md); messages to players and items dropped in the world are printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = message -> System.out.println("[console] " + message);
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;
	
	@SuppressWarnings("unchecked")
	public Server(File root) throws ReflectiveOperationException {
		
		Bukkit.setServer(this);
		
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(root, "plugins/" + description.get("name")));
		plugin.onEnable();
		
	}
	
	public PluginManager getPluginManager() {
		
		return pluginManager;
		
	}
	
	public World getWorld(String name) {
		
		return world.getName().equals(name) ? world : null;
		
	}
	
	/**
	 * Creates a player for any unknown name, unlike Bukkit's getPlayer, which gives null when no
	 * online player matches.
	 */
	public Player getPlayer(String name) {
		
		return players.computeIfAbsent(name, n -> new Player(n, world));
		
	}
	
	public void shutdown() {
		
		plugin.onDisable();
		
	}
	
	/**
	 * One console action: "/command args" from the console, or "player action args".
	 */
	public void run(String line) {
		
		String[] words = line.trim().split(" ");
		
		if (words[0].startsWith("/")) {
			
			dispatchCommand(console, words);
			
			return;
			
		}
		
		Player player = getPlayer(words[0]);
		Inventory inventory = player.getInventory();
		String action = words.length > 1 ? words[1] : "";
		
		if (action.startsWith("/")) {
			
			dispatchCommand(player, Arrays.copyOfRange(words, 1, words.length));
			
		} else if (action.equals("perm")) {
			
			player.addPermission(words[2]);
			
		} else if (action.equals("creative") || action.equals("survival")) {
			
			player.setGameMode(GameMode.valueOf(action.toUpperCase()));
			
		} else if (action.equals("give")) {
			
			ItemStack item = new ItemStack(Material.valueOf(words[2]));
			
			if (words.length > 3) item.setDurability(Short.parseShort(words[3]));
			if (words.length > 4) {
				
				ItemMeta meta = item.getItemMeta();
				String lore = String.join(" ", Arrays.copyOfRange(words, 4, words.length));
				meta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', lore)));
				item.setItemMeta(meta);
				
			}
			
			inventory.addItem(item);
			
		} else if (action.equals("anvil")) {
			
			int first = Integer.parseInt(words[2]);
			int second = Integer.parseInt(words[3]);
			// The repair cost starts at 0 and the result at null; in the game both already hold
			// the vanilla outcome when PrepareAnvilEvent is called.
			AnvilInventory anvil = new AnvilInventory();
			anvil.setItem(0, inventory.getItem(first));
			anvil.setItem(1, inventory.getItem(second));
			PrepareAnvilEvent event = new PrepareAnvilEvent(anvil);
			pluginManager.callEvent(event);
			System.out.println("[anvil] " + event.getResult() + " cost " + anvil.getRepairCost());
			
			// The game lets a player take the result only when it costs levels.
			if (event.getResult() != null && anvil.getRepairCost() > 0) {
				
				inventory.setItem(first, event.getResult());
				inventory.setItem(second, null);
				
			}
			
		} else if (action.equals("die")) {
			
			List<ItemStack> drops = new ArrayList<>();
			
			for (ItemStack item : inventory.getContents()) {
				
				if (item != null) drops.add(item.clone());
				
			}
			
			pluginManager.callEvent(new PlayerDeathEvent(player, drops));
			inventory.clear();
			
			for (ItemStack item : drops) {
				
				world.dropItemNaturally(player.getLocation(), item);
				
			}
			
		} else if (action.equals("respawn")) {
			
			pluginManager.callEvent(new PlayerRespawnEvent(player));
			
		} else if (action.equals("inv")) {
			
			ItemStack[] contents = inventory.getContents();
			
			for (int i=0; i<contents.length; i++) {
				
				if (contents[i] != null) System.out.println("[" + player.getName() + "] " + i + ": " + contents[i]);
				
			}
			
		} else {
			
			System.out.println("Unknown action: " + line);
			
		}
		
	}
	
	private void dispatchCommand(CommandSender sender, String[] words) {
		
		String label = words[0].substring(1).toLowerCase();
		
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			
			Object aliases = command.getValue().get("aliases");
			
			if (command.getKey().equals(label) || (aliases instanceof List && ((List<?>) aliases).contains(label))) {
				
				if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length))) {
					
					sender.sendMessage(String.valueOf(command.getValue().get("usage")).replace("<command>", label));
					
				}
				
				return;
				
			}
			
		}
		
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		
	}
	
	public static void main(String[] args) throws Exception {
		
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		
		for (String line; (line = in.readLine()) != null; ) {
			
			try {
				
				if (!line.trim().isEmpty()) server.run(line);
				
			} catch (RuntimeException e) {
				
				e.printStackTrace();
				
			}
			
		}
		
		server.shutdown();
		
	}
	
}
