// Stand-in for Minecraft's mob effects.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(), f_19600_ = new MobEffect(), f_19605_ = new MobEffect(),
            f_19606_ = new MobEffect(), f_19613_ = new MobEffect(), f_19615_ = new MobEffect();
}
