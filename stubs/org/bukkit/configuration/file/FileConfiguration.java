// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public record FileConfiguration(java.util.Map<String, Object> map) {
    /**
     * Only Integer; Bukkit accepts any Number.
     */
    public int getInt(String key, int def) { return map.get(key) instanceof Integer value ? value : def; }
    public boolean getBoolean(String key, boolean def) { return map.get(key) instanceof Boolean value ? value : def; }
    public String getString(String key, String def) { return map.get(key) instanceof String value ? value : def; }
}
