// Stand-in for Bukkit's Command: the plugin reads nothing of it.
package org.bukkit.command;

public class Command {
	
}
