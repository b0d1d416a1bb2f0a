/*
 * Guards client-side kill commands. The ALLOW_COMMAND hook lets a kill through when the mod is
 * off, an exclusion matches, or config allows name or UUID targets. Otherwise it cancels the kill,
 * stores it and sends an "execute if entity" probe for the same selector. Two ticks later the tick
 * hook opens KillConfirmScreen, while the message hooks turn the probe's reply into a count. A
 * count below the minimum resends the stored kill at once; otherwise it goes to the screen, or
 * waits in earlyCount until onScreenReady. The public statics are state shared with
 * KillConfirmScreen.
 */
package org.brinevia.basicallywhoopsie;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BasicallyDidntMeanToDoThat implements ClientModInitializer {

	public static final Logger LOGGER = LoggerFactory.getLogger("BasicallyDidntMeanToDoThat");

	/**
	 * Anchored hyphenated 8-4-4-4-12 hex form, used to tell UUID targets apart from plain player
	 * names.
	 */
	private static final Pattern UUID_PATTERN =
			Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");
	private static final Pattern SELECTOR_PATTERN =
			Pattern.compile("^@[aeprsn](\\[.*])?$");

	/**
	 * True from interception until the first probe reply, so unrelated chat is ignored by
	 * handleMessage.
	 */
	public static boolean awaitingCount = false;
	public static String pendingKillCommand = null;
	public static KillConfirmScreen pendingScreen = null;
	/**
	 * -1 means no parked count; any value from 0 up is a count that arrived before the screen
	 * existed.
	 */
	public static int earlyCount = -1;

	/**
	 * -1 when idle; a positive value counts down at each tick end and opens the screen when it
	 * reaches 0.
	 */
	private static int  openScreenInTicks = -1;
	private static String pendingSelector  = null;

	@Override
	public void onInitializeClient() {
		ModConfig.register();
		LOGGER.info("BasicallyDidntMeanToDoThat initialized");

		// Intercept kill before it is sent to the server
		ClientSendMessageEvents.ALLOW_COMMAND.register(command -> {
			if (!command.startsWith("kill")) return true;
			ModConfig cfg = ModConfig.get();
			if (!cfg.enabled) return true;

			// A bare "kill" targets "@s"; "kill @e[type=cow]" yields "@e[type=cow]".
			String selector = command.trim().equals("kill") ? "@s" : command.substring("kill".length()).trim();

			// Config exclusions
			for (String excluded : cfg.excludedSelectors) {
				if (SelectorMatcher.matches(excluded, selector)) {
					LOGGER.info("Selector '{}' matched exclusion '{}', letting through", selector, excluded);
					return true;
				}
			}

			// Player names and UUIDs can be let through when enabled in the config
			if (!selector.startsWith("@") && !UUID_PATTERN.matcher(selector).matches() && cfg.allowDirectNames) {
				LOGGER.info("Direct name target '{}', letting through (allowDirectNames=true)", selector);
				return true;
			}
			if (UUID_PATTERN.matcher(selector).matches() && cfg.allowUUIDs) {
				LOGGER.info("UUID target '{}', letting through (allowUUIDs=true)", selector);
				return true;
			}

			LOGGER.info("Intercepted kill, selector='{}'", selector);
			pendingKillCommand = command;
			awaitingCount      = true;
			// Reset so a count parked from an earlier interception cannot be shown for this one.
			earlyCount         = -1;
			pendingSelector    = selector;
			openScreenInTicks  = 2; // wait 2 ticks then open screen

			// Ask the server how many entities the selector matches
			class_310 client = class_310.method_1551();
			client.field_1724.field_3944.method_45731("execute if entity " + selector);

			// Returning false cancels the original kill; it is resent later from letKillThrough or
			// the screen.
			return false;
		});

		// Open the confirmation screen once the tick delay runs out
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (openScreenInTicks > 0) {
				openScreenInTicks--;
				// Reached once per interception, because the counter only decrements while
				// positive.
				if (openScreenInTicks == 0) {
					LOGGER.info("Opening screen for selector '{}'", pendingSelector);
					pendingScreen = new KillConfirmScreen(pendingSelector);
					client.method_1507(pendingScreen);
				}
			}
		});

		// Watch system chat for the count result
		ClientReceiveMessageEvents.GAME.register((message, overlay) ->
				handleMessage(message));
		// Canceled messages are also read, so the probe reply is still counted when another hook
		// hides it.
		ClientReceiveMessageEvents.GAME_CANCELED.register((message, overlay) ->
				handleMessage(message));
	}

	private void handleMessage(class_2561 message) {
		if (!awaitingCount) return;
		String text = message.getString();
		if (text.contains("Test passed")) {
			Matcher m = Pattern.compile("(\\d+)").matcher(text);
			// "Test passed, count: 3" gives 3; a pass with no digits is taken as one entity.
			int count = m.find() ? Integer.parseInt(m.group(1)) : 1;
			LOGGER.info("Entity count: {}", count);
			deliverCount(count);
		} else if (text.contains("Test failed")) {
			deliverCount(0);
		}
	}

	private void deliverCount(int count) {
		ModConfig cfg = ModConfig.get();
		// With the default minimum of 2, a probe count of 1 (e.g. /kill @s) skips the screen and
		// sends the kill directly.
		if (count < cfg.minTargetsToConfirm) {
			LOGGER.info("Count {} below minTargetsToConfirm {}, letting through", count, cfg.minTargetsToConfirm);
			awaitingCount     = false;
			// Stops the tick hook from opening a screen for a kill that has already been sent.
			openScreenInTicks = -1; // cancel pending screen open
			letKillThrough();
			return;
		}
		awaitingCount = false;
		if (pendingScreen != null) {
			pendingScreen.setEntityCount(count);
		} else {
			// The screen is not built yet, so the count is parked for onScreenReady.
			earlyCount = count;
		}
	}

	private void letKillThrough() {
		if (pendingKillCommand != null) {
			// The stored command is cleared before it is sent, so the same kill cannot be
			// delivered twice.
			String cmd           = pendingKillCommand;
			pendingKillCommand   = null;
			if (pendingScreen != null) pendingScreen.method_25419();
			class_310.method_1551().field_1724.field_3944.method_45731(cmd);
		}
	}

	/** Called by KillConfirmScreen after its buttons are created. */
	public static void onScreenReady() {
		// Applies and clears a parked count only once the screen exists.
		if (earlyCount >= 0 && pendingScreen != null) {
			pendingScreen.setEntityCount(earlyCount);
			earlyCount = -1;
		}
	}
}
