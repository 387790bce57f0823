/*
 * Applies the combat effects of ThaumiumFortressDyed helmet masks through a Forge hurt event
 * handler registered for the thaumicdyes mod. mask(Player) reads the worn head item, and the
 * handler compares that value for the attacker and for the victim.
 */
package zenlalin;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thaumicdyes")
public final class DyesFortressMasks {
    private DyesFortressMasks() {
    }

    /**
     * Only the HEAD slot is read; a DyesArmorItem there still yields -1 unless it is a
     * ThaumiumFortressDyed helmet.
     */
    public static int mask(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        return helmet.m_41720_() instanceof DyesArmorItem item
                ? DyesArmorRules.thaumiumFortressMask(item.family,
                item.m_266204_() == ArmorItem.Type.HELMET, DyesArmorItem.mask(helmet))
                : -1;
    }

    /**
     * Runs at HIGH priority and only when the hurt entity's level.f_46443_ is false. An attacker
     * with mask 2 gets m_5634_(1.0F) when the m_188501_ roll falls below amount / 12, so a 6-point
     * hit needs a roll under 0.5. Separately, a victim with mask 1 puts f_19615_ for 80 ticks on
     * the source's m_7640_ entity when its roll falls below amount / 10. Both checks can fire on
     * the same hit.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void hurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        Entity direct = event.getSource().m_7640_();
        if (direct instanceof Player attacker && mask(attacker) == 2
                && attacker.m_217043_().m_188501_() < event.getAmount() / 12.0F) {
            attacker.m_5634_(1.0F);
        }
        if (event.getEntity() instanceof Player victim && direct instanceof LivingEntity living && mask(victim) == 1
                && victim.m_217043_().m_188501_() < event.getAmount() / 10.0F) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 80));
        }
    }
}
