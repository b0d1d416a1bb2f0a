// Replacement for AutoConfig's Gson serializer: config/<name>.json in the game folder, defaults when there is none.
package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {

	private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
	private final Path path;
	private final Class<T> configClass;

	public GsonConfigSerializer(Config definition, Class<T> configClass) {
		// This path is relative to the working directory; AutoConfig uses Fabric Loader's config
		// folder.
		this.path = Path.of("config", definition.name() + ".json");
		this.configClass = configClass;
	}

	@Override
	public void serialize(T config) {
		try {
			Files.createDirectories(path.getParent());
			Files.writeString(path, gson.toJson(config));
		} catch (IOException e) {
			// Here this throws UncheckedIOException, where AutoConfig throws
			// SerializationException.
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public T deserialize() {
		try {
			if (Files.exists(path)) return gson.fromJson(Files.readString(path), configClass);
			return configClass.getDeclaredConstructor().newInstance();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
