package sv;

import org.bukkit.util.Vector;

/**
 * One stop of a tour: where the camera stands, what the player is shown and run there, and how the
 * camera moves on to the next view.
 */
public class TutorialView {

    private Vector currentPosition = new Vector(0, 0, 0);
    private String world;
    private float yaw;
    private float pitch;
    private String tutorialTitle = "";
    private String tutorialSubtitle = "";
    private String[] chatText = new String[0];
    private String actionText = "";
    private boolean shouldStop = false;
    private DispatchType dispatchType = ServerTutorial.getDefaultDispatchType();
    private String command = "";
    /** The share of the way to the next view covered each tick. */
    private float speed = ServerTutorial.getDefaultSpeed();
    private ViewType viewType = ServerTutorial.getDefaultViewType();

    public Vector getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(Vector currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getWorld() {
        return world;
    }

    public void setWorld(String world) {
        this.world = world;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public String getTutorialTitle() {
        return tutorialTitle;
    }

    public void setTutorialTitle(String tutorialTitle) {
        this.tutorialTitle = tutorialTitle;
    }

    public String getTutorialSubtitle() {
        return tutorialSubtitle;
    }

    public void setTutorialSubtitle(String tutorialSubtitle) {
        this.tutorialSubtitle = tutorialSubtitle;
    }

    public String[] getChatText() {
        return chatText;
    }

    public void setChatText(String[] chatText) {
        this.chatText = chatText;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public boolean shouldStop() {
        return shouldStop;
    }

    public void setShouldStop(boolean shouldStop) {
        this.shouldStop = shouldStop;
    }

    public DispatchType getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(DispatchType dispatchType) {
        this.dispatchType = dispatchType;
    }

    public String getCommand() {
        return command;
    }

    /**
     * Stores the command as given, as loading and the add command do.
     */
    public void setRawCommand(String command) {
        this.command = command;
    }

    /**
     * Stores the command as typed, as the command subcommand does.
     */
    public void setCommand(String command) {
        this.command = command;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }
}
