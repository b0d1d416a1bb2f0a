// Stand-in for Minecraft's client (MinecraftClient), the host: one player, one open screen, ticks.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {

	private static final class_310 INSTANCE = new class_310();

	public final class_746 field_1724 = new class_746();
	public class_437 field_1755;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		// The size is fixed here, not taken from the window.
		if (screen != null) screen.method_25423(this, 320, 240);
	}

	public void method_1574() {
		if (field_1755 != null) field_1755.method_25393();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
