/*
 * Rebuilds the loaded tours from the plugin's data folder. It empties the loaded list, ends every
 * running tutorial task, then loads each file except the config and reports each success or
 * failure to the caller. The class keeps the default admin permission.
 */
package sv.commands;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.ServerTutorial;
import sv.Tutorial;

public class ReloadCommand extends SubCommand {

    public ReloadCommand() {
        super("reload");
    }

    @Override
    public boolean onCommand(Player player, Command cmd, String cmdLabel, String[] args) {
        ServerTutorial.instance.loadedTutorials.clear();
        // Running tasks end first, so their players get back their game mode, fly speed and place.
        while (!ServerTutorial.instance.currentTutorials.isEmpty()) {
            ServerTutorial.instance.currentTutorials.get(0).end();
        }
        player.sendMessage(ChatColor.GREEN + "reloading all tours");
        for (File file : ServerTutorial.instance.getDataFolder().listFiles()) {
            // The check is on the end of the absolute path, so any file whose name ends in
            // config.yml is skipped, not only one named exactly that.
            if(!file.getAbsolutePath().endsWith("config.yml")){
                try {
                    ServerTutorial.instance.loadedTutorials.add(Tutorial.load(file.getAbsolutePath()));
                    player.sendMessage(ChatColor.GREEN + "loaded the tour " + ChatColor.BLUE + "'" + file.getName() + "'");
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    player.sendMessage(ChatColor.RED + "failed to load tour " + ChatColor.BLUE + "'" + file.getName() + "'");
                }
            }
        }
        return true;
    }

    @Override
    public String getDescription() {
        return ChatColor.BLUE + "/tour reload";
    }

    @Override
    public String getHoverText() {
        return ChatColor.GREEN + "Reloads all tutorials";
    }

    @Override
    public String getSuggestion() {
        return "/tour reload";
    }

}
