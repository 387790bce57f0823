// Replacement for the parent mod's runic gear.
package tc4revival.content;

import net.minecraft.world.item.ItemStack;

public interface RunicGear {
    int intrinsicRunicCharge(ItemStack stack);
}
