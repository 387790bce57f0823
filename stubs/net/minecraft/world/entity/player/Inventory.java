// Stand-in for Minecraft's player inventory: the carried stacks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();

    /**
     * Minecraft also searches the armor and offhand slots.
     */
    public boolean m_36063_(ItemStack stack) { return items.stream().anyMatch(item -> !item.m_41619_() && item.m_150930_(stack.m_41720_())); }
}
