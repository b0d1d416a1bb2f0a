// Replacement for Mod Menu's API: the modmenu entrypoint type.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {

	ConfigScreenFactory<?> getModConfigScreenFactory();
}
