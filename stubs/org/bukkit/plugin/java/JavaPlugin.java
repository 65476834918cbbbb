// Stand-in for the Bukkit API: a plug-in's base class, and its loading.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public record Description(Map<String, Object> raw) {
        public String getVersion() { return (String) raw.get("version"); }
    }

    private final Logger logger = new Logger(null, null) {
        // Prints warnings to stdout without Bukkit's plugin-name prefix.
        public void warning(String message) { System.out.println("WARNING: " + message); }
    };
    private Server server;
    private Description description;
    private Path configFile;

    public abstract void onEnable();
    public Server getServer() { return server; }
    public Description getDescription() { return description; }
    public Logger getLogger() { return logger; }

    public void saveDefaultConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            if (Files.notExists(configFile)) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public FileConfiguration getConfig() {
        // Rereads the file every call, without bundled defaults; Bukkit caches it and uses the
        // jar's config.yml as defaults.
        try { return new FileConfiguration(new Yaml().load(Files.readString(configFile))); }
        catch (IOException e) { throw new IllegalStateException(e); }
    }

    public static void enable(Server server) throws Exception {
        Map<String, Object> raw = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) raw.get("main")).getConstructor().newInstance();
        plugin.server = server;
        plugin.description = new Description(raw);
        plugin.configFile = Path.of("plugins", (String) raw.get("name"), "config.yml");
        plugin.onEnable();
    }
}
