/*
 * Gives a player wearing the mask helmet two server-side gaze attacks. Every 20 ticks deathGaze
 * gives a random effect to each harmable living entity in a cone ahead of the eyes. Every tick
 * pointed ray-traces up to 24 blocks, and keeping one entity under the ray for five straight ticks
 * deals one point of the DAMAGE type and sends a beam. Two weak maps keyed by player keep the
 * watch streak and the last idle view pose between ticks. Each landed effect or hit costs the
 * helmet one durability point.
 */
package zenlalin;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thaumicdyes")
public final class DyesMask {
    public static final ResourceKey<DamageType> DAMAGE = ResourceKey.m_135785_(
            Registries.f_268580_, ResourceLocation.parse("thaumicdyes:wither_mask"));
    /**
     * Watched entity id and how many consecutive ticks it has stayed under the ray.
     */
    private static final Map<ServerPlayer, Watch> WATCHING = new WeakHashMap<>();
    /**
     * Eye position and rotation from the last tick whose trace found nothing.
     */
    private static final Map<ServerPlayer, IdlePose> IDLE_POSES = new WeakHashMap<>();
    /**
     * Filled by maskItem; a null lookup is not cached and is retried on the next call.
     */
    private static volatile Item cachedMaskItem;

    private record Watch(int target, int ticks) {}

    private record IdlePose(double x, double y, double z, float yRot, float xRot) {}

    private DyesMask() {}

    private static Item maskItem() { Item item = cachedMaskItem; if (item == null) cachedMaskItem = item = DyesItems.get("itemHelmetMaskTX"); return item; }

