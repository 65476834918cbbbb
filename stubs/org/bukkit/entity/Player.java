// Stand-in for the Bukkit API.
package org.bukkit.entity;

public record Player(java.util.List<String> permissions) {
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    /**
     * Prints to standard output.
     */
    public void sendMessage(String message) { System.out.println(message); }
}
