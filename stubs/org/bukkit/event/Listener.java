/* Stand-in for Bukkit's Listener (the host is not rebuilt here). */
package org.bukkit.event;

public interface Listener {
}
