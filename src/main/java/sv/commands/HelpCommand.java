/*
 * Builds the /tour help pages from the lists registered in CommandManager, read through the
 * plugin's shared manager instance. Page 0 lists the general commands, and pages 1 to 3 list tour
 * commands eight at a time. Each line is a chat component that shows the command's hover text and,
 * when clicked, places its suggestion in the chat box.
 */
package sv.commands;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.ServerTutorial;
import sv.commands.tour.TourCommand;

public class HelpCommand extends SubCommand {

	public HelpCommand() {
		super("help");
	}

	@Override
	public boolean isValid(String[] args) {
		if (args.length > 0 && args[0].equalsIgnoreCase(getName())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onCommand(Player player, Command cmd, String cmdLabel, String[] args) {
		
		if (args != null)
			if (args.length > 1) {
				// A non-number yields -1 along with an error from readInt. Any page outside 0 to 3
				// is then dropped with no further output.
				int number = readInt(args[1], player);
				if (number < 0 || number >= 4) {
					return true;
				}
				display(number, player);
				return true;
			}
		
		// Without a page argument, as with a bare /tour help or the empty call from
		// CommandManager, page 0 is shown.
		display(0, player);

		return true;
	}
	
	private void display(int number, Player player) {
		if (number == 0) {
			CommandManager manager = ServerTutorial.instance.manager;
			player.sendMessage(ChatColor.YELLOW + "----------");
			
			// Print all subcommands
			for (SubCommand subCommand : manager.subCommands) {
				TextComponent text = new TextComponent(subCommand.getDescription());
				text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(subCommand.getHoverText()).create()));
				text.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, subCommand.getSuggestion()));
				player.spigot().sendMessage(text);
			}
		} else {
			CommandManager manager = ServerTutorial.instance.manager;
			player.sendMessage(ChatColor.YELLOW + "----------");
			
			// Print 8 tourCommands
			// Page n shows indexes (n-1)*8 up to n*8-1, for example 8 to 15 on page 2. It stops
			// early at the end of the list.
			for (int i = (number - 1) * 8; (i < number * 8) && (i < manager.tourCommands.size()); i++) {
				TourCommand tourCommand = manager.tourCommands.get(i);
				TextComponent text = new TextComponent(tourCommand.getDescription());
				text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(tourCommand.getHoverText()).create()));
				text.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, tourCommand.getSuggestion()));
				player.spigot().sendMessage(text);
			}
		}
		
		// Pages 0 to 2 end with a pointer to the next page, and ++number turns page 0 into "help
		// 1". Page 3, the last accepted page, gets no footer.
		if (number < 3) {
			player.sendMessage(ChatColor.YELLOW + "For more Information, use /tour help " + ++number);
		}
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour help";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Displays this help list";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour help";
	}
	
}
