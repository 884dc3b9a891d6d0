// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit.event;

public interface Listener {
}
