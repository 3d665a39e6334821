/* Stand-in for Bukkit's Plugin (the host is not rebuilt here). */
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    void onLoad();

    void onEnable();

    void onDisable();
}
