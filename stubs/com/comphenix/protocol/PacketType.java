/* Stand-in for ProtocolLib's PacketType: the real one runs only inside a Minecraft server. */
package com.comphenix.protocol;

public class PacketType {

    public static class Play {

        public static class Server {

            public static final PacketType CHAT = new PacketType();
        }
    }
}
