/* Stand-in for Bukkit's CommandSender (the host is not rebuilt here). */
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String node);

    boolean isOp();
}
