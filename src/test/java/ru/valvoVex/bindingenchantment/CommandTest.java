// Tests of /bindingenchantment (alias /be): the book, its refusals, and reload.
package ru.valvoVex.bindingenchantment;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommandTest extends ServerTest {
	
	/**
	 * The usage line that the stub server sends after onCommand returns false, as it reads under
	 * the label be.
	 */
	static final String USAGE = "/be book <number> | /be reload\n";
	static String written;
	
	@BeforeClass
	public static void enable() throws Exception {
		
		start(null);
		// Read before any test runs, since reload writes over config.yml.
		written = new String(Files.readAllBytes(configFile.toPath()), "UTF-8");
		
	}
	
	@Test
	public void writesTheDefaultConfigWhenNoneExists() throws Exception {
		
		// The plugin is expected to write its bundled config.yml unchanged when the folder holds
		// none.
		assertEquals(defaultConfig(), written);
		
	}
	
	@Test
	public void givesTheBookUnderTheCommandAndItsAlias() throws Exception {
		
		run("alex perm bindingenchantment.admin", "alex perm bindingenchantment.book", "alex /be book 1", "alex /bindingenchantment book 2");
		
		assertEquals(Material.ENCHANTED_BOOK, item("alex", 0).getType());
		assertEquals(Arrays.asList("§6Binding"), item("alex", 0).getItemMeta().getLore());
		assertEquals(Arrays.asList("§bLight binding"), item("alex", 1).getItemMeta().getLore());
		
	}
	
	@Test
	public void dropsTheBookWhenTheInventoryIsFull() throws Exception {
		
		// 36 stones fill all 36 slots of the stub player's inventory, so the book cannot be added.
		for (int i=0; i<36; i++) run("full give STONE");
		
		giveBook("full", 1);
		
		// giveBook discards its output, but printed still holds it until the next run resets it.
		assertThat(printed.toString("UTF-8"), containsString("[world] dropped ENCHANTED_BOOK lore [§6Binding]"));
		
	}
	
	@Test
	public void refusesWithoutBothPermissions() throws Exception {
		
		String perm = "§cYou have no permission.\n";
		
		// Each player holds only one of the two permissions; each refusal is followed by the usage
		// line.
		assertEquals("[ann] " + perm + "[ann] " + USAGE, run("ann perm bindingenchantment.admin", "ann /be book 1"));
		assertEquals("[ben] " + perm + "[ben] " + USAGE, run("ben perm bindingenchantment.book", "ben /be book 1"));
		assertNull(item("ann", 0));
		assertNull(item("ben", 0));
		
	}
	
	@Test
	public void refusesBadArgumentsAndTheConsole() throws Exception {
		
		run("steve perm bindingenchantment.admin", "steve perm bindingenchantment.book");
		String args = "[steve] §cUsage: /be book <number> | /be reload\n";
		
		assertEquals(args + "[steve] " + USAGE, run("steve /be book x"));
		// Number 3 gives only the usage line, without the red usage message.
		assertEquals("[steve] " + USAGE, run("steve /be book 3"));
		assertEquals(args + "[steve] " + USAGE, run("steve /be give 1"));
		// The console is refused with the usage line alone.
		assertEquals("[console] " + USAGE, run("/be book 1"));
		assertNull(item("steve", 0));
		
	}
	
	@Test
	public void reloadsTheChangedConfigForAnAdminOnly() throws Exception {
		
		// The reply carries the changed text, which shows the rewritten file was read.
		assertThat(reload("Config reloaded.", "Done."), containsString("[admin] §aDone."));
		assertEquals("[joe] §cYou have no permission.\n[joe] " + USAGE, run("joe /be reload"));
		
	}
	
}
