/* Stand-in for Bukkit's PlayerToggleFlightEvent (the host is not rebuilt here): a cancelled toggle
 * leaves the player's flight as it was. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent {

    private final Player player;
    private boolean cancelled;

    public PlayerToggleFlightEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
