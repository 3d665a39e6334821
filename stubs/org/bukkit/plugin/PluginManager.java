/* Stand-in for Bukkit's PluginManager (the host is not rebuilt here): the enabled plug-ins, their
 * event listeners and their commands. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<Plugin, List<Listener>> listeners = new LinkedHashMap<>();

    /** Adds the plug-in to the enabled ones, then calls its onEnable. */
    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        plugin.onEnable();
    }

    /** Calls onDisable; then the plug-in's listeners, tasks and commands are gone. */
    public void disablePlugin(Plugin plugin) {
        if (plugins.get(plugin.getName()) != plugin) {
            return;
        }
        plugin.onDisable();
        plugins.remove(plugin.getName());
        listeners.remove(plugin);
        Bukkit.getScheduler().cancelTasks(plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<Plugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.computeIfAbsent(plugin, p -> new ArrayList<>()).add(listener);
    }

    /** Calls every @EventHandler method of a registered listener that takes this event's type. */
    public void callEvent(Object event) {
        for (List<Listener> list : new ArrayList<>(listeners.values())) {
            for (Listener listener : list) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
                        }
                    }
                }
            }
        }
    }

    /** The command that an enabled plug-in declares under this name, or null. */
    public PluginCommand getCommand(String name) {
        for (Plugin plugin : plugins.values()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(name);
            if (command != null) {
                return command;
            }
        }
        return null;
    }

    /** Whether an enabled plug-in's plugin.yml gives this permission to everyone by default. */
    public boolean isDefaultPermission(String node) {
        for (Plugin plugin : plugins.values()) {
            // Permission nodes hold dots, so the node is looked up in the map, not as a path.
            Object permissions = ((JavaPlugin) plugin).getDescription().get("permissions");
            if (permissions instanceof Map<?, ?> map && map.get(node) instanceof Map<?, ?> permission
                    && Boolean.TRUE.equals(permission.get("default"))) {
                return true;
            }
        }
        return false;
    }
}
