/* Stand-in for ProtocolLib's PacketContainer: the real one runs only inside a Minecraft server.
 * A chat packet holds its chat component and its position byte. */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

public class PacketContainer {

    private final PacketType type;
    /** Stands for the server's own packet object. */
    private final Object handle = new Object();
    private final StructureModifier<WrappedChatComponent> chatComponents = new StructureModifier<>();
    private final StructureModifier<Byte> bytes = new StructureModifier<>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    public Object getHandle() {
        return handle;
    }

    public StructureModifier<WrappedChatComponent> getChatComponents() {
        return chatComponents;
    }

    public StructureModifier<Byte> getBytes() {
        return bytes;
    }
}
