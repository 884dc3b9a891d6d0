// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	/** The stand-in server fires no events, so a listener has nothing to be told. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
	}
}
