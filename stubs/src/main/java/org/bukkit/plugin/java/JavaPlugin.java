// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * A plug-in's main class. Its config.yml lies in plugins/&lt;name&gt; of the server that is loading
 * it, so the configuration can be read while the subclass's fields are set.
 */
public class JavaPlugin {
	private final File configFile = new File(Bukkit.getServer().getDataFolder(), "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml into a new configuration, with the packaged config.yml as defaults. */
	public void reloadConfig() {
		try (InputStream packaged = packagedConfig()) {
			String file = configFile.exists() ? Files.readString(configFile.toPath()) : null;
			// Without a packaged config.yml this fails on readAllBytes, where Bukkit skips the
			// defaults; malformed YAML also throws here rather than being logged.
			config = new FileConfiguration(file, new String(packaged.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Writes the packaged config.yml, unless the file is there already. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream packaged = packagedConfig()) {
				configFile.getParentFile().mkdirs();
				Files.copy(packaged, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void saveConfig() {
		try {
			configFile.getParentFile().mkdirs();
			Files.writeString(configFile.toPath(), getConfig().saveToString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private InputStream packagedConfig() {
		return getClass().getClassLoader().getResourceAsStream("config.yml");
	}
}
