// Stand-in for Minecraft's damage source.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity direct;

    public DamageSource(Holder<DamageType> type, Entity direct) {
        this.type = type;
        this.direct = direct;
    }

    public Entity m_7640_() { return direct; }

    public boolean m_276093_(ResourceKey<DamageType> key) { return type.key().equals(key); }
}
