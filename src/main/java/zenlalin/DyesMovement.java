/*
 * Gives traveller boots (a DyesArmorItem in the feet slot with traveller set) movement bonuses.
 * While f_20902_ is positive, tick raises the client-side step height to 1, applies a ground speed
 * bonus and eases fall distance. PREVIOUS_STEP keeps the old step height until restoreStepPlayer
 * puts it back on end-phase ticks, once the player sneaks or the boots are off. airSpeed and the
 * jump handler add air control and jump height.
 */
package zenlalin;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import tc4revival.content.HoverFlight;

@Mod.EventBusSubscriber(modid = "thaumicdyes")
public final class DyesMovement {
    private static final boolean APOTHEOSIS = ModList.get().isLoaded("apotheosis");
    private static final TagKey<Item> STEP_BOOTS = ItemTags.create(ResourceLocation.parse("thaumcraft:traveller_step_boots"));
    /**
     * putIfAbsent keeps the first stored value, so later ticks never overwrite the real original
     * with 1.
     */
    private static final Map<Player, Float> PREVIOUS_STEP = new WeakHashMap<>();

    private DyesMovement() {}

    public static boolean wearing(Player player) { return player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof DyesArmorItem item && item.traveller(); }

    public static void tick(DyesArmorItem item, Player player) {
        boolean runic = item.family.equals("ItemRunicBootsTraveller");
        boolean thaumium = item.family.equals("ThaumiumBoots");
        if (!player.m_150110_().f_35935_ && player.f_20902_ > 0) {
            if (player.m_9236_().f_46443_ && !player.m_6144_() && (!APOTHEOSIS || !player.m_6844_(EquipmentSlot.FEET).m_204117_(STEP_BOOTS))) {
                PREVIOUS_STEP.putIfAbsent(player, player.m_274421_());
                player.m_274367_(1);
            }
            if (player.m_20096_()) {
                // Runic 0.055, thaumium 0.085 and others 0.1, divided by 4 for runic or by 3
                // otherwise when m_20069_ holds. For example, thaumium in that case gets about
                // 0.028.
                float speed = runic ? 0.055F : thaumium ? 0.085F : 0.1F;
                if (player.m_20069_()) speed /= runic ? 4 : 3;
                player.m_19920_(speed, new Vec3(0, 0, 1));
            }
        }
        // Runic boots shed 0.25 fall distance per call, thaumium 0.35, others 0.5.
        if (player.f_19789_ > 0) player.f_19789_ -= runic ? 0.25F : thaumium ? 0.35F : 0.5F;
    }

    /**
     * Only when airborne with f_20902_ positive: 0.05, or 0.03 while HoverFlight is active.
     */
    public static float airSpeed(float original, Player player) {
        return wearing(player) && !player.m_150110_().f_35935_ && player.f_20902_ > 0 && !player.m_20096_()
                ? HoverFlight.active(player) ? 0.03F : 0.05F
                : original;
    }

    @SubscribeEvent
    public static void jump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player
                && player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof DyesArmorItem item && item.traveller()) {
            double bonus = item.family.equals("VoidBoots") || item.family.equals("ItemRunicArmorPrimalBoots")
                    ? 0.35
                    : 0.275F;
            player.m_20256_(player.m_20184_().m_82520_(0, bonus, 0));
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) restoreStepPlayer(event.player);
    }

    public static void restoreStep(LivingEvent.LivingTickEvent event) { if (event.getEntity() instanceof Player player) restoreStepPlayer(player); }

    private static void restoreStepPlayer(Player player) {
        // Client side only; removing the entry makes the next wearing tick record a fresh
        // original.
        if (player.m_9236_().f_46443_ && !PREVIOUS_STEP.isEmpty() && (player.m_6144_() || !wearing(player))) {
            Float old = PREVIOUS_STEP.remove(player);
            if (old != null) player.m_274367_(old);
        }
    }
}
