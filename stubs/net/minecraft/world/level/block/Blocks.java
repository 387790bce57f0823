// Stand-in for Minecraft's blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(false), STONE = new Block(true), CAULDRON = new Block(true);
    public static final Block f_152476_ = new LayeredCauldronBlock();
}
