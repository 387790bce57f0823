// Replacement for the parent mod's vis discount gear.
package tc4revival.content;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import tc4revival.aspect.Aspect;

public interface VisDiscountGear {
    int visDiscount(ItemStack stack, Player player, Aspect aspect);
}
