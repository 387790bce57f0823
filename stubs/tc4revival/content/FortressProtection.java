// Replacement for the parent mod's armor absorption: worn pieces absorb by their providers' Protection.
package tc4revival.content;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import thaumcraft.api.equipment.ArmorProtectionProviders;
import thaumcraft.api.equipment.ArmorProtectionProviders.Protection;

public final class FortressProtection {
    private record Piece(EquipmentSlot slot, ItemStack stack, Protection protection) {}

    private static boolean is(DamageSource source, String... types) {
        for (String type : types) if (source.m_276093_(ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse(type)))) return true;
        return false;
    }

    /** Each priority group, highest first, takes its ratios (at most 1 together) of the damage left when it starts. */
    public static float absorb(LivingEntity wearer, DamageSource source, float damage) {
        boolean bypass = is(source, "out_of_world", "starve", "generic_kill"), magic = is(source, "magic", "indirect_magic");
        boolean elemental = is(source, "in_fire", "on_fire", "lava", "explosion", "player_explosion");
        double multiplier = 1;
        for (EquipmentSlot slot : EquipmentSlot.values()) multiplier += ArmorProtectionProviders.setBonus(slot, wearer.m_6844_(slot));
        List<Piece> pieces = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = wearer.m_6844_(slot);
            ArmorProtectionProviders.Provider provider = ArmorProtectionProviders.provider(stack);
            if (provider != null) pieces.add(new Piece(slot, stack, provider.protection().apply(
                    new ArmorProtectionProviders.Context(stack, source, bypass, magic, elemental, multiplier))));
        }
        pieces.sort(Comparator.comparingInt((Piece piece) -> -piece.protection().priority()));
        Map<Integer, Double> ratios = pieces.stream().collect(Collectors.groupingBy(piece -> piece.protection().priority(),
                Collectors.summingDouble(piece -> piece.protection().ratio())));
        double left = damage, groupDamage = 0;
        for (int i = 0; i < pieces.size(); i++) {
            Piece piece = pieces.get(i);
            Protection protection = piece.protection();
            if (i == 0 || protection.priority() != pieces.get(i - 1).protection().priority()) {
                groupDamage = left / Math.max(1, ratios.get(protection.priority()));
            }
            double absorbed = Math.min(groupDamage * protection.ratio(), protection.maxAbsorb());
            left -= absorbed;
            if (absorbed > 0 && !protection.noWear()) piece.stack().m_41622_(1, wearer, entity -> entity.m_21166_(piece.slot()));
        }
        return (float) Math.max(0, left);
    }
}
