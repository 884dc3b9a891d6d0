// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit.command;

import org.bukkit.Bukkit;

/** The console or a player. What it is sent goes to the server's output under its name. */
public class CommandSender {
	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(name + ": " + message);
	}

	public boolean hasPermission(String permission) {
		return Bukkit.getServer().hasPermission(this, permission);
	}
}
