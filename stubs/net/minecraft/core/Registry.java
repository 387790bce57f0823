// Stand-in for Minecraft's damage type registry: the game's own types, and others whose JSON is on the classpath.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class Registry<T> {
    @SuppressWarnings("unchecked")
    public Holder<T> m_246971_(ResourceKey<T> key) {
        ResourceLocation id = key.location();
        if (!id.namespace().equals("minecraft")
                && Registry.class.getResource("/data/" + id.namespace() + "/damage_type/" + id.path() + ".json") == null) {
            throw new IllegalStateException("Missing key in damage_type: " + id);
        }
        // Builds a new DamageType per call; Minecraft returns the registered one.
        return new Holder<>(key, (T) new DamageType());
    }
}
