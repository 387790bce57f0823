// Stand-in for Minecraft's entity: position, size, rotation, motion and the flags the mod reads.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    private final int id = nextId++;
    protected final Level level;
    private final float width, height;
    public double x, y, z;
    public float yRot, xRot, f_19789_;
    public int f_19797_;
    public boolean onGround, inWater, sneaking;
    public Entity vehicle;
    private float maxUpStep = 0.6F;
    private Vec3 deltaMovement = Vec3.ZERO;

    public Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
        // Joins the level when constructed; Minecraft adds entities only through addFreshEntity.
        level.entities.add(this);
    }

    public int m_19879_() { return id; }

    public Level m_9236_() { return level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public float m_20206_() { return height; }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_146892_() { return new Vec3(x, y + height * 0.85F, z); }

    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    /** Adds the input, scaled and turned by the yaw, to the motion. */
    public void m_19920_(float amount, Vec3 input) {
        // Input longer than 1 is not normalized here, unlike Minecraft.
        Vec3 move = input.m_82490_(amount);
        double sin = Math.sin(Math.toRadians(yRot)), cos = Math.cos(Math.toRadians(yRot));
        deltaMovement = deltaMovement.m_82520_(move.f_82479_ * cos - move.f_82481_ * sin, move.f_82480_, move.f_82481_ * cos + move.f_82479_ * sin);
    }

    public boolean m_20096_() { return onGround; }

    public boolean m_20069_() { return inWater; }

    public boolean m_6144_() { return sneaking; }

    public float m_274421_() { return maxUpStep; }

    public void m_274367_(float step) { maxUpStep = step; }

    public Entity m_20202_() { return vehicle; }

    public boolean canRiderInteract() { return false; }

    public boolean m_6087_() { return false; }

    public float m_6143_() { return 0; }

    public boolean m_6084_() { return true; }
}
