/*
 * Caps how many maces players may obtain by pickup or crafting, using one in-memory counter shared
 * by both event handlers and compared against a configured maximum. onEnable writes and reads the
 * config, looks up a project id, registers the handlers, and may start an update check. A blocked
 * action is cancelled and the player gets a coloured message; any allowed mace action raises the
 * counter by one.
 */
package com.valnedor.macelimiter;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class MaceLimiter extends JavaPlugin implements Listener {

    private int maxMaces;
    private int currentMaceCount = 0;
    private boolean autoUpdate;
    private String projectId;
    private String limitReachedMessage;

    @Override
    public void onEnable() {
        // Writes the bundled config only if none exists, so loadConfig then reads the file on
        // disk.
        saveDefaultConfig();
        loadConfig();
        projectId = getProjectIdFromPluginYml(); // cache it
        getServer().getPluginManager().registerEvents(this, this);
        // The check runs only when auto-update is on and a real id was found, not the fixed
        // default that the lookup returns when none is found.
        if (autoUpdate && !projectId.isEmpty() && !projectId.equals("lOenA8YR")) {
            new UpdateChecker(this, projectId).checkForUpdates();
        }
    }

    /**
     * Reads "project-id" from the plugin description's internal map by reflection, trying a field
     * named raw and then one named map; a reflection failure falls through to the next attempt.
     */
    @SuppressWarnings("unchecked")
    private String getProjectIdFromPluginYml() {
        try {
            java.lang.reflect.Field rawField = getDescription().getClass().getDeclaredField("raw");
            rawField.setAccessible(true);
            Object rawValue = rawField.get(getDescription());
            if (rawValue instanceof java.util.Map) {
                java.util.Map<String, Object> rawMap = (java.util.Map<String, Object>) rawValue;
                if (rawMap.containsKey("project-id")) {
                    Object v = rawMap.get("project-id");
                    // A null value yields the default, and non-string values are converted, e.g.
                    // 123 becomes "123".
                    return v != null ? String.valueOf(v) : "lOenA8YR";
                }
            }
            // Reached when raw exists but lacks the key, so the map field is not tried.
            return "lOenA8YR";
        } catch (Exception ignored) {}

        // Fallback when the "raw" field is not available
        try {
            java.lang.reflect.Field mapField = getDescription().getClass().getDeclaredField("map");
            mapField.setAccessible(true);
            Object mapValue = mapField.get(getDescription());
            if (mapValue instanceof java.util.Map) {
                java.util.Map<String, Object> map = (java.util.Map<String, Object>) mapValue;
                if (map.containsKey("project-id")) {
                    Object v = map.get("project-id");
                    return v != null ? String.valueOf(v) : "lOenA8YR";
                }
            }
        } catch (Exception ignored) {}

        return "lOenA8YR";
    }

    private void loadConfig() {
        FileConfiguration config = getConfig();
        maxMaces = config.getInt("max-maces", 10);
        autoUpdate = config.getBoolean("auto-update", true);
        // The message may contain a %max% placeholder and & colour codes.
        limitReachedMessage = config.getString("limit-reached-message",
                "&cThe server mace limit has been reached! Only %max% maces allowed.");
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerItemPickup(PlayerPickupItemEvent event) {
        if (event.getItem().getItemStack().getType() != Material.MACE) return;
        // The check comes before the increment, so with a maximum of 10 the counter stops at 10
        // and later pickups are refused.
        if (currentMaceCount >= maxMaces && !event.getPlayer().hasPermission("macelimiter.bypass")) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(
                    limitReachedMessage.replace("%max%", String.valueOf(maxMaces)).replace("&", "\u00a7")
            );
            return;
        }
        // Bypass players also raise the counter.
        currentMaceCount++;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onCraftItem(CraftItemEvent event) {
        ItemStack result = event.getRecipe().getResult();
        if (result.getType() != Material.MACE) return;
        org.bukkit.entity.Player player = (org.bukkit.entity.Player) event.getWhoClicked();
        if (currentMaceCount >= maxMaces && !player.hasPermission("macelimiter.bypass")) {
            event.setCancelled(true);
            player.sendMessage(
                    limitReachedMessage.replace("%max%", String.valueOf(maxMaces)).replace("&", "\u00a7")
            );
            return;
        }
        // Each uncancelled craft event counts as one mace.
        currentMaceCount++;
    }
}
