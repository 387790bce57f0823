// Stand-in for Forge's item tag factory.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static TagKey<Item> create(ResourceLocation location) { return new TagKey<>(location); }
}
