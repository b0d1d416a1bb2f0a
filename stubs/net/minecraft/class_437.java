// Stand-in for Minecraft's screen (Screen).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {

	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793 = new class_327();
	public int field_22789;
	public int field_22790;
	private final List<class_4185> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		field_22785 = title;
	}

	public void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	public void method_25393() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Each button is drawn as its label text here, whereas in Minecraft each widget renders
		// itself.
		for (class_4185 button : children) context.method_27534(field_22793, button.method_25369(), 0, 0, 0xFFFFFF);
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public boolean method_25421() {
		return true;
	}

	protected <T extends class_4185> T method_37063(T child) {
		children.add(child);
		return child;
	}

	public List<class_4185> method_25396() {
		return children;
	}
}
