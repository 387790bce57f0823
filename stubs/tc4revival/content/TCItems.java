// Replacement for the parent mod's items: one plain item per material and the primordial pearl.
package tc4revival.content;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class TCItems {
    private static final Map<MaterialType, Item> MATERIALS = new EnumMap<>(MaterialType.class);
    private static final Item PEARL = new Item(new Item.Properties());
    public static final Supplier<Item> PRIMORDIAL_PEARL = () -> PEARL;

    static {
        for (MaterialType type : MaterialType.values()) MATERIALS.put(type, new Item(new Item.Properties()));
    }

    public static Item material(MaterialType type) { return MATERIALS.get(type); }
}
