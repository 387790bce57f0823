/*
 * Holds the family-name rules shared by DyesArmorItem and DyesFortressMasks as stateless static
 * checks, so both classes get the same answers about fortress and ranger families, rarity, masks
 * and tooltips. Most checks compare the family string by equality or by prefix.
 */
package zenlalin;

import java.util.Set;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Rarity;

public final class DyesArmorRules {
    private DyesArmorRules() {
    }

    public static boolean isThaumiumFortress(String family) {
        return "ThaumiumFortressDyed".equals(family);
    }

    public static boolean isIronFortress(String family) {
        return "IronFortressArmor".equals(family);
    }

    public static boolean isFortress(String family) {
        return isIronFortress(family) || isThaumiumFortress(family);
    }

    public static boolean isRanger(String family) {
        return "CultistRanger".equals(family) || "CultistRangerDyed".equals(family);
    }

    /**
     * Order matters: primal families also start with "ItemRunic", so the EPIC test has to come
     * first. Any family not listed, including unknown ones, is UNCOMMON.
     */
    public static Rarity rarity(String family) {
        if (family.startsWith("ItemRunicArmorPrimal") || family.startsWith("Void")) {
            return Rarity.EPIC;
        }
        if (family.startsWith("ItemRunic") || family.startsWith("Thaumium")
                || Set.of("CultistPaladin", "CultistPraetorDyed", "ItemTXAncientMask").contains(family)) {
            return Rarity.RARE;
        }
        return Rarity.UNCOMMON;
    }

    /**
     * Fortress pieces outside FEET give 0.125, plus 0.05 with a mask, so a masked helmet yields
     * 0.175; boots and every other family give 0.
     */
    public static double fortressPieceBonus(EquipmentSlot slot, String family, boolean hasMask) {
        return slot == EquipmentSlot.FEET || !isFortress(family)
                ? 0.0D
                : 0.125D + (hasMask ? 0.05D : 0.0D);
    }

    public static boolean protectsFromWarp(String family, boolean isHelmet, int mask) {
        return isThaumiumFortress(family) && isHelmet && mask == 0;
    }

    /**
     * Returns -1 unless this is a ThaumiumFortressDyed helmet, so callers can compare against 0, 1
     * and 2 without a separate family check.
     */
    public static int thaumiumFortressMask(String family, boolean isHelmet, int mask) {
        return isThaumiumFortress(family) && isHelmet ? mask : -1;
    }

    /**
     * Gives null for any negative mask or for families outside the three listed; CultistRangerDyed
     * with mask 0, for example, gives "item.HelmetCultistRanger.mask.0".
     */
    public static String maskTooltipKey(String family, int mask) {
        if (mask < 0) {
            return null;
        }
        return switch (family) {
            case "CultistRanger", "CultistRangerDyed" -> "item.HelmetCultistRanger.mask." + mask;
            case "ThaumiumFortressDyed" -> "item.HelmetFortress.mask." + mask;
            case "IronFortressArmor" -> "item.HelmetIronFortress.mask." + mask;
            default -> null;
        };
    }

    /**
     * && binds first: the goggles key alone is enough; otherwise a ranger family needs mask 0.
     */
    public static boolean showsGogglesTooltip(String family, boolean hasGogglesTag, int mask) {
        return hasGogglesTag || isRanger(family) && mask == 0;
    }
}
