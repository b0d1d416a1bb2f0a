// Stand-in for the game with Fabric Loader: starts the entrypoints of fabric.mod.json, then plays one typed command
// (args: the command as typed after the slash, then how many entities the server counts) or opens the config screen.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_634;

public final class Start {

	public static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
		List<T> created = new ArrayList<>();
		try (Reader reader = new InputStreamReader(Start.class.getResourceAsStream("/fabric.mod.json"))) {
			for (JsonElement name : JsonParser.parseReader(reader).getAsJsonObject()
					.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
				// Here each name must be a class with a no-argument constructor, while Fabric
				// Loader also accepts Class::member references.
				created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
			}
		}
		return created;
	}

	public static void startClient() throws Exception {
		// Only client entrypoints run here; Fabric Loader runs every main entrypoint before them.
		for (ClientModInitializer mod : entrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
	}

	public static void main(String[] args) throws Exception {
		startClient();
		class_310 client = class_310.method_1551();
		if (args.length == 0) {
			ModMenuApi modMenu = entrypoints("modmenu", ModMenuApi.class).get(0);
			client.method_1507(modMenu.getModConfigScreenFactory().create(null));
			show("Config screen", client);
			return;
		}
		String command = String.join(" ", Arrays.copyOf(args, args.length - 1));
		int count = Integer.parseInt(args[args.length - 1]);
		class_634 server = client.field_1724.field_3944;
		server.method_45730(command);
		for (String received : List.copyOf(server.received)) {
			if (received.startsWith("execute if entity ")) {
				String reply = count > 0 ? "Test passed, count: " + count : "Test failed";
				ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(class_2561.method_43470(reply), false);
			}
		}
		client.method_1574();
		client.method_1574();
		if (client.field_1755 != null) {
			show("Screen opened", client);
			class_4185 confirm = button(client, "Confirm");
			int ticks = 0;
			for (; !confirm.field_22763 && ticks < 20 * 3600; ticks++) client.method_1574();
			show("After " + ticks / 20 + "s", client);
			confirm.click();
		}
		System.out.println("The server received:");
		server.received.forEach(received -> System.out.println("  /" + received));
	}

	private static void show(String when, class_310 client) {
		System.out.println(when + ":");
		drawn(client).forEach(text -> System.out.println("  " + text));
	}

	public static List<String> drawn(class_310 client) {
		class_332 context = new class_332();
		client.field_1755.method_25394(context, 0, 0, 0);
		return context.drawn;
	}

	public static class_4185 button(class_310 client, String label) {
		return client.field_1755.method_25396().stream()
				.filter(button -> button.method_25369().getString().startsWith(label)).findFirst().orElseThrow();
	}
}
