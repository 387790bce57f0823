// Stand-in for Minecraft's damage type keys.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    public static final ResourceKey<DamageType> f_268671_ = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse("fall"));
}
