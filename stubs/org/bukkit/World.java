/* Stand-in for Bukkit's World (the host is not rebuilt here): a world is only its name. */
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
