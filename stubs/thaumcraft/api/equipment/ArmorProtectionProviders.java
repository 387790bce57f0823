// Replacement for the parent mod's armor protection registry.
package thaumcraft.api.equipment;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleBiFunction;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class ArmorProtectionProviders {
    public record Protection(int priority, double ratio, int maxAbsorb, boolean noWear, boolean reserved) {}

    public record Context(ItemStack stack, DamageSource source, boolean bypass, boolean magic, boolean elemental, double fortressMultiplier) {}

    public record Provider(int priority, Predicate<ItemStack> accepts, Function<Context, Protection> protection) {}

    private static final Map<String, Provider> PROVIDERS = new LinkedHashMap<>();
    private static final Map<String, ToDoubleBiFunction<EquipmentSlot, ItemStack>> SET_BONUSES = new LinkedHashMap<>();

    public static void register(String id, int priority, Predicate<ItemStack> accepts, Function<Context, Protection> protection) {
        PROVIDERS.put(id, new Provider(priority, accepts, protection));
    }

    public static void registerFortressSetBonus(String id, int priority, ToDoubleBiFunction<EquipmentSlot, ItemStack> bonus) {
        SET_BONUSES.put(id, bonus);
    }

    /** The highest-priority provider that accepts the stack, or null. */
    public static Provider provider(ItemStack stack) {
        return PROVIDERS.values().stream().filter(provider -> provider.accepts().test(stack))
                .max(Comparator.comparingInt(Provider::priority)).orElse(null);
    }

    public static double setBonus(EquipmentSlot slot, ItemStack stack) {
        return SET_BONUSES.values().stream().mapToDouble(bonus -> bonus.applyAsDouble(slot, stack)).sum();
    }
}
