/*
 * Static helpers over ServerTutorial.instance.loadedTutorials: exact, case-sensitive name lookup
 * that skips null entries and returns null when none matches, appending a tour, and starting a
 * task for a player from a Tutorial or TutorialData.
 */
package sv;

import org.bukkit.entity.Player;

public class TutorialManager {
    public static Tutorial getTutorial(String name) {
        for (Tutorial t : ServerTutorial.instance.loadedTutorials) {
            if (t != null && t.getName().equals(name)) {
                return t;
            }
        }
        return null;
    }

    public static void startTutorial(Player player, Tutorial tutorial) {
        TutorialTask task = new TutorialTask(tutorial, player);
        task.start();
    }

    public static void startTutorial(Player player, TutorialData tutorialData) {
        TutorialTask task = new TutorialTask(tutorialData, player);
        task.start();
    }

    public static void registerTutorial(Tutorial tutorial) {
        ServerTutorial.instance.loadedTutorials.add(tutorial);
    }
}
