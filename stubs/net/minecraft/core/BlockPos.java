// Stand-in for Minecraft's block position.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * Record accessors x(), y(), z(); Minecraft's BlockPos uses getX(), getY(), getZ().
 */
public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(Vec3 v) {
        return new BlockPos((int) Math.floor(v.f_82479_), (int) Math.floor(v.f_82480_), (int) Math.floor(v.f_82481_));
    }
}
