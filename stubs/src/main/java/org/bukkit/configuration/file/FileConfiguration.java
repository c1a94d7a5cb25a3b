// Stand-in for Bukkit's FileConfiguration: a YAML file read with SnakeYAML, keys reached by dotted
// paths such as Messages.reload.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	
	private Object root = Collections.emptyMap();
	
	/**
	 * A concrete class built from a File here; in Bukkit, FileConfiguration is abstract and a file
	 * is loaded through YamlConfiguration.
	 */
	public FileConfiguration(File file) {
		
		if (!file.exists()) return;
		
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			
			Object loaded = new Yaml().load(reader);
			
			if (loaded != null) root = loaded;
			
		} catch (IOException e) {
			
			throw new UncheckedIOException(e);
			
		}
		
	}
	
	private Object get(String path) {
		
		Object value = root;
		
		for (String key : path.split("\\.")) {
			
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
			
		}
		
		return value;
		
	}
	
	public boolean getBoolean(String path) {
		
		Object value = get(path);
		
		return value instanceof Boolean && (Boolean) value;
		
	}
	
	public int getInt(String path) {
		
		Object value = get(path);
		
		return value instanceof Number ? ((Number) value).intValue() : 0;
		
	}
	
	public String getString(String path) {
		
		Object value = get(path);
		
		return value == null ? null : value.toString();
		
	}
	
	public List<String> getStringList(String path) {
		
		List<String> list = new ArrayList<>();
		Object value = get(path);
		
		if (value instanceof List) {
			
			for (Object line : (List<?>) value) {
				
				if (line != null && !(line instanceof Map) && !(line instanceof List)) list.add(line.toString());
				
			}
			
		}
		
		return list;
		
	}
	
}
