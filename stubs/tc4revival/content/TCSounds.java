// Replacement for the parent mod's sounds.
package tc4revival.content;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class TCSounds {
    public static final Supplier<SoundEvent> RUNIC_SHIELD_EFFECT = sound("runic_shield_effect"), SHOCK = sound("shock"),
            RUNIC_SHIELD_CHARGE = sound("runic_shield_charge");

    private static Supplier<SoundEvent> sound(String name) {
        SoundEvent sound = new SoundEvent(new ResourceLocation("thaumcraft", name));
        return () -> sound;
    }
}
