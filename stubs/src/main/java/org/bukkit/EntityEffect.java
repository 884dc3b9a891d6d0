// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit;

public enum EntityEffect {
	HURT
}
