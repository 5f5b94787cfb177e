// Stand-in, not the real Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	final Map<String, Object> defaults;
	Map<String, Object> values;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		try {
			values = new Yaml().load(Files.readString(file.toPath()));
		}catch(IOException e) {
			values = new LinkedHashMap<>();
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if(copy) {
			merge(defaults, values);
		}
	}

	@SuppressWarnings("unchecked")
	static void merge(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((k, v) -> {
			if(to.putIfAbsent(k, v) instanceof Map old && v instanceof Map m) {
				merge(m, old);
			}
		});
	}

	Object get(String path) {
		Object v = find(values, path);
		return v != null ? v : find(defaults, path);
	}

	static Object find(Object map, String path) {
		for(String key : path.split("\\.")) {
			map = map instanceof Map m ? m.get(key) : null;
		}
		return map;
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		// Every element is kept via String.valueOf; Bukkit keeps only strings and primitive
		// wrappers.
		if(get(path) instanceof List<?> l) {
			l.forEach(o -> list.add(String.valueOf(o)));
		}
		return list;
	}

	/**
	 * Stored as one flat key, unlike Bukkit, which splits the path at dots into nested sections.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save() {
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml().dump(values));
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
