// Replacement for the parent mod's revealing gear.
package tc4revival.content;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface RevealingGear {
    boolean showNodes(ItemStack stack, LivingEntity wearer);

    boolean showIngamePopups(ItemStack stack, LivingEntity wearer);
}
