/* Stand-in for Bukkit's Command (the host is not rebuilt here). */
package org.bukkit.command;

public abstract class Command {
}
