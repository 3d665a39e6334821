/*
 * Runs the plugin's lifecycle and keeps the state that tutorials share. onLoad reads the defaults
 * from config.yml, loads every tutorial file in the data folder and installs a chat packet filter.
 * onEnable registers the listeners and the tour command, and onDisable writes each loaded tutorial
 * back to disk. While a player is in tutorialPlayers, outgoing chat packets to them are cancelled
 * unless their handle was first put into pluginPackets by one of the send methods. On join, a
 * first-time player starts the "newbie" tutorial, and a returning player resumes from the entry
 * kept in loggedOffPlayers.
 */
package sv;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.utility.ChatExtensions;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.google.common.collect.MapMaker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.java.JavaPlugin;

import sv.commands.CommandManager;

public class ServerTutorial extends JavaPlugin implements Listener {

    /**
     * Set in onEnable, so the static getters below fall back to fixed values when it is still
     * null.
     */
    public static ServerTutorial instance;
    public ProtocolManager protocolManager;
    public ArrayList<Tutorial> loadedTutorials = new ArrayList<>();
    public ArrayList<TutorialTask> currentTutorials = new ArrayList<>();
    /**
     * Synchronized because the packet listener reads it as well as the Bukkit event handlers.
     */
    public List<Player> tutorialPlayers = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keyed by player UUID; the entry is removed once onJoin restarts that player's tutorial.
     */
    public HashMap<UUID, TutorialData> loggedOffPlayers = new HashMap<>();
    /**
     * Guava weak keys compare by identity and let a packet handle drop out once it is garbage
     * collected, so the filter only recognises the exact handle objects these send methods
     * created.
     */
    private Set<Object> pluginPackets = Collections.newSetFromMap(new MapMaker().weakKeys().<Object, Boolean>makeMap());
    private float defaultSpeed = 0.01f;
    private ViewType defaultViewType = ViewType.INTERPOLATE;
    private DispatchType defaultDispatchType;
    private String defaultCommand;
    public CommandManager manager;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        getDataFolder().mkdir();
        Utils.initialize();
        getServer().getPluginManager().registerEvents(this, this);
        this.manager = new CommandManager();
        getCommand("tour").setExecutor(manager);
        if(getServer().getPluginManager().getPlugin("ProtocolLib") == null){
            getLogger().severe("Disabled due to no ProtocolLib dependency found!");
            getServer().getPluginManager().disablePlugin(this);
        }
    }

    @Override
    public void onLoad(){
        // Read in onLoad, which runs before onEnable calls saveDefaultConfig.
        this.defaultSpeed = (float)getConfig().getDouble("speed");
        // The type is stored as an ordinal into ViewType.values(), so a value outside that range
        // throws ArrayIndexOutOfBoundsException.
        this.defaultViewType = ViewType.values()[getConfig().getInt("type")];
        // valueOf needs an exact constant name such as "OP"; any other name throws
        // IllegalArgumentException.
        this.defaultDispatchType = DispatchType.valueOf(getConfig().getString("dispatch", "CONSOLE"));
        this.defaultCommand = getConfig().getString("command", "");

        getDataFolder().mkdir();
        // Every .yml in the data folder except config.yml is a tutorial. A file that fails to read
        // or holds a bad dispatch name, viewer or type is logged and skipped while the rest still
        // load.
        for(File f : getDataFolder().listFiles()){
            // Tested on the full path, so a file such as "myconfig.yml" is also skipped because it
            // ends with "config.yml".
            if(!f.getAbsolutePath().endsWith("config.yml")
                    && f.getAbsolutePath().endsWith(".yml")){
                try {
                    Tutorial loadedTutorial = Tutorial.load(f.getAbsolutePath());
                    if(loadedTutorial != null){
                        loadedTutorials.add(loadedTutorial);
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    getLogger().severe("failed to load tutorial " + f.getName());
                }
            }
        }

        protocolManager = ProtocolLibrary.getProtocolManager();
        // Hide chat from players in a tutorial, except packets sent by this plugin
        protocolManager.addPacketListener(new PacketAdapter(this, ListenerPriority.NORMAL, PacketType.Play.Server.CHAT) {
            public void onPacketSending(PacketEvent event) {
                // A packet is cancelled only when all three hold: it is chat, the receiver is in a
                // tutorial, and this plugin did not send it.
                if(event.getPacketType() == PacketType.Play.Server.CHAT && tutorialPlayers.contains(event.getPlayer()) &&
                        !pluginPackets.contains(event.getPacket().getHandle())) {
                    event.setCancelled(true);
                }
            }
        });
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent evt){
        Player p = evt.getPlayer();
        // The two cases exclude each other: a new player never resumes stored data, even if an
        // entry exists for their UUID.
        if(!p.hasPlayedBefore()){
            Tutorial tutorial = TutorialManager.getTutorial("newbie");
            if(tutorial != null){
                TutorialManager.startTutorial(p, tutorial);
            }
        }else if(loggedOffPlayers.containsKey(p.getUniqueId())){
            TutorialData data = loggedOffPlayers.get(p.getUniqueId());
            TutorialManager.startTutorial(p, data);
            loggedOffPlayers.remove(p.getUniqueId());
        }
    }

    @EventHandler
    public void toggleFlight(PlayerToggleFlightEvent e){
        if(tutorialPlayers.contains(e.getPlayer())){
            e.setCancelled(true);
        }
    }

    @Override
    public void onDisable() {
        // Each tutorial is written to the file named after its name, not the file it came from, so
        // one loaded from a.yml with name "b" is saved to b.yml. If one save throws IOException,
        // the trace is printed and the loop continues with the next tutorial.
        for(Tutorial t : loadedTutorials){
            try {
                Tutorial.save(t, instance.getDataFolder().getAbsolutePath() + "/" + t.getName() + ".yml");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loops over every online player, including p, and shows or hides each one from p's view only.
     */
    public void togglePlayerVisibility(Player p, boolean visible){
        for(Player o : Bukkit.getOnlinePlayers()){
            if(visible){
                p.showPlayer(o);
            }else{
                p.hidePlayer(o);
            }
        }
    }

    public void sendChatMessage(Player player, String text){
        // Emptied first, so only the handles added by this call, plus any added after it, still
        // pass the filter.
        pluginPackets.clear();
        for(PacketContainer packet : ChatExtensions.createChatPackets(text)){
            pluginPackets.add(packet.getHandle());
            try{
                ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
            } catch (InvocationTargetException e){
                // Rethrown unchecked, which skips any packets still left in the list.
                throw new RuntimeException("Cannot send chat packet", e);
            }
        }
    }

    public void sendJSONText(Player player, String message){
        if(message == null || message.isEmpty()) return;
        PacketContainer chat = new PacketContainer(PacketType.Play.Server.CHAT);
        // The message must be chat component JSON; fromJson parses it as such.
        chat.getChatComponents().write(0, WrappedChatComponent.fromJson(message));
        pluginPackets.add(chat.getHandle());
        try{
            ProtocolLibrary.getProtocolManager().sendServerPacket(player, chat);
        } catch (InvocationTargetException e){
            e.printStackTrace();
        }
    }

    public void sendActionText(Player player, String message){
        if(message == null || message.isEmpty()) return;
        PacketContainer chat = new PacketContainer(PacketType.Play.Server.CHAT);
        // Writes 2 into the first byte field, which sendJSONText leaves unset; the text is wrapped
        // as plain text rather than parsed as JSON.
        chat.getBytes().write(0, (byte) 2);
        chat.getChatComponents().write(0, WrappedChatComponent.fromText(message));
        pluginPackets.add(chat.getHandle());
        try{
            ProtocolLibrary.getProtocolManager().sendServerPacket(player, chat);
        } catch (InvocationTargetException e){
            e.printStackTrace();
        }
    }

    public static float getDefaultSpeed(){
        if(instance == null) return 0.01f;
        return instance.defaultSpeed;
    }

    public static ViewType getDefaultViewType(){
        // This fallback differs from the field's initial INTERPOLATE.
        if(instance == null) return ViewType.LINEAR;
        return instance.defaultViewType;
    }

    public static DispatchType getDefaultDispatchType() {
        if(instance == null) return DispatchType.CONSOLE;
        return instance.defaultDispatchType;
    }

    public static String getDefautCommand(){
        if(instance == null) return "";
        return instance.defaultCommand;
    }
}
