/*
 * Triggers runic armor upgrades when a server player wearing runic DyesArmorItem pieces is hurt
 * with the runic shield empty. Each of upgrades 1, 3, 4 and 6 fires if some equipped piece carries
 * it and its per-player cooldown has passed. Strength scales with the piece count: berserker
 * effects, an explosion, a timed effect, or shield recharge. Cooldowns sit in a weak map cleared
 * at logout. Separately, the name handler renames players in four primal pieces who carry a
 * primordial pearl.
 */
package zenlalin;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import tc4revival.content.RunicShieldEvents;
import tc4revival.content.TCItems;
import tc4revival.content.TCSounds;

@Mod.EventBusSubscriber(modid = "thaumicdyes")
public final class DyesRunicEvents {
    /**
     * Per player, maps an upgrade id to the game time when it may next fire.
     */
    private static final Map<ServerPlayer, Map<Integer, Long>> COOLDOWNS = new WeakHashMap<>();

    private DyesRunicEvents() {}

    /**
     * Only the upgrade at index 0 of each runic piece is matched.
     */
    public static int equippedUpgrade(ServerPlayer player, int upgrade) {
        int count = 0;
        for (var stack : player.m_6168_()) {
            if (stack.m_41720_() instanceof DyesArmorItem item && item.runic() && DyesArmorItem.upgrade(stack, 0) == upgrade) count++;
        }
        return count;
    }

    public enum BerserkerEffect { DAMAGE_BOOST, DAMAGE_RESISTANCE }

    public record BerserkerBonus(BerserkerEffect effect, int duration, int amplifier) {}

    /**
     * Count 3 gives 300 ticks at amplifier 3.
     */
    public static BerserkerBonus berserkerStrengthSpec(int count) {
        return new BerserkerBonus(BerserkerEffect.DAMAGE_BOOST, 100 * count, count);
    }

    /**
     * Count 4 gives 200 ticks at amplifier 0; each further piece adds 100 ticks and one level.
     */
    public static Optional<BerserkerBonus> berserkerResonanceSpec(int count) {
        return count >= 4
                ? Optional.of(new BerserkerBonus(BerserkerEffect.DAMAGE_RESISTANCE, 200 + 100 * (count - 4), count - 4))
                : Optional.empty();
    }

    private static MobEffectInstance toEffect(BerserkerBonus bonus) {
        return new MobEffectInstance(bonus.effect() == BerserkerEffect.DAMAGE_RESISTANCE
                ? MobEffects.f_19606_
                : MobEffects.f_19600_, bonus.duration(), bonus.amplifier());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void hurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Upgrades only trigger once the runic shield is depleted.
        if (player instanceof FakePlayer || RunicShieldEvents.state(player).exactCharge() > 0) return;
        // Several upgrades can fire on one hit. ready runs only when count is non-zero, so absent
        // upgrades never start a cooldown.
        for (int upgrade : new int[] { 1, 3, 4, 6 }) {
            int count = equippedUpgrade(player, upgrade);
            if (count == 0 || !ready(player, upgrade)) continue;
            switch (upgrade) {
                case 1 -> {
                    player.m_7292_(toEffect(berserkerStrengthSpec(count)));
                    berserkerResonanceSpec(count).map(DyesRunicEvents::toEffect).ifPresent(player::m_7292_);
                    sound(player, TCSounds.RUNIC_SHIELD_EFFECT.get());
                }
                case 3 -> {
                    // Centered at the player's mid-height, with power 1.5 plus 0.5 per piece, so
                    // 2.5 for two pieces.
                    player.m_9236_().m_254849_(player, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 1.5F + count * 0.5F, Level.ExplosionInteraction.NONE);
                    sound(player, TCSounds.SHOCK.get());
                }
                case 4 -> {
                    // Lasts 200 ticks, with an amplifier equal to the piece count.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, count));
                    sound(player, TCSounds.RUNIC_SHIELD_EFFECT.get());
                }
                case 6 -> {
                    // Restores 8 shield points per piece, 16 for two.
                    RunicShieldEvents.restore(player, 8 * count);
                    sound(player, TCSounds.RUNIC_SHIELD_CHARGE.get());
                }
            }
        }
    }

    /**
     * Checks and starts the cooldown in one step; the Long.MIN_VALUE default lets the first use
     * always pass. Firing upgrade 1 at time 1000 blocks it until 1400; upgrade 6 waits 2400 ticks,
     * and 3 and 4 wait 600.
     */
    private static boolean ready(ServerPlayer player, int upgrade) {
        Map<Integer, Long> times = COOLDOWNS.computeIfAbsent(player, p -> new HashMap<>());
        long now = player.m_284548_().m_46467_();
        if (now < times.getOrDefault(upgrade, Long.MIN_VALUE)) return false;
        times.put(upgrade, now + switch (upgrade) {
            case 1 -> 400L;
            case 6 -> 2400L;
            default -> 600L;
        });
        return true;
    }

    private static void sound(ServerPlayer player, SoundEvent sound) { player.m_9236_().m_6269_(null, player, sound, SoundSource.PLAYERS, 1, 1); }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) { COOLDOWNS.remove(event.getEntity()); }

    @SubscribeEvent
    public static void name(PlayerEvent.NameFormat event) {
        Player player = event.getEntity();
        int primalPieces = 0;
        for (var stack : player.m_6168_()) {
            if (stack.m_41720_() instanceof DyesArmorItem item && item.primal()) primalPieces++;
        }
        // Needs exactly four primal pieces and the m_36063_ inventory check to pass for a
        // primordial pearl.
        if (primalPieces == 4 && player.m_150109_().m_36063_(new ItemStack(TCItems.PRIMORDIAL_PEARL.get()))) {
            event.setDisplayname(Component.m_237113_(player.m_36316_().getName() + " the Warped"));
        }
    }
}
