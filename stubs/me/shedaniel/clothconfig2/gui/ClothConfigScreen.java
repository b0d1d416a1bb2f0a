// Replacement for Cloth Config's screen: lists the entries; Save hands them on, closing goes back to the parent.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {

	public final List<AbstractConfigListEntry<?>> entries;
	private final class_437 parent;
	private final Runnable savingRunnable;

	public ClothConfigScreen(class_437 parent, class_2561 title, List<AbstractConfigListEntry<?>> entries,
			Runnable savingRunnable) {
		super(title);
		this.parent = parent;
		this.entries = entries;
		this.savingRunnable = savingRunnable;
	}

	@Override
	protected void method_25426() {
		// This Save leaves the screen open, whereas Cloth Config's Save & Quit also returns to the
		// parent screen.
		method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
			entries.forEach(AbstractConfigListEntry::save);
			savingRunnable.run();
		}).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27534(field_22793, field_22785, field_22789 / 2, 10, 0xFFFFFF);
		for (AbstractConfigListEntry<?> entry : entries) {
			context.method_27534(field_22793, class_2561.method_43470(entry.toString()), field_22789 / 2, 30, 0xFFFFFF);
		}
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}
}
