/* Stand-in for a Minecraft server (the host is not rebuilt here). It loads the plug-in that
 * plugin.yml on the class path names, as a server does, beside a ProtocolLib stand-in, ticks 20
 * times a second and takes console lines (see the README):
 *   join NAME | quit NAME | op NAME | NAME /command args | NAME chat text
 *   NAME tp X Y Z [YAW PITCH] | NAME fly | wait N | stop */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

    private final Server server;
    /** Every name that has joined, with the player of its last session. */
    private final Map<String, Player> known = new HashMap<>();
    private int waitTicks;
    private boolean running = true;

    /**
     * Starts a server in folder; withProtocolLib false leaves the ProtocolLib plug-in out.
     */
    public StandInServer(File folder, Consumer<String> out, boolean withProtocolLib) throws ReflectiveOperationException {
        server = new Server(folder, out);
        new File(folder, "plugins").mkdirs();
        if (withProtocolLib) {
            JavaPlugin protocolLib = new JavaPlugin() {
            };
            protocolLib.init(server, YamlConfiguration.loadConfiguration(new StringReader("name: ProtocolLib")));
            server.getPluginManager().enablePlugin(protocolLib);
        }
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, description);
        plugin.onLoad();
        server.getPluginManager().enablePlugin(plugin);
    }

    public boolean isRunning() {
        return running;
    }

    /** Ticks the server still has to wait before it takes the next line. */
    public int getWaitTicks() {
        return waitTicks;
    }

    public void tick() {
        server.getScheduler().tick();
        if (waitTicks > 0) {
            waitTicks--;
        }
    }

    /** Takes one console line. */
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "quit" -> {
                    if (server.online.remove(words[1]) != null) {
                        server.print(words[1] + " left the game");
                    }
                }
                case "op" -> known.get(words[1]).setOp(true);
                case "wait" -> waitTicks = Integer.parseInt(words[1]);
                case "stop" -> stop();
                default -> act(server.getPlayer(words[0]), words, line.trim().substring(words[0].length()).trim());
            }
        } catch (RuntimeException e) {
            // A server reports a failed command and goes on.
            e.printStackTrace();
            server.print("An internal error occurred: " + e);
        }
    }

    private void join(String name) {
        Player before = known.get(name);
        if (before != null && before.isOnline()) {
            return;
        }
        Player player = new Player(server, name, before);
        known.put(name, player);
        server.online.put(name, player);
        server.print(name + " joined the game");
        server.getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    private void act(Player player, String[] words, String rest) {
        if (player == null) {
            server.print("Unknown console line or player not online: " + words[0]);
        } else if (rest.startsWith("/")) {
            server.dispatchCommand(player, rest.substring(1));
        } else if (words[1].equals("chat")) {
            String message = "<" + player.getName() + "> " + rest.substring(4).trim();
            for (Player other : server.getOnlinePlayers()) {
                other.sendMessage(message);
            }
        } else if (words[1].equals("tp")) {
            player.teleport(new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), words.length > 6 ? Float.parseFloat(words[5]) : 0,
                    words.length > 6 ? Float.parseFloat(words[6]) : 0));
        } else if (words[1].equals("fly")) {
            PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(player);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                player.setFlying(!player.isFlying());
            }
        } else {
            server.print("Unknown console line: " + rest);
        }
    }

    /** Disables the plug-ins, each running its onDisable, and ends the server. */
    public void stop() {
        for (Plugin plugin : server.getPluginManager().getPlugins()) {
            server.getPluginManager().disablePlugin(plugin);
        }
        running = false;
    }

    public static void main(String[] args) throws Exception {
        StandInServer standIn = new StandInServer(new File("."), System.out::println, true);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (standIn.isRunning()) {
            long next = System.currentTimeMillis() + 50;
            while (standIn.isRunning() && standIn.getWaitTicks() == 0 && !lines.isEmpty()) {
                standIn.handle(lines.poll());
            }
            standIn.tick();
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }
}
