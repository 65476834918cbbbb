// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends org.bukkit.event.Event {
    public interface Recipe { ItemStack getResult(); }
    private final Player player;
    private final Recipe recipe;
    public CraftItemEvent(Player player, ItemStack result) { this.player = player; recipe = () -> result; }
    /**
     * Returns Player here; Bukkit's returns HumanEntity.
     */
    public Player getWhoClicked() { return player; }
    public Recipe getRecipe() { return recipe; }
}
