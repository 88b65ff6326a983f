// Stand-in for Minecraft 1.21.1: a player's 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /**
     * Main slots only; the game adds armor and offhand slots.
     */
    private final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory() {
        java.util.Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getSelected() { return items[selected]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public ListTag save(ListTag list) {
        for (int slot = 0; slot < items.length; slot++) {
            if (!items[slot].isEmpty()) {
                CompoundTag tag = items[slot].save();
                tag.putInt("Slot", slot);
                list.add(tag);
            }
        }
        return list;
    }
}