    public static boolean wearing(Player player) { return player.m_6844_(EquipmentSlot.HEAD).m_150930_(maskItem()); }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts at the end phase and for server players only.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        tickPlayer(player);
    }

    public static void tick(LivingEvent.LivingTickEvent event) { if (event.getEntity() instanceof ServerPlayer player) tickPlayer(player); }

    private static void tickPlayer(ServerPlayer player) {
        // Removing the mask clears both maps, so re-equipping starts a fresh streak.
        if (!wearing(player)) {
            WATCHING.remove(player);
            IDLE_POSES.remove(player);
            return;
        }
        if (player.f_19797_ % 20 == 0) deathGaze(player);
        // deathGaze wears down the head stack once per target, so the mask may be gone by now.
        if (!wearing(player)) {
            WATCHING.remove(player);
            IDLE_POSES.remove(player);
            return;
        }
        Watch previous = WATCHING.get(player);
        Vec3 eye = player.m_146892_();
        // Skip the ray trace on most ticks while nothing is watched and the view hasn't moved.
        if (previous == null && (player.f_19797_ & 3) != 0) {
            IdlePose pose = IDLE_POSES.get(player);
            // Skips only if yaw and pitch each moved under 0.05 and the eye moved under 0.01
            // blocks (squared, 1.0E-4); every fourth tick traces regardless.
            if (pose != null
                    && Math.abs(player.m_146908_() - pose.yRot()) < 0.05F
                    && Math.abs(player.m_146909_() - pose.xRot()) < 0.05F
                    && eye.m_82531_(pose.x(), pose.y(), pose.z()) < 1.0E-4) return;
        }
        LivingEntity target = pointed(player);
        if (target == null) {
            WATCHING.remove(player);
            IDLE_POSES.put(player, new IdlePose(eye.f_82479_, eye.f_82480_, eye.f_82481_, player.m_146908_(), player.m_146909_()));
            return;
        }
        IDLE_POSES.remove(player);
        // A different entity id restarts the streak at 1. Holding one mob hits it on ticks 5, 10,
        // 15 and so on, without rechecking, since pointed already applied canHarmWithoutLos and
        // m_142582_.
        int ticks = previous == null || previous.target() != target.m_19879_() ? 1 : previous.ticks() + 1;
        WATCHING.put(player, new Watch(target.m_19879_(), ticks));
        if (ticks % 5 == 0) attackGazeVerified(player, target);
    }

    /**
     * Another player is harmable only when both the server's m_129799_ flag and m_7099_ on that
     * player hold.
     */
    private static boolean canHarmWithoutLos(ServerPlayer player, LivingEntity target) { return target != player && target.m_6084_() && (!(target instanceof Player other) || player.f_8924_.m_129799_() && player.m_7099_(other)); }

    public static boolean canHarm(ServerPlayer player, LivingEntity target) { return canHarmWithoutLos(player, target) && player.m_142582_(target); }

    /**
     * Passes when the projection on look is under 24 and the angle from look is under 0.375 rad
     * (cosine about 0.93). A point 10 blocks dead ahead gives ratio 1 and passes; one behind gives
     * a negative ratio and fails. length > 0 avoids dividing by zero.
     */
    public static boolean withinCone(Vec3 eye, Vec3 look, Vec3 center) {
        Vec3 delta = center.m_82546_(eye);
        double along = delta.m_82526_(look);
        double length = delta.m_82553_();
        return length > 0 && along < 24 && along / length > Math.cos(0.375);
    }

    public static void deathGaze(ServerPlayer player) {
        if (!wearing(player)) return;
        for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(24), entity -> canHarm(player, entity))) {
            // Rechecked because each affected target costs durability; a cancelled
            // AttackEntityEvent skips only that target.
            if (!wearing(player)) break;
            if (!withinCone(player.m_146892_(), player.m_20154_(), target.m_20191_().m_82399_())
                    || MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target))) continue;
            target.m_6703_(player);
            target.m_6598_(player);
            if (target instanceof Mob mob) mob.m_6710_(player);
            damageMask(player);
            // Three effects with equal odds, each lasting 100 ticks.
            switch (player.m_217043_().m_188503_(3)) {
                case 0 -> target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 6));
                case 1 -> target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1));
                case 2 -> target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3));
            }
        }
    }

    /**
     * Distances are squared. closest starts at the ray's squared length, 576 for a unit look
     * vector, so only hits within 24 blocks can win.
     */
    public static LivingEntity pointed(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 direction = player.m_20154_().m_82490_(24);
        Vec3 end = eye.m_82549_(direction);
        double closest = end.m_82557_(eye);
        Entity selected = null;
        for (Entity entity : player.m_9236_().m_6249_(player, player.m_20191_().m_82369_(direction).m_82400_(1), Entity::m_6087_)) {
            AABB bounds = entity.m_20191_().m_82400_(entity.m_6143_());
            Optional<Vec3> hit = bounds.m_82371_(eye, end);
            // An eye inside the box counts as 0; a missed box gets infinity and can never be
            // chosen.
            double distance = bounds.m_82390_(eye) ? 0 : hit.map(eye::m_82557_).orElse(Double.POSITIVE_INFINITY);
            if (distance < closest && (entity != player.m_20202_() || entity.canRiderInteract())) {
                selected = entity;
                closest = distance;
            }
        }
        if (selected instanceof LivingEntity target && canHarmWithoutLos(player, target)) {
            BlockHitResult block = player.m_9236_().m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            // The entity must be nearer than the first block hit on the same segment and must pass
            // m_142582_.
            return closest < block.m_82450_().m_82557_(eye) && player.m_142582_(target) ? target : null;
        }
        return null;
    }

    /**
     * Re-applies every check, including that pointed still returns this target, before hitting.
     */
    public static boolean attackGaze(ServerPlayer player, LivingEntity target) {
        return wearing(player) && canHarm(player, target) && pointed(player) == target && attackGazeVerified(player, target);
    }

    private static boolean attackGazeVerified(ServerPlayer player, LivingEntity target) {
        // Cancellation stops the hit before any durability or damage is spent.
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target))) return false;
        damageMask(player);
        target.m_6469_(new DamageSource(player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DAMAGE), player), 1);
        DyesNetwork.maskBeam(player, target);
        return true;
    }

    private static void damageMask(ServerPlayer player) {
        player.m_6844_(EquipmentSlot.HEAD).m_41622_(1, player, entity -> entity.m_21166_(EquipmentSlot.HEAD));
    }
}
