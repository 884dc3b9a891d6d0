// Stand-in for the Bukkit API: only what FunPerks calls.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Flat YAML keys read from a file, falling back to the defaults that the plug-in packages. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public FileConfiguration(String yaml, String defaultYaml) {
		putAll(values, yaml);
		putAll(defaults, defaultYaml);
	}

	private static void putAll(Map<String, Object> into, String yaml) {
		Map<String, Object> read = yaml == null ? null : new Yaml().load(yaml);
		if (read != null) {
			into.putAll(read);
		}
	}

	private Object get(String path) {
		// Paths are flat top-level keys here; Bukkit reads a dotted path through nested sections.
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		// A non-number in the file gives 0 here, where Bukkit falls back to the default's value;
		// getBoolean likewise gives false.
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public Options options() {
		return options;
	}

	/** The values as YAML, with the defaults the file lacks when copyDefaults is set. */
	public String saveToString() {
		Map<String, Object> saved = new LinkedHashMap<>();
		if (options.copyDefaults) {
			saved.putAll(defaults);
		}
		saved.putAll(values);
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(dumper).dump(saved);
	}

	public class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
