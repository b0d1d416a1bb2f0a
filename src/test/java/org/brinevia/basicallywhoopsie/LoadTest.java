/*
 * Writes settings to the config file before start and checks that the mod follows them. While the
 * mod is disabled, a kill goes straight through; once enabled, Confirm's countdown uses the file's
 * 2 seconds.
 */
package org.brinevia.basicallywhoopsie;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.Start;
import net.minecraft.class_310;
import net.minecraft.class_4185;

class LoadTest {

	@Test
	void startFollowsTheSavedSettings() throws Exception {
		Path file = Path.of("config/basicallywhoopsie.json");
		Files.createDirectories(file.getParent());
		Files.writeString(file, "{\"enabled\": false, \"countdownSeconds\": 2}");
		Start.startClient();
		class_310 client = class_310.method_1551();
		client.field_1724.field_3944.method_45730("kill @e");
		assertEquals(List.of("kill @e"), client.field_1724.field_3944.received);

		ModConfig.get().enabled = true;
		client.field_1724.field_3944.method_45730("kill @e");
		// At 20 ticks a second, 2 s is 40 ticks after the screen opens on tick 2, so Confirm is
		// still locked after 41 ticks and unlocks on tick 42.
		for (int i = 0; i < 41; i++) client.method_1574();
		class_4185 confirm = Start.button(client, "Confirm");
		assertFalse(confirm.field_22763);
		client.method_1574();
		assertTrue(confirm.field_22763);
	}
}
