// Replacement for Cloth Config's entry and its builder: a named value kept within its bounds, handed on when saved.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {

	private final class_2561 name;
	private final UnaryOperator<T> bounds;
	private Consumer<T> saveConsumer = v -> {};
	private T value;

	AbstractConfigListEntry(class_2561 name, T value, UnaryOperator<T> bounds) {
		this.name = name;
		this.bounds = bounds;
		setValue(value);
	}

	// Tooltips and reset values are not shown here.
	public AbstractConfigListEntry<T> setTooltip(class_2561... tooltip) {
		return this;
	}

	public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) {
		return this;
	}

	public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public AbstractConfigListEntry<T> build() {
		return this;
	}

	// What the player sets with the entry's widget.
	public void setValue(T value) {
		this.value = bounds.apply(value);
	}

	public void save() {
		saveConsumer.accept(value);
	}

	@Override
	public String toString() {
		return name.getString() + ": " + value;
	}
}
