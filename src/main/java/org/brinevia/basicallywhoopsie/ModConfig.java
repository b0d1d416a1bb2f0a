/*
 * Holds the mod's settings as public fields that AutoConfig saves as JSON under the name
 * basicallywhoopsie. register must run once before get, and get hands every caller the same loaded
 * instance, so a change to a field is seen at once wherever the config is read.
 */
package org.brinevia.basicallywhoopsie;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

@Config(name = "basicallywhoopsie")
public class ModConfig implements ConfigData {

	public boolean enabled = true;
	public int countdownSeconds = 5;
	public int minTargetsToConfirm = 2;
	public boolean allowDirectNames = false;
	public boolean allowUUIDs = false;
	public List<String> excludedSelectors = new ArrayList<>();

	public static void register() {
		AutoConfig.register(ModConfig.class, GsonConfigSerializer::new);
	}

	public static ModConfig get() {
		return AutoConfig.getConfigHolder(ModConfig.class).getConfig();
	}
}
