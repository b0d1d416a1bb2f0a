// Replacement for AutoConfig's holder: loads the config once, and saves it on request.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class ConfigHolder<T extends ConfigData> {

	private final ConfigSerializer<T> serializer;
	private final T config;

	ConfigHolder(ConfigSerializer<T> serializer) {
		this.serializer = serializer;
		this.config = serializer.deserialize();
		save();
	}

	public T getConfig() {
		return config;
	}

	public void save() {
		serializer.serialize(config);
	}
}
