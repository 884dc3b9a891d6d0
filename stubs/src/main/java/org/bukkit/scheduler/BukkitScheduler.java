// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs each task once its delay in ticks has passed; ticks pass only when the server says so. */
public class BukkitScheduler {
	private record Task(long due, Runnable task) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// The plug-in is ignored here; Bukkit refuses a null or disabled one.
		tasks.add(new Task(now + delay, task));
		return ++lastId;
	}

	public void tick(long ticks) {
		now += ticks;
		List<Task> due = tasks.stream().filter(t -> t.due() <= now).sorted(Comparator.comparingLong(Task::due)).toList();
		tasks.removeAll(due);
		due.forEach(t -> t.task().run());
	}
}
