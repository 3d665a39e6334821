/* Stand-in for ProtocolLib's PacketEvent: the real one runs only inside a Minecraft server. */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;

public class PacketEvent {

    private final PacketContainer packet;
    private final Player player;
    private boolean cancelled;

    public PacketEvent(PacketContainer packet, Player player) {
        this.packet = packet;
        this.player = player;
    }

    public PacketType getPacketType() {
        return packet.getType();
    }

    public Player getPlayer() {
        return player;
    }

    public PacketContainer getPacket() {
        return packet;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
