/* Stand-in for Bukkit's PluginCommand (the host is not rebuilt here): a command that plugin.yml
 * declares, run by the executor that the plug-in sets. */
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
