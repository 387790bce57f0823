// Stand-in for Minecraft's axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
    private final double[] min, max;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[]{Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        max = new double[]{Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public AABB(BlockPos pos) { this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1); }

    private static double[] xyz(Vec3 v) { return new double[]{v.f_82479_, v.f_82480_, v.f_82481_}; }

    public AABB m_82400_(double d) { return new AABB(min[0] - d, min[1] - d, min[2] - d, max[0] + d, max[1] + d, max[2] + d); }

    public AABB m_82369_(Vec3 v) {
        return new AABB(min[0] + Math.min(0, v.f_82479_), min[1] + Math.min(0, v.f_82480_), min[2] + Math.min(0, v.f_82481_),
                max[0] + Math.max(0, v.f_82479_), max[1] + Math.max(0, v.f_82480_), max[2] + Math.max(0, v.f_82481_));
    }

    public Vec3 m_82399_() { return new Vec3((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2); }

    public boolean m_82390_(Vec3 v) {
        double[] p = xyz(v);
        for (int i = 0; i < 3; i++) if (p[i] < min[i] || p[i] >= max[i]) return false;
        return true;
    }

    public boolean intersects(AABB o) {
        for (int i = 0; i < 3; i++) if (min[i] >= o.max[i] || max[i] <= o.min[i]) return false;
        return true;
    }

    /** Where the segment from-to enters the box; empty when it misses or starts inside. */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] f = xyz(from), d = xyz(to.m_82546_(from));
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (f[i] < min[i] || f[i] > max[i]) return Optional.empty();
                continue;
            }
            double a = (min[i] - f[i]) / d[i], b = (max[i] - f[i]) / d[i];
            enter = Math.max(enter, Math.min(a, b));
            exit = Math.min(exit, Math.max(a, b));
        }
        // A hit exactly at either end (enter 0 or 1) counts here, but Minecraft's clip needs it
        // strictly between them.
        return enter >= 0 && enter <= Math.min(exit, 1) ? Optional.of(from.m_82549_(to.m_82546_(from).m_82490_(enter))) : Optional.empty();
    }
}
