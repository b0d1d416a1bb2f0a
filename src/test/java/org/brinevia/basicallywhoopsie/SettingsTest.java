/*
 * Opens the mod's config screen through the modmenu entrypoint and checks both directions. The
 * screen shows the live ModConfig values, including a change made after start, and Save writes
 * edited values back into ModConfig and to config/basicallywhoopsie.json. Each edit passes through
 * its entry's bounds, so 99 seconds is held at 30 and -3 targets at 0.
 */
package org.brinevia.basicallywhoopsie;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.Start;
import net.minecraft.class_310;

class SettingsTest {

	/**
	 * The list holds wildcard entries, so this cast is unchecked. The index and the value type
	 * have to match the order in which the screen lists its entries.
	 */
	@SuppressWarnings("unchecked")
	static <T> void set(ClothConfigScreen screen, int entry, T value) {
		((AbstractConfigListEntry<T>) screen.entries.get(entry)).setValue(value);
	}

	@Test
	void saveHandsTheValuesToConfigAndFile() throws Exception {
		Path file = Path.of("config/basicallywhoopsie.json");
		Files.deleteIfExists(file);
		Start.startClient();
		// The file appears only because loading the config saves it straight away.
		assertTrue(Files.exists(file), "defaults are written when there is no file");

		// This is changed after start, so a 4 on screen proves the screen reads the live config
		// and not the file.
		ModConfig.get().minTargetsToConfirm = 4;
		ModMenuApi modMenu = Start.entrypoints("modmenu", ModMenuApi.class).get(0);
		ClothConfigScreen screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null);
		class_310.method_1551().method_1507(screen);
		assertEquals(List.of("Enable Mod: true", "Countdown (seconds): 5", "Minimum targets to confirm: 4",
				"Skip direct player names: false", "Skip UUIDs: false", "Excluded Selectors: []"),
				screen.entries.stream().map(Object::toString).toList());

		set(screen, 0, false);
		set(screen, 1, 99);
		set(screen, 2, -3);
		set(screen, 3, true);
		set(screen, 4, true);
		set(screen, 5, List.of("@s"));
		Start.button(class_310.method_1551(), "Save").click();

		ModConfig cfg = ModConfig.get();
		assertEquals(List.of(false, 30, 0, true, true, List.of("@s")), List.of(cfg.enabled, cfg.countdownSeconds,
				cfg.minTargetsToConfirm, cfg.allowDirectNames, cfg.allowUUIDs, cfg.excludedSelectors));
		// Both sides are compared as JSON trees, so the file's pretty printing and key spacing do
		// not matter.
		assertEquals(new Gson().toJsonTree(cfg), JsonParser.parseString(Files.readString(file)));
	}
}
