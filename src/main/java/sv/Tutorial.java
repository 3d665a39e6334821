/*
 * Holds one tutorial's flags, its ordered views and its set of past viewers, and converts all of
 * them to and from a YAML file. load reads the top-level keys and then viewcount view blocks
 * stored under the keys view.1 up to view.N. save writes the same keys, so loading a file that
 * save produced gives back the same values. Viewer UUIDs are read and written only when the
 * tutorial is single-use.
 */
package sv;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.util.Vector;

public class Tutorial {

    private ArrayList<TutorialView> tutorialViews = new ArrayList<>();
    private boolean lookEnabled = false;
    private boolean allowExit = false;
    private boolean singleUse = false;
    private boolean teleportToExit = false;
    private String name = "";
    private String audioURL = "";
    private String world;

    /**
     * Starts empty, and load fills it only when singleUse is set.
     */
    private HashSet<UUID> viewedUUIDs = new HashSet<>();

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return this.name;
    }

    public ArrayList<TutorialView> getViews(){
        return tutorialViews;
    }

    /**
     * Missing keys give the YamlConfiguration defaults: null for strings, false for booleans and 0
     * for numbers. A file with no viewcount therefore loads with zero views.
     */
    public static Tutorial load(String filePath) throws IOException {
        Tutorial t = new Tutorial();
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(filePath));

        t.setName(config.getString("name"));
        t.setAudioURL(config.getString("audioURL"));
        t.setWorld(config.getString("world"));
        t.setLookEnabled(config.getBoolean("lookEnabled"));
        t.setAllowExit(config.getBoolean("allowExit"));
        t.setSingleUse(config.getBoolean("singleUse"));
        t.setTeleportToExit(config.getBoolean("teleportToExit"));

        if(t.isSingleUse()){
            t.viewedUUIDs = new HashSet<>();
            List<String> viewers = config.getStringList("viewers");
            if(viewers != null){
                for (String viewer : viewers) {
                    // A string that is not a well-formed UUID throws IllegalArgumentException,
                    // which aborts the whole load.
                    UUID viewerUUID = UUID.fromString(viewer);
                    t.viewedUUIDs.add(viewerUUID);
                }
            }
        }
        int viewLength = config.getInt("viewcount");
        final ViewType[] viewTypes = ViewType.values();

        for(int i = 0; i < viewLength; i++){
            // File keys are 1-based, so i = 0 reads view.1.
            int index = i + 1;
            TutorialView view = new TutorialView();
            view.setCurrentPosition(new Vector(
                    config.getDouble("view." + index + ".posX"),
                    config.getDouble("view." + index + ".posY"),
                    config.getDouble("view." + index + ".posZ")
            ));
            view.setWorld(config.getString("view." + index + ".world"));
            view.setYaw((float)config.getDouble("view." + index + ".yaw"));
            view.setPitch((float)config.getDouble("view." + index + ".pitch"));
            view.setTutorialTitle(config.getString("view." + index + ".title"));
            view.setTutorialSubtitle(config.getString("view." + index + ".subtitle"));
            // A missing chat list gives an empty list, which becomes an empty array rather than
            // null.
            view.setChatText(config.getStringList("view." + index + ".chat").toArray(new String[0]));
            view.setActionText(config.getString("view." + index + ".action"));
            view.setShouldStop(config.getBoolean("view." + index + ".stop"));
            // A missing dispatch key passes null to valueOf, which throws NullPointerException; an
            // unknown name throws IllegalArgumentException.
            view.setDispatchType(DispatchType.valueOf(config.getString("view." + index + ".dispatch")));
            view.setRawCommand(config.getString("view." + index + ".command"));
            view.setSpeed((float)config.getDouble("view." + index + ".speed"));
            // Stored as an ordinal; for example, type 0 selects the first ViewType constant.
            view.setViewType(viewTypes[config.getInt("view." + index + ".type")]);

            t.getViews().add(view);
        }
        return t;
    }

    public static void save(Tutorial tutorial, String filePath) throws IOException {
        // The existing file is loaded and its keys overwritten, so keys not set here stay as they
        // were, such as view.5 after the tutorial shrinks to four views.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(filePath));

        config.set("name", tutorial.name);
        config.set("audioURL", tutorial.audioURL);
        config.set("world", tutorial.world);
        config.set("lookEnabled", tutorial.lookEnabled);
        config.set("allowExit", tutorial.allowExit);
        config.set("singleUse", tutorial.singleUse);
        config.set("teleportToExit", tutorial.teleportToExit);

        // Viewers are written only for single-use tutorials that have at least one viewer; else an
        // older list is removed.
        if(tutorial.isSingleUse() && tutorial.viewedUUIDs != null && tutorial.viewedUUIDs.size() > 0){
            ArrayList<String> viewers = new ArrayList<>();
            for(UUID viewerUUID : tutorial.viewedUUIDs){
                viewers.add(viewerUUID.toString());
            }
            config.set("viewers", viewers);
        }else{
            config.set("viewers", null);
        }

        // load reads exactly this many blocks, so any leftover higher-numbered view blocks in the
        // file are ignored.
        config.set("viewcount", tutorial.tutorialViews.size());
        int i = 1;
        for(TutorialView view : tutorial.tutorialViews){
            config.set("view." + i + ".world", view.getWorld());
            config.set("view." + i + ".yaw", view.getYaw());
            config.set("view." + i + ".pitch", view.getPitch());
            config.set("view." + i + ".posX", view.getCurrentPosition().getX());
            config.set("view." + i + ".posY", view.getCurrentPosition().getY());
            config.set("view." + i + ".posZ", view.getCurrentPosition().getZ());
            config.set("view." + i + ".title", view.getTutorialTitle());
            config.set("view." + i + ".subtitle", view.getTutorialSubtitle());
            config.set("view." + i + ".chat", view.getChatText());
            config.set("view." + i + ".action", view.getActionText());
            config.set("view." + i + ".stop", view.shouldStop());
            // Dispatch is saved by name and type by ordinal, so reordering the ViewType constants
            // changes what existing files mean.
            config.set("view." + i + ".dispatch", view.getDispatchType().name());
            config.set("view." + i + ".command", view.getCommand());
            // Saved as a double and cast back to float by load.
            config.set("view." + i + ".speed", (double)view.getSpeed());
            config.set("view." + i + ".type", view.getViewType().ordinal());
            i++;
        }
        config.save(filePath);
    }

    public String getWorld(){
        return world;
    }

    public void setWorld(String world){
        this.world=world;
    }

    public boolean isLookEnabled(){
        return this.lookEnabled;
    }

    public void setLookEnabled(boolean lookEnabled){
        this.lookEnabled=lookEnabled;
    }

    public boolean allowExit(){return allowExit;}

    public void setAllowExit(boolean b){
        this.allowExit = b;
    }

    public boolean isSingleUse() {
        return singleUse;
    }

    public void setSingleUse(boolean singleUse) {
        this.singleUse = singleUse;
    }

    /**
     * Returns the live set, so changes made through it are what save writes.
     */
    public HashSet<UUID> getViewedUUIDs() {
        return viewedUUIDs;
    }

    public void setViewedUUIDs(HashSet<UUID> viewedUUIDs) {
        this.viewedUUIDs = viewedUUIDs;
    }

    public boolean isTeleportToExit() {
        return teleportToExit;
    }

    public void setTeleportToExit(boolean teleportToExit) {
        this.teleportToExit = teleportToExit;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public void setAudioURL(String url) {
        this.audioURL = url;
    }
}
