package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Minecraft server's API, not the server: a plug-in's settings read from a YAML file. */
public class FileConfiguration {

	private Map<String, Object> values = new HashMap<String, Object>();

	public FileConfiguration(File file) {
		if(file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				Map<String, Object> read = new Yaml().load(in);
				if(read != null) {
					values = read;
				}
			}catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The setting's value, or false when it is missing or not a boolean. */
	public boolean getBoolean(String path) {
		// Missing gives false; Bukkit uses the shipped default.
		return Boolean.TRUE.equals(values.get(path));
	}
}
