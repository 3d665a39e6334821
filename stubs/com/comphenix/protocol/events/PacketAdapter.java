/* Stand-in for ProtocolLib's PacketAdapter: the real one runs only inside a Minecraft server. */
package com.comphenix.protocol.events;

import java.util.List;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {

    private final Plugin plugin;
    private final List<PacketType> types;

    public PacketAdapter(Plugin plugin, ListenerPriority priority, PacketType... types) {
        this.plugin = plugin;
        this.types = List.of(types);
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public List<PacketType> getTypes() {
        return types;
    }

    public void onPacketSending(PacketEvent event) {
    }
}
