/*
 * Holds a player's location, fly speed and game mode together with a tutorial; ServerTutorial
 * stores one per UUID and passes it to TutorialManager.startTutorial on rejoin.
 */
package sv;

import org.bukkit.GameMode;
import org.bukkit.Location;

public class TutorialData {

    public Location originalLocation;
    public float originalFlySpeed;
    public GameMode startGameMode;
    public Tutorial tutorial;

    public TutorialData(Location originalLocation, float originalFlySpeed, GameMode startGameMode, Tutorial tutorial) {
        this.originalLocation = originalLocation;
        this.originalFlySpeed = originalFlySpeed;
        this.startGameMode = startGameMode;
        this.tutorial = tutorial;
    }
}
