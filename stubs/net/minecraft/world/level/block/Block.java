// Stand-in for Minecraft's block: solid or not.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final boolean solid;

    public Block(boolean solid) { this.solid = solid; }

    public BlockState defaultBlockState() { return new BlockState(this, 0); }
}
