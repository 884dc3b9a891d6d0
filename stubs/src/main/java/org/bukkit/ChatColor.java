// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit;

/** Minecraft chat colours, written as '§' and a code. */
public enum ChatColor {
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}

	/** Turns altColorChar before a colour or format code into '§'. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// The code keeps its case here; Bukkit lowercases it.
		return text.replaceAll("\\Q" + altColorChar + "\\E([0-9A-Fa-fK-Ok-oRr])", "§$1");
	}
}
