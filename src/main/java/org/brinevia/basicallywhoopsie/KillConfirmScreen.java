/*
 * Confirmation screen for an intercepted kill. It shows the selector, the entity count (or a
 * counting notice while the count is -1) and a countdown of countdownSeconds × 20 ticks, during
 * which Confirm stays disabled. The count arrives through setEntityCount, either straight from the
 * main class or through onScreenReady at the end of init. Every close clears pendingScreen; only a
 * close after Confirm resends the stored kill, and every other close drops it.
 */
package org.brinevia.basicallywhoopsie;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class KillConfirmScreen extends class_437 {

	private final String selector;
	private int entityCount = -1;
	private int ticksRemaining;
	private class_4185 confirmButton;
	private boolean confirmed = false;

	public KillConfirmScreen(String selector) {
		super(class_2561.method_43470("KillGuard"));
		this.selector = selector;
		// 5 seconds gives 100 ticks.
		this.ticksRemaining = ModConfig.get().countdownSeconds * 20;
	}

	/**
	 * May run before init; confirmButton is then null, so only the field is set and init picks it
	 * up.
	 */
	public void setEntityCount(int count) {
		this.entityCount = count;
		updateConfirmButtonText();
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2;

		confirmButton = class_4185.method_46430(class_2561.method_43470(getConfirmButtonText()), btn -> {
			// Guards the click as well as the disabled state, so Confirm does nothing until the
			// countdown ends.
			if (ticksRemaining <= 0) {
				confirmed = true;
				method_25419();
			}
		}).method_46434(centerX - 80, centerY + 30, 75, 20).method_46431();
		// Disabled while the countdown runs; the tick handler enables it when it reaches zero.
		confirmButton.field_22763 = ticksRemaining <= 0;

		class_4185 cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
			// Clears shared state; confirmed stays false, so the close below drops the kill
			// instead of sending it.
			BasicallyDidntMeanToDoThat.pendingKillCommand = null;
			BasicallyDidntMeanToDoThat.awaitingCount = false;
			BasicallyDidntMeanToDoThat.pendingScreen = null;
			method_25419();
		}).method_46434(centerX + 5, centerY + 30, 75, 20).method_46431();

		method_37063(confirmButton);
		method_37063(cancelButton);

		// Apply any count that arrived before this screen finished opening
		BasicallyDidntMeanToDoThat.onScreenReady();
	}

	private String getConfirmButtonText() {
		if (ticksRemaining > 0) {
			// Rounds up: 99 ticks give "5s" and 80 ticks give "4s", so 0s is never shown while
			// waiting.
			int secsLeft = (int) Math.ceil(ticksRemaining / 20.0);
			return "Confirm (" + secsLeft + "s)";
		}
		return "Confirm";
	}

	private void updateConfirmButtonText() {
		if (confirmButton != null) {
			confirmButton.method_25355(class_2561.method_43470(getConfirmButtonText()));
		}
	}

	@Override
	public void method_25393() {
		if (ticksRemaining > 0) {
			ticksRemaining--;
			updateConfirmButtonText();
			// Reached exactly once, on the tick that takes the counter from 1 to 0.
			if (ticksRemaining <= 0) {
				confirmButton.field_22763 = true;
				confirmButton.method_25355(class_2561.method_43470("Confirm"));
			}
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2;

		context.method_27534(field_22793,
				class_2561.method_43470("§cWatch Out!"), centerX, centerY - 50, 0xFFFFFF);

		context.method_27534(field_22793,
				class_2561.method_43470("§7/kill " + selector), centerX, centerY - 30, 0xFFFFFF);

		// Count 1 reads "will kill 1 entity!"; count 3 reads "will kill 3 entities!".
		String countLine = entityCount == -1
				? "§eCounting entities..."
				: "§cwill kill §f" + entityCount + " §centit" + (entityCount == 1 ? "y" : "ies") + "!";
		context.method_27534(field_22793,
				class_2561.method_43470(countLine), centerX, centerY - 10, 0xFFFFFF);

		if (ticksRemaining > 0) {
			int secsLeft = (int) Math.ceil(ticksRemaining / 20.0);
			context.method_27534(field_22793,
					class_2561.method_43470("§7Please wait " + secsLeft + "s..."), centerX, centerY + 10, 0xFFFFFF);
		} else {
			context.method_27534(field_22793,
					class_2561.method_43470("§aReady to confirm."), centerX, centerY + 10, 0xFFFFFF);
		}
	}

	@Override
	public void method_25419() {
		super.method_25419();
		// Cleared first so later probe replies store a parked count instead of touching this
		// closed screen.
		BasicallyDidntMeanToDoThat.pendingScreen = null;

		// A close after Cancel or Escape leaves confirmed false and takes the else branch,
		// discarding the kill.
		if (confirmed && BasicallyDidntMeanToDoThat.pendingKillCommand != null) {
			String cmd = BasicallyDidntMeanToDoThat.pendingKillCommand;
			BasicallyDidntMeanToDoThat.pendingKillCommand = null;
			BasicallyDidntMeanToDoThat.awaitingCount = false;
			assert field_22787 != null;
			field_22787.field_1724.field_3944.method_45731(cmd);
		} else {
			BasicallyDidntMeanToDoThat.pendingKillCommand = null;
			BasicallyDidntMeanToDoThat.awaitingCount = false;
		}
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
