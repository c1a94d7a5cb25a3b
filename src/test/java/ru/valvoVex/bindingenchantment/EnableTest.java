// Tests of enabling and disabling: a present config.yml is kept and its invalid lines dropped.
package ru.valvoVex.bindingenchantment;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnableTest extends ServerTest {
	
	/**
	 * The first and third entries of enchantment-level and the first of enchantment-table are
	 * invalid; the warnings print these positions counted from 1.
	 */
	static final String CONFIG = "checkFormat: true\nenchantment-level:\n- 'Bad line'\n- '&6Kept%5%100%0'\n- 'Bad%x%1%1'\n"
			+ "enchantment-table:\n- 'Bad%ADD%STONE'\n- '&6Kept%REPLACE%STONE%1+2'\nMessages:\n  perm: none\n";
	static String enabled;
	
	@BeforeClass
	public static void enable() throws Exception {
		
		start(CONFIG);
		// Captured before any test resets printed, so it holds the warnings printed while
		// enabling.
		enabled = printed.toString("UTF-8");
		
	}
	
	@Test
	public void keepsThePresentConfigAndDropsItsInvalidLines() throws Exception {
		
		assertEquals(CONFIG, new String(Files.readAllBytes(configFile.toPath()), "UTF-8"));
		assertThat(enabled, containsString("Invalid line in enchantment-level list! [3]"));
		assertThat(enabled, containsString("Invalid line in enchantment-level list! [1]"));
		assertThat(enabled, containsString("Invalid line in enchantment-table list! [1]"));
		assertThat(enabled, not(containsString("enchantment-table list! [2]")));
		
		giveBook("op", 1);
		// Number 1 gives the kept line; number 2 gives no item.
		giveBook("op", 2);
		
		assertEquals(Arrays.asList("§6Kept"), item("op", 0).getItemMeta().getLore());
		assertNull(item("op", 1));
		
	}
	
	@Test
	public void aMessageSetToNoneIsNotSent() throws Exception {
		
		// nobody holds neither permission; the perm message set to none leaves only the usage
		// line.
		assertEquals("[nobody] /be book <number> | /be reload\n", run("nobody /be book 1"));
		
	}
	
	@Test
	public void disables() throws Exception {
		
		printed.reset();
		// The stub server's shutdown only calls onDisable, so its message is all that is printed.
		server.shutdown();
		
		assertEquals("[BindingEnchantment] has been disabled!\n", printed.toString("UTF-8"));
		
	}
	
}
