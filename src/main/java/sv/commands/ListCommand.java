/*
 * Prints the name of every tour in the plugin's loaded list, one per line, under an underlined
 * heading.
 */
package sv.commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.ServerTutorial;
import sv.Tutorial;

public class ListCommand extends SubCommand {

    public ListCommand() {
        super("list");
    }

    @Override
    public boolean onCommand(Player player, Command cmd, String cmdLabel, String[] args) {
        player.sendMessage(ChatColor.GREEN +""+ ChatColor.UNDERLINE + "Tours");
        // An empty list leaves only the heading. This class keeps the default admin permission, so
        // ordinary users cannot run it.
        for (Tutorial t : ServerTutorial.instance.loadedTutorials) {
            player.sendMessage(ChatColor.BLUE + t.getName());
        }
        return true;
    }

    @Override
    public String getDescription() {
        return ChatColor.BLUE + "/tour list";
    }

    @Override
    public String getHoverText() {
        return ChatColor.GREEN + "Displays all loaded tours";
    }

    @Override
    public String getSuggestion() {
        return "/tour list";
    }

}
