/* Stand-in for Bukkit's Player (the host is not rebuilt here): a player on the StandInServer. What
 * the player is shown is printed, a line each, starting with the name; chat goes out as CHAT
 * packets through the ProtocolLib stand-in, so packet listeners act on it as on a real server. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.utility.ChatExtensions;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final Server server;
    private final String name;
    private final UUID uuid;
    private final boolean playedBefore;
    private final Set<Player> hidden = new HashSet<>();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private float flySpeed = 0.1f;
    private boolean allowFlight;
    private boolean flying;
    private boolean op;

    /**
     * A player who joins: before is the same name's last session, or null on a first join, which
     * starts at the spawn of the world "world".
     */
    public Player(Server server, String name, Player before) {
        this.server = server;
        this.name = name;
        this.playedBefore = before != null;
        if (before == null) {
            uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            location = new Location(server.getWorld("world"), 0, 64, 0);
        } else {
            uuid = before.uuid;
            location = before.location;
            gameMode = before.gameMode;
            flySpeed = before.flySpeed;
            allowFlight = before.allowFlight;
            flying = before.flying;
            op = before.op;
        }
    }

    private void show(String what) {
        server.print(name + " " + what);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public boolean isOnline() {
        return server.getPlayer(name) == this;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Operators have every node; others have the nodes whose plugin.yml default is true.
     */
    public boolean hasPermission(String node) {
        return op || server.getPluginManager().isDefaultPermission(node);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location;
        show("[teleport] " + location);
        return true;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /** As a server does, creative and spectator allow flight and the other modes do not. */
    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        show("[game mode] " + gameMode);
        setAllowFlight(gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR);
    }

    public float getFlySpeed() {
        return flySpeed;
    }

    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
        show("[fly speed] " + flySpeed);
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        show("[allow flight] " + allowFlight);
        if (!allowFlight && flying) {
            setFlying(false);
        }
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
        show("[flying] " + flying);
    }

    public void hidePlayer(Player other) {
        if (other != this && hidden.add(other)) {
            show("[hides] " + other.getName());
        }
    }

    public void showPlayer(Player other) {
        if (hidden.remove(other)) {
            show("[shows] " + other.getName());
        }
    }

    public void sendMessage(String message) {
        for (PacketContainer packet : ChatExtensions.createChatPackets(message)) {
            ProtocolLibrary.getProtocolManager().deliver(this, packet);
        }
    }

    public void sendTitle(String title, String subtitle) {
        if (title != null && !title.isEmpty()) {
            show("[title] " + title);
        }
        if (subtitle != null && !subtitle.isEmpty()) {
            show("[subtitle] " + subtitle);
        }
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(BaseComponent... components) {
            PacketContainer packet = new PacketContainer(PacketType.Play.Server.CHAT);
            packet.getChatComponents().write(0, WrappedChatComponent.fromJson(ComponentSerializer.toString(components)));
            ProtocolLibrary.getProtocolManager().deliver(Player.this, packet);
        }
    }
}
