/*
 * Gives Mod Menu a Cloth Config screen that edits the live ModConfig instance. Each entry starts
 * from the current field value and writes back through its save consumer. The saving runnable then
 * persists the result through AutoConfig's holder for ModConfig. All entries sit in one General
 * category.
 */
package org.brinevia.basicallywhoopsie;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

public class ModMenuIntegration implements ModMenuApi {

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> {
			// Read anew on each build, so the screen always shows the current values.
			ModConfig cfg = ModConfig.get();

			ConfigBuilder builder = ConfigBuilder.create()
					.setParentScreen(parent)
					.setTitle(class_2561.method_43470("BasicallyDidntMeanToDoThat Config"))
					.setSavingRunnable(() ->
							AutoConfig.getConfigHolder(ModConfig.class).save());

			ConfigEntryBuilder eb = builder.entryBuilder();
			ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

			general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable Mod"), cfg.enabled)
					.setTooltip(class_2561.method_43470("Master toggle. If off, all /kill commands pass through."))
					.setDefaultValue(true)
					.setSaveConsumer(v -> cfg.enabled = v)
					.build());

			// The range of 1 to 30 seconds becomes 20 to 600 ticks in KillConfirmScreen.
			general.addEntry(eb.startIntSlider(class_2561.method_43470("Countdown (seconds)"), cfg.countdownSeconds, 1, 30)
					.setTooltip(class_2561.method_43470("How long before the Confirm button unlocks."))
					.setDefaultValue(5)
					.setSaveConsumer(v -> cfg.countdownSeconds = v)
					.build());

			// Probe counts are never negative, so 0 sends every intercepted kill to the screen. A
			// failed probe counts as 0, so a minimum of 1 lets selectors with no matches through.
			general.addEntry(eb.startIntSlider(class_2561.method_43470("Minimum targets to confirm"), cfg.minTargetsToConfirm, 0, 100)
					.setTooltip(class_2561.method_43470(
							"Only confirm if the selector matches at least this many entities.\n" +
									"Default 2: anything hitting 1 entity (e.g. /kill @s) passes through silently."))
					.setDefaultValue(2)
					.setSaveConsumer(v -> cfg.minTargetsToConfirm = v)
					.build());

			general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Skip direct player names"), cfg.allowDirectNames)
					.setTooltip(class_2561.method_43470("Let /kill PlayerName through without confirmation."))
					.setDefaultValue(false)
					.setSaveConsumer(v -> cfg.allowDirectNames = v)
					.build());

			general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Skip UUIDs"), cfg.allowUUIDs)
					.setTooltip(class_2561.method_43470("Let /kill <uuid> through without confirmation."))
					.setDefaultValue(false)
					.setSaveConsumer(v -> cfg.allowUUIDs = v)
					.build());

			// The saved list replaces the old one whole; each entry is compared against the
			// selector with SelectorMatcher.matches before any confirmation.
			general.addEntry(eb.startStrList(class_2561.method_43470("Excluded Selectors"), cfg.excludedSelectors)
					.setTooltip(
							class_2561.method_43470("Selectors that always skip confirmation.\n"),
							class_2561.method_43470("e.g. @s — never confirm self-kills.\n"),
							class_2561.method_43470("Non-namespaced types (e.g. item) also match minecraft:item.\n"),
							class_2561.method_43470("Namespaced entries (e.g. mymod:thing) only match that namespace."))
					.setDefaultValue(new ArrayList<>())
					.setSaveConsumer(v -> cfg.excludedSelectors = v)
					.build());

			// A new screen is built on each call, bound to the parent passed in by Mod Menu.
			return builder.build();
		};
	}
}
