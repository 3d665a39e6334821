/* Stand-in for Bukkit's GameMode (the host is not rebuilt here). */
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
