/* Stand-in for Bukkit's Server (the host is not rebuilt here): the worlds, online players,
 * plug-ins and scheduler of the StandInServer. What a player is shown is printed, a line each. */
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final File folder;
    private final Consumer<String> out;
    final Map<String, Player> online = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            print("CONSOLE: " + message);
        }

        public boolean hasPermission(String node) {
            return true;
        }

        public boolean isOp() {
            return true;
        }
    };

    public Server(File folder, Consumer<String> out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    /** The server's working folder, which holds plugins/. */
    public File getFolder() {
        return folder;
    }

    /** Prints one line of what the server shows, without colour codes. */
    public void print(String line) {
        out.accept(net.md_5.bungee.api.ChatColor.stripColor(line));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    /** An online player by exact name, or null. */
    public Player getPlayer(String name) {
        return online.get(name);
    }

    /** Worlds are made on demand: every name has one. */
    public World getWorld(String name) {
        return name == null ? null : worlds.computeIfAbsent(name, World::new);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * A command that a plug-in declares goes to its executor. There are no vanilla commands here,
     * so any other line is printed as run by the sender.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null) {
            print(sender.getName() + (sender instanceof Player && sender.isOp() ? " (op)" : "") + " runs /" + commandLine);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
