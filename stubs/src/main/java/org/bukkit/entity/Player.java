// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** An online player. Effects and sounds go to the server's output under the player's name. */
public class Player extends CommandSender {
	/**
	 * Fixed here, unlike Bukkit, where it follows the player.
	 */
	private final Location location = new Location(0, 64, 0);

	public Player(String name, boolean op) {
		super(name, op);
	}

	public Location getLocation() {
		return location;
	}

	public void playEffect(EntityEffect effect) {
		Bukkit.getServer().print(getName() + " shows effect " + effect);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print(getName() + " hears " + sound + " at " + at);
	}
}
