// Stand-in for Minecraft's item, with the game's and Forge's default hooks that the host calls.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item {
    private final int maxDamage;

    public Item(Properties properties) { maxDamage = properties.durability; }

    public static class Properties {
        private int durability;

        /**
         * Ignores the size, unlike Minecraft, which stores it.
         */
        public Properties m_41487_(int maxStackSize) { return this; }

        /**
         * Minecraft also sets the stack size to 1 here.
         */
        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }
    }

    public boolean m_6832_(ItemStack stack, ItemStack ingredient) { return false; }

    public Rarity m_41460_(ItemStack stack) { return Rarity.COMMON; }

    /**
     * Minecraft also requires a stack size of 1.
     */
    public boolean m_8120_(ItemStack stack) { return getMaxDamage(stack) > 0; }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }

    public int getMaxDamage(ItemStack stack) { return maxDamage; }

    public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {}

    public void onArmorTick(ItemStack stack, Level level, Player player) {}

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }

    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flags) {}

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return HashMultimap.create(); }

    public String getArmorTexture(ItemStack stack, Entity wearer, EquipmentSlot slot, String layer) { return null; }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
}
