/*
 * Builds armour texture locations from the family name, slot and layer; the stack and wearer don't
 * affect the result.
 */
package zenlalin;

import java.util.Locale;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class ExternalResources {
    private ExternalResources() {
    }

    /**
     * Layer 2 for the legs, layer 1 otherwise; the overlay is drawn over a tinted dyeable piece.
     */
    public static String armorTexture(String family, ItemStack stack, Entity wearer, EquipmentSlot slot, String layer) {
        // Example: IronFortressArmor on the legs with a null layer gives ironfortressarmor_2.png;
        // any layer other than overlay adds no suffix.
        return "thaumicdyes:textures/models/armor/" + family.toLowerCase(Locale.ROOT)
                + (slot == EquipmentSlot.LEGS ? "_2" : "_1") + ("overlay".equals(layer) ? "_overlay" : "") + ".png";
    }
}
