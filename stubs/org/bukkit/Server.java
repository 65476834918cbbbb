// Stand-in for the Bukkit server, its own plugin manager.
package org.bukkit;

import java.util.List;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private Listener listener;

    public Server getPluginManager() { return this; }
    /**
     * Keeps only the last listener given; Bukkit registers each one.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin.enable(server);
        var player = new org.bukkit.entity.Player(List.of(System.getProperty("permissions", "").split(",")));
        for (String arg : args) {
            var stack = new org.bukkit.inventory.ItemStack(Material.valueOf(arg.replace("craft:", "")));
            var event = arg.startsWith("craft:") ? new CraftItemEvent(player, stack) : new PlayerPickupItemEvent(player, stack);
            for (var method : server.listener.getClass().getMethods()) {
                // Calls handlers ignoring priority and ignoreCancelled, which Bukkit honours.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(server.listener, event);
                }
            }
            System.out.println(arg + (event.isCancelled() ? " refused" : " done"));
        }
    }
}
