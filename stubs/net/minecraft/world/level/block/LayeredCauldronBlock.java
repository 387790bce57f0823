// Stand-in for Minecraft's filled cauldron.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LayeredCauldronBlock extends Block {
    LayeredCauldronBlock() { super(true); }

    public static void m_153559_(BlockState state, Level level, BlockPos pos) {
        int fill = state.fill() - 1;
        // No game event is emitted here, unlike Minecraft.
        level.setBlockAndUpdate(pos, fill == 0 ? Blocks.CAULDRON.defaultBlockState() : new BlockState(state.m_60734_(), fill));
    }
}
