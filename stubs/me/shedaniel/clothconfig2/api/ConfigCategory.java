// Replacement for Cloth Config's category: adds entries to the screen's list.
package me.shedaniel.clothconfig2.api;

import java.util.List;

public class ConfigCategory {

	private final List<AbstractConfigListEntry<?>> entries;

	ConfigCategory(List<AbstractConfigListEntry<?>> entries) {
		this.entries = entries;
	}

	public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
		entries.add(entry);
		return this;
	}
}
