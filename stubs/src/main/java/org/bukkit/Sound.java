// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit;

public enum Sound {
	ANVIL_LAND, CHICKEN_EGG_POP
}
