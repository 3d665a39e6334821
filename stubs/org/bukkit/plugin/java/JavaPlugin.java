/* Stand-in for Bukkit's JavaPlugin (the host is not rebuilt here): a plug-in with its plugin.yml,
 * its data folder plugins/<name>/ and its config.yml over the defaults in its jar. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private FileConfiguration description;
    private File dataFolder;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the server before onLoad, with the plug-in's plugin.yml. */
    public final void init(Server server, FileConfiguration description) {
        this.server = server;
        this.description = description;
        this.dataFolder = new File(new File(server.getFolder(), "plugins"), getName());
        if (description.get("commands") instanceof Map<?, ?> declared) {
            for (Object name : declared.keySet()) {
                commands.put(name.toString(), new PluginCommand());
            }
        }
    }

    public String getName() {
        return description.getString("name");
    }

    public FileConfiguration getDescription() {
        return description;
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    /** A command that plugin.yml declares, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** The data folder's config.yml, over the defaults of the jar's config.yml. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
            if (defaults != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }

    /** Writes the jar's config.yml into the data folder when none is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
