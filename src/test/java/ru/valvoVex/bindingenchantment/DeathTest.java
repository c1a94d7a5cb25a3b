// Tests of death and respawn: bound items kept, lost or destroyed, and the message given.
package ru.valvoVex.bindingenchantment;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import org.junit.BeforeClass;
import org.junit.Test;

public class DeathTest extends ServerTest {
	
	static final String SAVED = "§aYour bound items were saved.\n";
	static final String LOST = "§cYour bound items were lost.\n";
	/**
	 * The default Binding line with its third field turned from 100 to 0; at 100 a bound item is
	 * kept, at 0 it is lost.
	 */
	static final String CHANCE_0 = "&6Binding%5%0%10";
	
	@BeforeClass
	public static void enable() throws Exception {
		
		start(null);
		
	}
	
	@Test
	public void keepsABoundItemAndGivesItBackAtRespawn() throws Exception {
		
		reload();
		run("a give DIAMOND_SWORD 100 &6Binding", "a give STONE");
		
		// Only the stone is dropped: the bound sword was taken out of the drops.
		assertEquals("[world] dropped STONE\n", run("a die"));
		assertEquals("[a] " + SAVED, run("a respawn"));
		// A kept item comes back in slot 0 with 10 more damage: 100 becomes 110.
		assertEquals("DIAMOND_SWORD damage 110 lore [§6Binding]", item("a", 0).toString());
		
	}
	
	@Test
	public void losesItAtChanceZeroAndDestroysTooWornItems() throws Exception {
		
		reload("&6Binding%5%100%10", CHANCE_0);
		run("b give DIAMOND_SWORD 0 &6Binding");
		
		assertEquals("[world] dropped DIAMOND_SWORD lore [§6Binding]\n", run("b die"));
		assertEquals("[b] " + LOST, run("b respawn"));
		
		reload();
		// Damage 240 plus 10 would reach the iron sword's maximum of 250, so it is neither dropped
		// nor given back.
		run("c give IRON_SWORD 240 &6Binding");
		
		assertEquals("", run("c die"));
		assertEquals("[c] " + LOST, run("c respawn"));
		assertNull(item("c", 0));
		
	}
	
	@Test
	public void keepsNoMoreThanTheItemLimitWithoutThePermission() throws Exception {
		
		reload("item-limit: 0", "item-limit: 1");
		// With the limit at 1, the second bow of d is not kept; e, holding the ignore.limit
		// permission, gets both back.
		run("d give BOW 0 &6Binding", "d give BOW 0 &6Binding", "d die", "d respawn");
		run("e perm bindingenchantment.ignore.limit", "e give BOW 0 &6Binding", "e give BOW 0 &6Binding", "e die", "e respawn");
		
		assertNotNull(item("d", 0));
		assertNull(item("d", 1));
		assertNotNull(item("e", 1));
		
	}
	
	@Test
	public void leavesCreativeDeathsAlone() throws Exception {
		
		reload();
		run("f creative", "f give BOW 0 &6Binding");
		
		// In creative the bound bow drops like any item and no message is sent.
		assertEquals("[world] dropped BOW lore [§6Binding]\n", run("f die", "f respawn"));
		
	}
	
	@Test
	public void dropsTheKeptItemWhenTheInventoryIsFullAtRespawn() throws Exception {
		
		reload();
		run("g give BOW 0 &6Binding", "g die");
		
		// die cleared the inventory, so 36 stones fill it again before respawn.
		for (int i=0; i<36; i++) run("g give STONE");
		
		assertThat(run("g respawn"), containsString("[world] dropped BOW damage 10 lore [§6Binding]"));
		
	}
	
	@Test
	public void twoBoundItemsGiveOneMessage() throws Exception {
		
		reload("&6Binding%5%100%10", CHANCE_0);
		run("h give BOW 0 &6Binding", "h give BOW 0 &6Binding", "h die");
		
		// Two bound items lost, or saved below, give a single message.
		assertEquals("[h] " + LOST, run("h respawn"));
		
		reload();
		run("i give BOW 0 &6Binding", "i give BOW 0 &6Binding", "i die");
		
		assertEquals("[i] " + SAVED, run("i respawn"));
		// Renaming the line leaves the bows' §6Binding lore unmatched, so the next death sends i
		// no message.
		reload("&6Binding%5%100%10", "&6Other%5%100%10");
		
		assertThat(run("i die", "i respawn"), not(containsString("[i]")));
		
	}
	
}
