// Stand-in for the Bukkit API's FileConfiguration, and its options(): a YAML file of settings.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> defaults = new LinkedHashMap<>();
	final Map<String, Object> values = new LinkedHashMap<>();
	boolean copy_defaults;

	public void addDefault(String key, Object value) {
		defaults.put(key, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, save writes the defaults that the file lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		copy_defaults = value;
		return this;
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.getOrDefault(key, defaults.get(key)));
	}

	public void load(File file) throws IOException {
		// A missing file leaves the settings unchanged in this stub, unlike Bukkit, which throws
		// FileNotFoundException.
		if (!file.exists()) return;
		try (FileReader r = new FileReader(file)) {
			Map<String, Object> read = new Yaml().load(r);
			if (read != null) values.putAll(read);
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<>();
		if (copy_defaults) all.putAll(defaults);
		all.putAll(values);
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(file)) {
			new Yaml(o).dump(all, w);
		}
	}
}
