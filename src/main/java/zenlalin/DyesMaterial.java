/*
 * Supplies armour durability and defence per material and slot, both indexed by legacySlot;
 * durability is the material factor times a fixed per-slot base.
 */
package zenlalin;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * Durability factor, then defense for helmet, chest, legs and boots.
 */
public enum DyesMaterial implements ArmorMaterial {
    CLOTH(25, 1, 3, 2, 1),
    IRON(15, 2, 6, 5, 2),
    THAUMIUM(25, 2, 6, 5, 2),
    VOID(10, 3, 7, 6, 3),
    RUNIC(25, 1, 3, 2, 1);

    private static final int[] DURABILITY = {11, 16, 15, 13};
    private final int factor;
    private final int[] defense;

    DyesMaterial(int factor, int... defense) {
        this.factor = factor;
        // The varargs array is kept as passed and needs four entries, one per legacySlot index.
        this.defense = defense;
    }

    /**
     * The legacy armor slot index: helmet 0, chest 1, legs 2, boots 3.
     */
    public static int legacySlot(ArmorItem.Type type) {
        return switch (type) {
            case HELMET -> 0;
            case CHESTPLATE -> 1;
            case LEGGINGS -> 2;
            case BOOTS -> 3;
        };
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Example: CLOTH leggings give 25 times 15, which is 375.
        return factor * DURABILITY[legacySlot(type)];
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[legacySlot(type)];
    }
}
