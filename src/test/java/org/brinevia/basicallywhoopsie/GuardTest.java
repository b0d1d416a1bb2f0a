/*
 * Drives the guard through the stub client. A typed kill is held, and the server first gets an
 * "execute if entity" probe for the same selector. The reply to that probe decides what happens
 * next: "Test failed" or a count below minTargetsToConfirm sends the kill at once, while a count
 * such as 7 leaves open a screen whose Confirm button unlocks after the countdown. That screen
 * opens even before any count arrives. All tests share one client, one record of received commands
 * and one ModConfig instance, so the record is cleared before each test.
 */
package org.brinevia.basicallywhoopsie;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.loader.Start;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;

class GuardTest {

	static final class_310 client = class_310.method_1551();
	/**
	 * This is the list the stub network handler appends each sent command to, and every assertion
	 * on what reached the server reads it.
	 */
	static final List<String> server = client.field_1724.field_3944.received;

	@BeforeAll
	static void start() throws Exception {
		// Deleting the file makes the run start from ModConfig's defaults: a 5 second countdown
		// and a minimum of 2 targets.
		Files.deleteIfExists(Path.of("config/basicallywhoopsie.json"));
		// Runs the mod's client entrypoints once for the whole class.
		Start.startClient();
	}

	@BeforeEach
	void clearServer() {
		// Clearing the list lets each test assert only on the commands it sent itself.
		server.clear();
	}

	static void type(String command) {
		// The command goes through ALLOW_COMMAND, so it reaches the record only if no listener
		// refuses it.
		client.field_1724.field_3944.method_45730(command);
	}

	static void reply(String text) {
		// Plays the server's answer to the probe. "Test failed" counts as zero, and "Test passed,
		// count: N" carries the count.
		ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(class_2561.method_43470(text), false);
	}

	static void tick(int ticks) {
		// Each tick first ticks the open screen, then fires END_CLIENT_TICK.
		for (int i = 0; i < ticks; i++) client.method_1574();
	}

	@Test
	void typedKillIsHeldAndCounted() {
		type("kill @e[type=zombie]");
		assertEquals(List.of("execute if entity @e[type=zombie]"), server);
		// A failed probe sends the held kill at once, so no pending kill is left over for the next
		// test.
		reply("Test failed");
	}

	@Test
	void killsThatPassUntouched() {
		ModConfig cfg = ModConfig.get();
		// The upper-case @E shows that matching against excluded selectors ignores case. The
		// minecraft:item command below shows that the namespace may be left out.
		cfg.excludedSelectors = List.of("@E[type=item]");
		cfg.allowDirectNames = cfg.allowUUIDs = true;
		List<String> commands = List.of("say hi", "kill @e[type=item]", "kill @e[type=minecraft:item]", "kill Steve",
				"kill 123e4567-e89b-12d3-a456-426614174000", "kill @e");
		commands.subList(0, 5).forEach(GuardTest::type);
		cfg.enabled = false;
		// With enabled false, even a bare @e passes, which makes all six commands arrive
		// unchanged.
		type("kill @e");
		cfg.enabled = true;
		// These switches are set back because later tests read the same shared config.
		cfg.allowDirectNames = cfg.allowUUIDs = false;
		assertEquals(commands, server);
	}

	@Test
	void killsThatAreHeld() {
		ModConfig.get().excludedSelectors = List.of("@e[type=item]");
		// Each of these is held: another mod's namespace, a negated type, an extra argument, and a
		// name or UUID while those are not allowed. "@s" stands for a bare kill.
		for (String selector : List.of("@e[type=mymod:item]", "@e[type=!item]", "@e[type=item,distance=..5]", "Steve",
				"123e4567-e89b-12d3-a456-426614174000", "@s")) {
			server.clear();
			// A bare kill is probed as "execute if entity @s".
			type(selector.equals("@s") ? "kill" : "kill " + selector);
			assertEquals(List.of("execute if entity " + selector), server);
			reply("Test failed");
			assertEquals(2, server.size(), "a count of 0 sends the kill at once");
		}
	}

	@Test
	void countBelowMinimumSendsAtOnce() {
		type("kill @e[type=pig]");
		reply("Test passed, count: 1");
		// With a count of 1 against the default minimum of 2, no screen is open even after the two
		// ticks it takes to open one.
		tick(2);
		assertNull(client.field_1755);
		// Here the screen opens first and the low count arrives afterwards, so it closes and the
		// kill is sent.
		type("kill @e[type=pig]");
		tick(2);
		reply("Test passed, count: 1");
		assertNull(client.field_1755, "a low count after the screen opened closes it");
		assertEquals(List.of("execute if entity @e[type=pig]", "kill @e[type=pig]", "execute if entity @e[type=pig]",
				"kill @e[type=pig]"), server);
	}

	@Test
	void countShowsOnTheScreenWhenItComes() {
		type("kill @e[type=cow]");
		reply("Test passed, count: 7");
		tick(2);
		assertTrue(Start.drawn(client).contains("will kill 7 entities!"));
		client.field_1755.method_25419();

		type("kill @e[type=cow]");
		tick(2);
		assertTrue(Start.drawn(client).contains("Counting entities..."));
		// The count is read even from a message that another mod hid. Once a count is in, the
		// later chat with 3 leaves the 9 on screen.
		ClientReceiveMessageEvents.GAME_CANCELED.invoker()
				.onReceiveGameMessage(class_2561.method_43470("Test passed, count: 9"), false);
		reply("Test passed, count: 3");
		assertTrue(Start.drawn(client).contains("will kill 9 entities!"), "chat after the count changes nothing");
		client.field_1755.method_25419();
		assertEquals(List.of("execute if entity @e[type=cow]", "execute if entity @e[type=cow]"), server);
	}

	@Test
	void confirmUnlocksAfterCountdownAndSendsOnce() {
		type("kill @e[type=zombie]");
		reply("Test passed, count: 7");
		// The screen opens on the second tick after the reply, not the first.
		tick(1);
		assertNull(client.field_1755);
		tick(1);
		class_4185 confirm = Start.button(client, "Confirm");
		assertEquals("Confirm (5s)", confirm.method_25369().getString());
		// At 20 ticks a second, 5 s is 100 ticks counted from the opening tick. After 101 ticks
		// the screen has had 99, so the click below is ignored and one more tick unlocks the
		// button.
		tick(99);
		confirm.click();
		assertNotNull(client.field_1755);
		tick(1);
		// Re-initialising clears and rebuilds the buttons, so Confirm has to be looked up again to
		// show that its unlocked state survives.
		client.field_1755.method_25423(client, 640, 480);
		Start.button(client, "Confirm").click();
		assertNull(client.field_1755, "Confirm stays unlocked when the window is resized");
		assertEquals(List.of("execute if entity @e[type=zombie]", "kill @e[type=zombie]"), server);
	}

	@Test
	void cancelOrClosingSendsNothing() {
		type("kill @e");
		reply("Test passed, count: 7");
		tick(2);
		Start.button(client, "Cancel").click();
		assertNull(client.field_1755);
		type("kill @e");
		// This runs well past the 100-tick countdown, yet closing the screen still sends nothing.
		tick(102);
		client.field_1755.method_25419();
		assertEquals(List.of("execute if entity @e", "execute if entity @e"), server);
	}
}
