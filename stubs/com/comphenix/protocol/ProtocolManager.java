/* Stand-in for ProtocolLib's ProtocolManager: the real one runs only inside a Minecraft server.
 * Sending a packet runs the packet listeners of the enabled plug-ins; a packet that none cancels is
 * shown to the player, which here means printed. */
package com.comphenix.protocol;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ProtocolManager {

    private final List<PacketAdapter> listeners = new ArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    public void sendServerPacket(Player player, PacketContainer packet) throws InvocationTargetException {
        deliver(player, packet);
    }

    /** Sends a chat packet as the server does: through the listeners, then to the player. */
    public void deliver(Player player, PacketContainer packet) {
        PacketEvent event = new PacketEvent(packet, player);
        for (PacketAdapter listener : new ArrayList<>(listeners)) {
            // A disabled plug-in's listeners are gone with it.
            if (listener.getTypes().contains(packet.getType())
                    && Bukkit.getServer().getPluginManager().getPlugin(listener.getPlugin().getName()) == listener.getPlugin()) {
                listener.onPacketSending(event);
            }
        }
        if (event.isCancelled()) {
            return;
        }
        // Byte 2 is the action bar; hover texts are shown after the text they belong to.
        BaseComponent[] components = ComponentSerializer.parse(packet.getChatComponents().read(0).getJson());
        StringBuilder text = new StringBuilder(BaseComponent.toPlainText(components));
        for (BaseComponent component : components) {
            if (component.getHoverEvent() != null) {
                for (Content content : component.getHoverEvent().getContents()) {
                    text.append("  (").append(BaseComponent.toPlainText((BaseComponent[]) ((Text) content).getValue())).append(')');
                }
            }
        }
        Byte position = packet.getBytes().read(0);
        Bukkit.getServer().print(player.getName() + (position != null && position == 2 ? " [action bar] " : ": ") + text);
    }
}
