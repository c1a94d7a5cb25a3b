// Stand-in for Bukkit's ChatColor: colour codes written with another character become § codes.
package org.bukkit;

public final class ChatColor {
	
	private static final String CODES = "0123456789abcdefklmnor";
	
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		
		char[] text = textToTranslate.toCharArray();
		
		for (int i=0; i<text.length-1; i++) {
			
			char code = Character.toLowerCase(text[i+1]);
			
			if (text[i] == altColorChar && CODES.indexOf(code) >= 0) {
				
				text[i] = '§';
				text[i+1] = code;
				
			}
			
		}
		
		return new String(text);
		
	}
	
}
