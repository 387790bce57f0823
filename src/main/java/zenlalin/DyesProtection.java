/*
 * Hooks DyesArmorItem pieces into the shared armor protection providers. setup registers a
 * fortress set bonus provider and a second provider that turns each special piece's defense into a
 * priority and absorption ratio. That result depends on runic upgrade 5, the fortress family, and
 * whether the damage is magic or elemental. On LivingHurtEvent, a player wearing any special piece
 * has the amount replaced by FortressProtection.absorb.
 */
package zenlalin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import tc4revival.content.FortressProtection;

import thaumcraft.api.equipment.ArmorProtectionProviders;

@Mod.EventBusSubscriber(modid = "thaumicdyes")
public final class DyesProtection {
    private DyesProtection() {}

    public static boolean applies(LivingEntity wearer) {
        if (!(wearer instanceof Player)) return false;
        for (var stack : wearer.m_6168_()) {
            if (stack.m_41720_() instanceof DyesArmorItem item && item.specialArmor()) return true;
        }
        return false;
    }

    /**
     * Non-dyes items add 0; the rest depend on slot, family and whether the tag holds a mask key.
     */
    public static double fortressSetBonus(EquipmentSlot slot, ItemStack stack) {
        return stack.m_41720_() instanceof DyesArmorItem item
                ? DyesArmorRules.fortressPieceBonus(slot, item.family, stack.m_41782_() && stack.m_41783_().m_128441_("mask"))
                : 0;
    }

    public static void setup() {
        ArmorProtectionProviders.registerFortressSetBonus("thaumicdyes:fortress_set", 100, DyesProtection::fortressSetBonus);
        ArmorProtectionProviders.register("thaumicdyes:armor", 100,
                stack -> stack.m_41720_() instanceof DyesArmorItem item && item.specialArmor(),
                context -> {
                    ItemStack stack = context.stack();
                    DyesArmorItem dyes = (DyesArmorItem) stack.m_41720_();
                    int defense = dyes.m_40404_();
                    int priority = 0;
                    // Baseline is defense / 25, so defense 3 gives 0.12, or 0 for bypassing
                    // damage; later branches can override it even then.
                    double ratio = context.bypass() ? 0 : defense / 25.0;
                    if (dyes.runic()) {
                        if (!dyes.primal() && dyes.countUpgrade(stack, 5) > 0) {
                            priority = 1;
                            // Pieces with two upgrade slots take the baseline plus 0.04, so 3 gives
                            // 0.16. Other pieces take defense * 2 / 25, so 3 gives 0.24.
                            ratio = dyes.upgradeSlots() == 2 ? defense / 25.0 + 0.04 : defense * 2 / 25.0;
                        }
                    } else if (dyes.fortress()) {
                        // IronFortressArmor never treats magic damage as magical.
                        boolean magical = context.magic() && !dyes.family.equals("IronFortressArmor");
                        priority = magical || context.elemental() ? 1 : 0;
                        // Magical uses defense / 35, elemental defense / 20, else the baseline,
                        // all scaled by fortressMultiplier; defense 7 against elemental gives 0.35
                        // before scaling.
                        ratio = (magical
                                ? defense / 35.0
                                : context.elemental() ? defense / 20.0 : ratio) * context.fortressMultiplier();
                    } else if (context.magic()) {
                        // Other special armor only improves against magic.
                        priority = 1;
                        ratio = defense / 35.0;
                    }
                    // The third value is durability left plus one, floored at 0: m_41776_ 200 and
                    // m_41773_ 50 give 151. The next flag is set for runic pieces or for damage of
                    // type DamageTypes.f_268671_.
                    return new ArmorProtectionProviders.Protection(priority, ratio,
                            Math.max(0, stack.m_41776_() + 1 - stack.m_41773_()),
                            dyes.runic() || context.source().m_276093_(DamageTypes.f_268671_),
                            false);
                });
    }

    @SubscribeEvent
    public static void hurt(LivingHurtEvent event) {
        if (applies(event.getEntity())) event.setAmount(absorb(event.getEntity(), event.getSource(), event.getAmount()));
    }

    public static float absorb(LivingEntity wearer, DamageSource source, float damage) {
        return FortressProtection.absorb(wearer, source, damage);
    }
}
