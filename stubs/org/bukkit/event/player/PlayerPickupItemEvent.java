// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerPickupItemEvent extends org.bukkit.event.Event {
    /**
     * Unlike Bukkit's Item entity, holds only a stack.
     */
    public interface Item { ItemStack getItemStack(); }
    private final Player player;
    private final Item item;
    public PlayerPickupItemEvent(Player player, ItemStack stack) { this.player = player; item = () -> stack; }
    public Player getPlayer() { return player; }
    public Item getItem() { return item; }
}
