package sv;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Plays one tour to one player. The task that Utils starts calls tick once a tick.
 */
public class TutorialTask {

    private final Tutorial tutorial;
    private final Player player;
    private final Location originalLocation;
    private final float originalFlySpeed;
    private final GameMode startGameMode;
    /** A task made from TutorialData resumes a tour that the player started before logging off. */
    private final boolean resumed;
    /** The index of the view that started last, -1 before the first. */
    private int current = -1;
    /** How far the camera has come from the current view to the next, from 0 to 1. */
    private double progress = 0;
    private boolean stopped = false;

    public TutorialTask(Tutorial tutorial, Player player) {
        this.tutorial = tutorial;
        this.player = player;
        this.originalLocation = player.getLocation();
        this.originalFlySpeed = player.getFlySpeed();
        this.startGameMode = player.getGameMode();
        this.resumed = false;
    }

    public TutorialTask(TutorialData data, Player player) {
        this.tutorial = data.tutorial;
        this.player = player;
        this.originalLocation = data.originalLocation;
        this.originalFlySpeed = data.originalFlySpeed;
        this.startGameMode = data.startGameMode;
        this.resumed = true;
    }

    public void start() {
        // A single-use tour plays once for each player; a resumed one was counted when it started.
        if (!resumed && tutorial.isSingleUse() && tutorial.getViewedUUIDs().contains(player.getUniqueId())) {
            player.sendMessage(ChatColor.RED + "you have already seen this tour");
            return;
        }
        tutorial.getViewedUUIDs().add(player.getUniqueId());
        ServerTutorial.instance.currentTutorials.add(this);
        ServerTutorial.instance.tutorialPlayers.add(player);
        ServerTutorial.instance.togglePlayerVisibility(player, false);
        player.setGameMode(GameMode.ADVENTURE);
        player.setAllowFlight(true);
        player.setFlying(true);
        // The camera moves the player, so their own flying must not.
        player.setFlySpeed(0);
        String audioURL = tutorial.getAudioURL();
        if (audioURL != null && !audioURL.isEmpty()) {
            ServerTutorial.instance.sendChatMessage(player, audioURL);
        }
        tick();
    }

    /**
     * Moves the camera one step on, or starts the next view once the current path is done.
     */
    public void tick() {
        if (!player.isOnline()) {
            // onJoin resumes the tour from this data when the player comes back.
            ServerTutorial.instance.loggedOffPlayers.put(player.getUniqueId(),
                    new TutorialData(originalLocation, originalFlySpeed, startGameMode, tutorial));
            leave();
            return;
        }
        if (stopped) {
            return;
        }
        List<TutorialView> views = tutorial.getViews();
        if (current >= 0 && current + 1 < views.size()) {
            progress += views.get(current).getSpeed();
            if (progress < 1) {
                player.teleport(pointOnPath(progress));
                return;
            }
        }
        current++;
        progress = 0;
        if (current >= views.size()) {
            end();
            return;
        }
        TutorialView view = views.get(current);
        player.teleport(pointOnPath(0));
        player.sendTitle(view.getTutorialTitle(), view.getTutorialSubtitle());
        for (String line : view.getChatText()) {
            // A line holding '{' is a JSON chat component, as the chat command keeps it.
            if (line.contains("{")) {
                ServerTutorial.instance.sendJSONText(player, line);
            } else {
                ServerTutorial.instance.sendChatMessage(player, line);
            }
        }
        ServerTutorial.instance.sendActionText(player, view.getActionText());
        view.getDispatchType().dispatch(view.getCommand(), player);
        stopped = view.shouldStop();
    }

    /**
     * The point a share t of the way from the current view to the next, in the current view's
     * world, on the path that the current view's type draws. The end views stand in for missing
     * neighbours.
     */
    private Location pointOnPath(double t) {
        List<TutorialView> views = tutorial.getViews();
        int last = views.size() - 1;
        TutorialView from = views.get(current);
        TutorialView to = views.get(Math.min(current + 1, last));
        Vector p0 = views.get(Math.max(current - 1, 0)).getCurrentPosition();
        Vector p1 = from.getCurrentPosition();
        Vector p2 = to.getCurrentPosition();
        Vector p3 = views.get(Math.min(current + 2, last)).getCurrentPosition();
        boolean cubic = from.getViewType() == ViewType.CUBIC;
        // Cosine easing: slow at both ends.
        double f = from.getViewType() == ViewType.INTERPOLATE ? (1 - Math.cos(Math.PI * t)) / 2 : t;
        double x = cubic ? cubic(p0.getX(), p1.getX(), p2.getX(), p3.getX(), t) : p1.getX() + (p2.getX() - p1.getX()) * f;
        double y = cubic ? cubic(p0.getY(), p1.getY(), p2.getY(), p3.getY(), t) : p1.getY() + (p2.getY() - p1.getY()) * f;
        double z = cubic ? cubic(p0.getZ(), p1.getZ(), p2.getZ(), p3.getZ(), t) : p1.getZ() + (p2.getZ() - p1.getZ()) * f;
        Location own = player.getLocation();
        float yaw = own.getYaw();
        float pitch = own.getPitch();
        if (tutorial.isLookEnabled()) {
            // The turn takes the short way round: from 350 to 10 it passes 0, not 180.
            float turn = ((to.getYaw() - from.getYaw()) % 360 + 540) % 360 - 180;
            yaw = (float) (from.getYaw() + turn * f);
            pitch = (float) (from.getPitch() + (to.getPitch() - from.getPitch()) * f);
        }
        return new Location(Bukkit.getWorld(from.getWorld()), x, y, z, yaw, pitch);
    }

    /**
     * The Catmull-Rom cubic through a, b, c and d: b at t = 0, c at t = 1.
     */
    private static double cubic(double a, double b, double c, double d, double t) {
        return 0.5 * (2 * b + (c - a) * t + (2 * a - 5 * b + 4 * c - d) * t * t + (3 * b - a - 3 * c + d) * t * t * t);
    }

    private void leave() {
        ServerTutorial.instance.currentTutorials.remove(this);
        ServerTutorial.instance.tutorialPlayers.remove(player);
    }

    public void end() {
        leave();
        ServerTutorial.instance.togglePlayerVisibility(player, true);
        player.setGameMode(startGameMode);
        player.setFlySpeed(originalFlySpeed);
        if (tutorial.isTeleportToExit() && !tutorial.getViews().isEmpty()) {
            current = tutorial.getViews().size() - 1;
            player.teleport(pointOnPath(0));
        } else {
            player.teleport(originalLocation);
        }
    }

    /**
     * Ends the tour where its allowExit flag lets the player leave it.
     */
    public void exit() {
        if (!tutorial.allowExit()) {
            // The chat filter hides plain messages during a tour, so this goes as the plugin's own.
            ServerTutorial.instance.sendChatMessage(player, ChatColor.RED + "you can not leave this tour");
            return;
        }
        end();
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public Player getPlayer() {
        return player;
    }
}
