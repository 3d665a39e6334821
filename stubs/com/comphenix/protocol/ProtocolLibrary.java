/* Stand-in for ProtocolLib's ProtocolLibrary: the real one runs only inside a Minecraft server. */
package com.comphenix.protocol;

public final class ProtocolLibrary {

    private static final ProtocolManager MANAGER = new ProtocolManager();

    public static ProtocolManager getProtocolManager() {
        return MANAGER;
    }
}
