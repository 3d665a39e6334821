package sv;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in on the stand-in server in a temporary folder, as the README starts it, and
 * plays console lines to it; a wait runs its ticks at once.
 */
abstract class StandInTest {

    @TempDir
    File folder;
    StandInServer server;
    final List<String> printed = new ArrayList<>();

    void start(boolean withProtocolLib) throws Exception {
        server = new StandInServer(folder, printed::add, withProtocolLib);
    }

    /** Starts the server with ProtocolLib, an admin Steve and a player Alex online. */
    void startWithPlayers() throws Exception {
        start(true);
        run("join Steve", "op Steve", "join Alex");
    }

    @AfterEach
    void stop() {
        if (server != null && server.isRunning()) {
            server.stop();
        }
    }

    /** Plays console lines and returns what was printed meanwhile. */
    List<String> run(String... lines) {
        int from = printed.size();
        for (String line : lines) {
            server.handle(line);
            while (server.getWaitTicks() > 0) {
                server.tick();
            }
        }
        return new ArrayList<>(printed.subList(from, printed.size()));
    }

    /** Steve makes a tour with a view at each "x y z [yaw pitch]". */
    void tour(String name, String... views) {
        run("Steve /tour " + name + " create");
        for (String view : views) {
            run("Steve tp " + view, "Steve /tour " + name + " add");
        }
    }

    /** Writes a file into the plug-in's data folder. */
    void file(String name, String text) throws IOException {
        File data = new File(folder, "plugins/ServerTutorial");
        data.mkdirs();
        Files.writeString(new File(data, name).toPath(), text);
    }

    File dataFile(String name) {
        return new File(folder, "plugins/ServerTutorial/" + name);
    }

    Player player(String name) {
        return Bukkit.getServer().getPlayer(name);
    }

    Location at(String name) {
        return player(name).getLocation();
    }

    Tutorial tutorial(String name) {
        return TutorialManager.getTutorial(name);
    }

    boolean inTour(String name) {
        return ServerTutorial.instance.tutorialPlayers.contains(player(name));
    }
}
