// Stand-in for Minecraft's block hit: where the ray stopped, or its end when it missed.
package net.minecraft.world.phys;

/**
 * Holds only a location and a miss flag, unlike Minecraft's, which also gives the block, face and
 * hit type.
 */
public record BlockHitResult(Vec3 m_82450_, boolean miss) {}
