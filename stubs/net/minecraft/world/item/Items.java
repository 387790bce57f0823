// Stand-in for Minecraft's items.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties()), f_42416_ = new Item(new Item.Properties());
}
