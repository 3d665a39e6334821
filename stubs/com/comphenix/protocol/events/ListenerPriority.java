/* Stand-in for ProtocolLib's ListenerPriority: the real one runs only inside a Minecraft server. */
package com.comphenix.protocol.events;

public enum ListenerPriority {
    NORMAL
}
