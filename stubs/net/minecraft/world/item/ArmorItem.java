// Stand-in for Minecraft's armor item: durability and defense from its material, armor in its own slot.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    private final Type type;
    private final int defense;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.durability(material.m_266425_(type)));
        this.type = type;
        defense = material.m_7366_(type);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }
    }

    public Type m_266204_() { return type; }

    public EquipmentSlot m_40402_() { return type.slot; }

    public int m_40404_() { return defense; }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        // Only armor here; Minecraft also adds toughness and, when nonzero, knockback resistance.
        if (slot == type.slot) {
            modifiers.put(Attributes.f_22284_, new AttributeModifier(UUID.nameUUIDFromBytes(type.name().getBytes()), "Armor modifier",
                    defense, AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }
}
