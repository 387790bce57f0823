// Stand-in for Minecraft's living entity: equipment, health, effects, hurting and line of sight.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final RandomSource random = new RandomSource(m_19879_());
    public float health = 20, f_20902_;
    public LivingEntity lastHurtByMob;
    public Player lastHurtByPlayer;

    public LivingEntity(Level level, float width, float height) { super(level, width, height); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public List<ItemStack> m_6168_() { return Stream.of(EquipmentSlot.values()).map(this::m_6844_).toList(); }

    public RandomSource m_217043_() { return random; }

    /**
     * Caps at 20 and heals even at 0 health; Minecraft caps at max health and skips the dead.
     */
    public void m_5634_(float amount) { health = Math.min(20, health + amount); }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any instance of the same effect, with no immunity check; Minecraft merges them.
        effects.put(effect.effect(), effect);
        return true;
    }

    public void m_6703_(LivingEntity attacker) { lastHurtByMob = attacker; }

    public void m_6598_(Player attacker) { lastHurtByPlayer = attacker; }

    /**
     * Empty here; Minecraft broadcasts the break effect.
     */
    public void m_21166_(EquipmentSlot slot) {}

    @Override
    public boolean m_6084_() { return health > 0; }

    @Override
    public boolean m_6087_() { return m_6084_(); }

    public boolean m_142582_(Entity other) {
        return m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).miss();
    }

    /** Posts LivingHurtEvent on the server and takes the amount it ends with from health. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.f_46443_) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        // No armor, invulnerability time or death handling here, unlike Minecraft.
        health -= event.getAmount();
        return true;
    }
}
