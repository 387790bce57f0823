// Stand-in for Minecraft's server level; particles sent to the clients are recorded.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    /**
     * Returns count; Minecraft returns how many players it was sent to.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        log.add("particles " + type.name() + " " + x + " " + y + " " + z);
        return count;
    }
}
