// Stand-in for Minecraft's block state: the block and its fill level.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block m_60734_, int fill) {
    public boolean m_60713_(Block block) { return m_60734_ == block; }
}
