// Stand-in for the Bukkit server API, which is not rebuilt: a YAML file whose dotted paths are
// nested sections, with only what FindSpawn, JavaPlugin and Metrics call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	/**
	 * Reads the value set at the path, else its default.
	 */
	public String getString(String path) {
		Object value = get(path);
		if (value == null) {
			value = defaults.get(path);
		}
		return value == null ? null : value.toString();
	}

	public void addDefaults(Map<String, Object> defaults) {
		this.defaults.putAll(defaults);
	}

	// The stand-in keeps its only option, copyDefaults, on the configuration itself.
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	/**
	 * Loads the file when it exists; a missing file leaves the configuration empty.
	 */
	public void load(File file) throws IOException {
		// In this stub a missing file leaves the configuration empty, whereas Bukkit's load throws
		// FileNotFoundException.
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				Object loaded = new Yaml().load(reader);
				if (loaded instanceof Map) {
					values = (Map<String, Object>) loaded;
				}
			}
		}
	}

	/**
	 * With copyDefaults, writes the defaults missing from the file into it, keeping the values
	 * already there; the file's folder is created first.
	 */
	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach((path, value) -> {
				if (get(path) == null) {
					set(path, value);
				}
			});
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, writer);
		}
	}

	private Object get(String path) {
		Object section = values;
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	private void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}
}
