/* Stand-in for Bukkit's ChatColor (the host is not rebuilt here): the colours the project uses, as
 * Minecraft's colour codes. */
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
