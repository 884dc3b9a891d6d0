// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit.command;

/** A command declared in plugin.yml. */
public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
