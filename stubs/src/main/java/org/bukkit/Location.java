// Stand-in for Bukkit's Location: the plugin only hands it on to World.dropItemNaturally.
package org.bukkit;

public class Location {
	
}
