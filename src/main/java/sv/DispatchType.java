package sv;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * How a view's command is run: by the console, by the player with temporary operator status, or by
 * the player with their own permissions.
 */
public enum DispatchType {
    CONSOLE, OP, PLAYER;

    public void dispatch(String command, Player player){
        if(command == null || command.isEmpty()){
            return;
        }
        // Every {player} placeholder becomes the player's name, so one stored command targets
        // whoever is viewing.
        command = command.replace("{player}", player.getName());
        switch(this){
            case CONSOLE: {
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
                break;
            }
            case OP: {
                // Operator status is granted only around this one dispatch and then revoked, even
                // when the command throws; players who are already operators keep it untouched.
                if(!player.isOp()){
                    player.setOp(true);
                    try {
                        Bukkit.getServer().dispatchCommand(player, command);
                    } finally {
                        player.setOp(false);
                    }
                }else {
                    Bukkit.getServer().dispatchCommand(player, command);
                }
                break;
            }
            case PLAYER: {
                Bukkit.getServer().dispatchCommand(player, command);
                break;
            }
        }
    }

}
