// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit;

/** A place in the world; every player of the stand-in server stands at its spawn. */
public record Location(double x, double y, double z) {
}
