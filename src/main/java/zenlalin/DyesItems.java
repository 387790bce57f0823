/*
 * Registers every armour piece under the thaumicdyes namespace when the class loads, driven by the
 * FAMILIES table. Each entry yields one piece per armour type whose initial appears in its piece
 * code. The supplier builds a DyedArmorItem for families ending in Dyed and a DyesArmorItem
 * otherwise. Each RegistryObject is kept under its mixed-case legacy key for get; ITEMS must be
 * attached to the mod bus before those objects hold items.
 */
package zenlalin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DyesItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "thaumicdyes");
    private static final Map<String, RegistryObject<DyesArmorItem>> BY_LEGACY_KEY = new HashMap<>();
    /**
     * Indexed by DyesMaterial.legacySlot, so the order must stay helmet, chest, legs, boots.
     */
    private static final String[] PIECE_NAMES = {"Helmet", "Chest", "Legs", "Boots"};

    /**
     * Pieces (H, C, L, B by the first letter of the type), family and material.
     */
    private static final String[] FAMILIES = {
            "HCL ThaumiumRobeDyed CLOTH", "HCL VoidRobeDyed VOID", "HCL ThaumiumFortressDyed THAUMIUM",
            "HCL IronFortressArmor IRON", "HCL CultistRobesDyed CLOTH", "HCL CultistRanger CLOTH",
            "HCL CultistRangerDyed CLOTH", "HCL CultistPaladin IRON", "HCL CultistPraetorDyed IRON",
            "HCL ItemRunicArmorPrimal RUNIC", "HCLB InhabitedKnightArmor IRON", "HCLB ItemRunicArmorEnhanced RUNIC",
            "B ThaumiumBoots THAUMIUM", "B VoidBoots VOID", "B ItemRunicBootsTraveller RUNIC",
            "B ItemRunicArmorPrimalBoots RUNIC", "H ItemTXAncientMask VOID", "H ItemRunicGoggles RUNIC"};

    static {
        for (String line : FAMILIES) {
            String[] parts = line.split(" ");
            String family = parts[1];
            DyesMaterial material = DyesMaterial.valueOf(parts[2]);
            for (ArmorItem.Type type : ArmorItem.Type.values()) {
                // Keeps a type only if its first letter is in the piece code, so HCL yields
                // helmet, chestplate and leggings. The table therefore gives 10 times 3, plus 2
                // times 4, plus 4, plus 2, which is 44 pieces.
                if (parts[0].indexOf(type.name().charAt(0)) < 0) {
                    continue;
                }
                // Example: B ThaumiumBoots gives itemBootsThaumiumBoots; only the ancient mask
                // uses a fixed key.
                String legacyKey = family.equals("ItemTXAncientMask")
                        ? "itemHelmetMaskTX"
                        : "item" + PIECE_NAMES[DyesMaterial.legacySlot(type)] + family;
                // The registry id is the key lowercased with Locale.ROOT, so ids don't change with
                // the default locale.
                BY_LEGACY_KEY.put(legacyKey, ITEMS.register(legacyKey.toLowerCase(Locale.ROOT), () -> family.endsWith("Dyed")
                        ? new DyedArmorItem(family, legacyKey, material, type)
                        : new DyesArmorItem(family, legacyKey, material, type)));
            }
        }
    }

    private DyesItems() {
    }

    public static DyesArmorItem get(String legacyKey) {
        // An unknown key finds no map entry, and the chained get then throws NullPointerException.
        return BY_LEGACY_KEY.get(legacyKey).get();
    }
}
