/*
 * Server-side helper that draws the mask's gaze line as particles.
 */
package zenlalin;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public final class DyesNetwork {
    private DyesNetwork() {
    }

    /**
     * Shows the gaze beam to the players around: the server level sends witch particles every half block from the
     * wearer's eyes to the centre of the target.
     */
    public static void maskBeam(ServerPlayer player, LivingEntity target) {
        Vec3 eye = player.m_146892_();
        Vec3 beam = target.m_20191_().m_82399_().m_82546_(eye);
        // Two points per block of distance, at least one: a target 5 blocks away gives 10 steps
        // and, with both ends included, 11 particles.
        int steps = Math.max(1, (int) (beam.m_82553_() * 2));
        for (int i = 0; i <= steps; i++) {
            Vec3 at = eye.m_82549_(beam.m_82490_((double) i / steps));
            // One particle per point, with zero spread and zero speed.
            player.m_284548_().m_8767_(ParticleTypes.f_123771_, at.f_82479_, at.f_82480_, at.f_82481_, 1, 0, 0, 0, 0);
        }
    }
}
