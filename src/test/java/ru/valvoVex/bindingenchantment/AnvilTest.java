// Tests of the anvil: binding a book's line onto an allowed item, and blocking it elsewhere.
package ru.valvoVex.bindingenchantment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnvilTest extends ServerTest {
	
	@BeforeClass
	public static void enable() throws Exception {
		
		start(null);
		
	}
	
	@Test
	public void bindsTheBookLineOntoAnAllowedItem() throws Exception {
		
		// Every test reloads the default config first, since all tests of this class share one
		// server and its config.yml, and another test may have changed it.
		reload();
		run("a give DIAMOND_SWORD", "a give BOW 0 old lore");
		// The bow gets damage 0 and the lore line "old lore"; the books then take the first empty
		// slots, 2 and 3.
		giveBook("a", 1);
		giveBook("a", 2);
		
		assertEquals("[anvil] DIAMOND_SWORD lore [§6Binding] cost 5\n", run("a anvil 0 2"));
		assertEquals("[anvil] BOW lore [§bLight binding,  , old lore] cost 3\n", run("a anvil 1 3"));
		assertEquals(Arrays.asList("§6Binding"), item("a", 0).getItemMeta().getLore());
		// The stub server moved the result into slot 0 and emptied the book's slot 2, which it
		// does only when the cost is above 0.
		assertNull(item("a", 2));
		
	}
	
	@Test
	public void givesBoundOrNotAllowedItemsBackAtCostZero() throws Exception {
		
		reload();
		run("b give DIAMOND_SWORD 0 &bLight binding", "b give WOODEN_SWORD");
		giveBook("b", 1);
		
		assertEquals("[anvil] DIAMOND_SWORD lore [§bLight binding] cost 0\n", run("b anvil 0 2"));
		assertEquals("[anvil] WOODEN_SWORD cost 0\n", run("b anvil 1 2"));
		assertEquals(Arrays.asList("§6Binding"), item("b", 2).getItemMeta().getLore());
		
	}
	
	@Test
	public void matchesNamesWithoutColourCodesWhenCheckFormatIsOff() throws Exception {
		
		reload();
		run("c give IRON_SWORD", "c give ENCHANTED_BOOK 0 Binding");
		
		assertEquals("[anvil] null cost 0\n", run("c anvil 0 1"));
		
		// If the default config lacked the text "checkFormat: true", replace would change nothing
		// and this reload would leave the check on.
		reload("checkFormat: true", "checkFormat: false");
		
		assertEquals("[anvil] IRON_SWORD lore [§6Binding] cost 5\n", run("c anvil 0 1"));
		
	}
	
}
