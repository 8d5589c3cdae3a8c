// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Path configFile;
	private FileConfiguration config;

	public abstract void onEnable();

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}

	public void setDataFolder(Path dataFolder) {
		configFile = dataFolder.resolve("config.yml");
	}

	public void saveDefaultConfig() {
		try {
			if (!Files.exists(configFile)) {
				Files.createDirectories(configFile.getParent());
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * A missing or unreadable file throws here, unlike Bukkit, which logs the error and keeps an
	 * empty config; the jar's defaults are not attached either.
	 */
	public void reloadConfig() {
		try (Reader reader = Files.newBufferedReader(configFile)) {
			config = new Yaml().loadAs(reader, FileConfiguration.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
