// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration extends HashMap<String, Object> {
	public String getString(String key) {
		// This casts, so a non-string value throws, unlike Bukkit, which converts it with
		// toString.
		return (String) get(key);
	}

	public List<String> getStringList(String key) {
		return (List<String>) getOrDefault(key, new ArrayList<>());
	}
}
