// Replacement for the parent mod's warping gear.
package tc4revival.content;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface WarpingGear {
    int warp(ItemStack stack, Player player);
}
