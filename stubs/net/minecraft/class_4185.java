// Stand-in for Minecraft's button (ButtonWidget), which is its own builder here.
package net.minecraft;

public class class_4185 {

	public boolean field_22763 = true;
	private class_2561 message;
	private final class_4241 onPress;

	private class_4185(class_2561 message, class_4241 onPress) {
		this.message = message;
		this.onPress = onPress;
	}

	public static class_4185 method_46430(class_2561 message, class_4241 onPress) {
		return new class_4185(message, onPress);
	}

	/**
	 * This is ignored here, while the game sets the button's bounds.
	 */
	public class_4185 method_46434(int x, int y, int width, int height) {
		return this;
	}

	public class_4185 method_46431() {
		return this;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	// A click presses the button only while it is active.
	public void click() {
		if (field_22763) onPress.method_25306(this);
	}

	public interface class_4241 {
		void method_25306(class_4185 button);
	}
}
