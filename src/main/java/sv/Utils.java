package sv;

import java.util.ArrayList;

import org.bukkit.Bukkit;

public class Utils {

    /**
     * Starts the one repeating task that advances every running tour once a tick. It walks a copy
     * of currentTutorials, since a tour that ends leaves the list.
     */
    public static void initialize() {
        Bukkit.getScheduler().runTaskTimer(ServerTutorial.instance, () -> {
            for (TutorialTask task : new ArrayList<>(ServerTutorial.instance.currentTutorials)) {
                task.tick();
            }
        }, 0L, 1L);
    }
}
