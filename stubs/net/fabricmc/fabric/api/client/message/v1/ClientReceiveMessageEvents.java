// Stand-in for Fabric API's incoming message events; the host fires GAME, or GAME_CANCELED when a mod hid it.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public final class ClientReceiveMessageEvents {

	public static final Event<Game> GAME = create();
	public static final Event<Game> GAME_CANCELED = create();

	private static Event<Game> create() {
		return new Event<>(listeners -> (message, overlay) ->
				listeners.forEach(listener -> listener.onReceiveGameMessage(message, overlay)));
	}

	public interface Game {
		void onReceiveGameMessage(class_2561 message, boolean overlay);
	}
}
