/* Stand-in for ProtocolLib's ChatExtensions: the real one runs only inside a Minecraft server. */
package com.comphenix.protocol.utility;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

public final class ChatExtensions {

    /** A chat packet for each line of the message, with its colour codes. */
    public static PacketContainer[] createChatPackets(String message) {
        String[] lines = message.split("\n");
        PacketContainer[] packets = new PacketContainer[lines.length];
        for (int i = 0; i < lines.length; i++) {
            packets[i] = new PacketContainer(PacketType.Play.Server.CHAT);
            packets[i].getChatComponents().write(0, WrappedChatComponent.fromText(lines[i]));
        }
        return packets;
    }
}
