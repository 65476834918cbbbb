/*
 * Reads a project's version list from a URL and logs a warning when its first version_number
 * differs from the plugin's version; any exception is logged instead of thrown.
 */
package com.valnedor.macelimiter;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public record UpdateChecker(MaceLimiter plugin, String projectId) {

    public void checkForUpdates() {
        // Setting this property swaps the endpoint, for example to a file URL; its %s receives
        // projectId.
        String api = System.getProperty("macelimiter.api", "https://api.modrinth.com/v2/project/%s/version");
        try (var in = new URL(String.format(api, projectId)).openStream()) {
            Matcher newest = Pattern.compile("\"version_number\" *: *\"([^\"]*)").matcher(new String(in.readAllBytes()));
            // The first listed is the newest; group throws when none is.
            if (newest.find() && newest.group(1).equals(plugin.getDescription().getVersion())) return;
            plugin.getLogger().warning("New version available: " + newest.group(1));
        } catch (Exception e) {
            plugin.getLogger().warning("Update check failed: " + e);
        }
    }
}
