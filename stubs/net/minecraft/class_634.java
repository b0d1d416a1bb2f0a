// Stand-in for Minecraft's network handler (ClientPlayNetworkHandler); the server only records what it receives.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

public class class_634 {

	public final List<String> received = new ArrayList<>();

	// The player types a command; Fabric API lets every listener refuse it.
	public void method_45730(String command) {
		if (ClientSendMessageEvents.ALLOW_COMMAND.invoker().allowSendCommandMessage(command)) method_45731(command);
	}

	public boolean method_45731(String command) {
		received.add(command);
		return true;
	}
}
