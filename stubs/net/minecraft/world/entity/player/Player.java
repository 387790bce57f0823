// Stand-in for Minecraft's player, with the host's per-tick work.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();

    public Player(Level level, GameProfile profile) {
        super(level, 0.6F, 1.8F);
        this.profile = profile;
    }

    public Abilities m_150110_() { return abilities; }

    public Inventory m_150109_() { return inventory; }

    public GameProfile m_36316_() { return profile; }

    public boolean m_7099_(Player other) { return true; }

    /** One tick: START, armor ticks, inventory ticks of worn and carried stacks, END. */
    public void m_8119_() {
        f_19797_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        for (ItemStack stack : m_6168_()) stack.m_41720_().onArmorTick(stack, level, this);
        List<ItemStack> stacks = new ArrayList<>(m_6168_());
        stacks.addAll(inventory.items);
        // Indices run across armor, then carried stacks, and selected is always false; Minecraft
        // counts per compartment and flags the held slot.
        for (int i = 0; i < stacks.size(); i++) stacks.get(i).m_41720_().m_6883_(stacks.get(i), level, this, i, false);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
