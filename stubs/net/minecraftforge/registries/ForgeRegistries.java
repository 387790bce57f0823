// Stand-in for Forge's item registry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    /**
     * Unlike Forge's registry, this is a plain map.
     */
    public static final Map<ResourceLocation, Item> ITEMS = new LinkedHashMap<>();
}
