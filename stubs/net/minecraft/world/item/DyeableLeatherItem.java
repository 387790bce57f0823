// Stand-in for Minecraft's dyeable item: its colour is the "display" tag's "color".
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
    default boolean m_41113_(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        // Any "color" entry counts here, but Minecraft also requires the tag to be numeric.
        return display != null && display.m_128441_("color");
    }

    default int m_41121_(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        return display != null && display.m_128441_("color") ? display.m_128451_("color") : 10511680;
    }

    default void m_41115_(ItemStack stack, int color) {
        CompoundTag display = stack.m_41784_().getCompound("display");
        display.putInt("color", color);
        stack.m_41784_().put("display", display);
    }

    default void m_41123_(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        if (display != null) display.m_128473_("color");
    }
}
