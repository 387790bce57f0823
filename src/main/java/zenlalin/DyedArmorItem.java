/*
 * Gives the dyed families the game's dyeable-armour behaviour. The constructor passes everything
 * to DyesArmorItem unchanged, and the two overridden interface queries answer from hasCustomColor
 * and getColor.
 */
package zenlalin;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;

/**
 * The families whose name ends in "Dyed": the game reads their colour through DyeableLeatherItem.
 */
public class DyedArmorItem extends DyesArmorItem implements DyeableLeatherItem {
    public DyedArmorItem(String family, String legacyKey, ArmorMaterial material, ArmorItem.Type type) {
        super(family, legacyKey, material, type);
    }

    @Override
    public boolean m_41113_(ItemStack stack) {
        return hasCustomColor(stack);
    }

    @Override
    public int m_41121_(ItemStack stack) {
        return getColor(stack);
    }
}
