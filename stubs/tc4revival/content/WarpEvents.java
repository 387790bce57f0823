// Replacement for the parent mod's warp events: the mask protection gear.
package tc4revival.content;

import net.minecraft.world.item.ItemStack;

public final class WarpEvents {
    public interface MaskProtection {
        boolean protectsFromWarp(ItemStack stack);
    }
}
