/*
 * Defines one armor item class whose behaviour is picked at run time from its family string:
 * checks on that string decide dyeing, how many runic upgrade slots a piece has, travel movement,
 * rarity, repair ingredient, vis discount, warp and node display. Per-stack state lives in the
 * item tag under keys "upgrade", "upgrade2", "upgrade3", "mask", "goggles" and "display". The
 * static readers upgrade, mask and goggles feed the decisions here and in DyesArmorRules and
 * DyesFortressMasks. Runic upgrades then become attribute modifiers, tooltip lines and extra runic
 * charge, and pieces with several slots can cycle their upgrades through m_6225_.
 */
package zenlalin;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import zenlalin.client.DyesArmorExtensions;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import tc4revival.aspect.Aspect;
import tc4revival.content.MaterialType;
import tc4revival.content.RevealingGear;
import tc4revival.content.RunicGear;
import tc4revival.content.TCItems;
import tc4revival.content.VisDiscountGear;
import tc4revival.content.WarpEvents;
import tc4revival.content.WarpingGear;

public class DyesArmorItem extends ArmorItem implements RunicGear, VisDiscountGear, WarpingGear,
        RevealingGear, WarpEvents.MaskProtection {
    /**
     * Nearly every behaviour below is chosen by exact match, prefix or suffix on this string, so a
     * family that matches nothing falls to the default branches: no upgrade slots, no discount or
     * warp, UNCOMMON rarity.
     */
    public final String family;
    /**
     * Only used to seed the attribute modifier UUIDs in add, so changing it changes those UUIDs.
     */
    public final String legacyKey;

    public DyesArmorItem(String family, String legacyKey, ArmorMaterial material, ArmorItem.Type type) {
        super(material, type, new Item.Properties().m_41487_(1));
        this.family = family;
        this.legacyKey = legacyKey;
    }

    /**
     * A suffix test, so "ThaumiumRobeDyed" and "VoidRobeDyed" qualify while "CultistRanger" does
     * not; it gates hasCustomColor and onItemUseFirst.
     */
    public boolean dyeable() {
        return family.endsWith("Dyed");
    }

    public boolean runic() {
        return family.startsWith("ItemRunic");
    }

    public boolean primal() {
        return family.startsWith("ItemRunicArmorPrimal");
    }

    /**
     * Checked in order: primal families get 3, exactly "ItemRunicArmorEnhanced" gets 2, any other
     * runic family 1, everything else 0. The order matters because primal families also start with
     * "ItemRunic".
     */
    public int upgradeSlots() {
        return primal() ? 3 : family.equals("ItemRunicArmorEnhanced") ? 2 : runic() ? 1 : 0;
    }

    /**
     * These four families run DyesMovement.tick on every onArmorTick call.
     */
    public boolean traveller() {
        return family.equals("ThaumiumBoots")
                || family.equals("VoidBoots")
                || family.equals("ItemRunicBootsTraveller")
                || family.equals("ItemRunicArmorPrimalBoots");
    }

    public boolean specialArmor() {
        return runic()
                || Set.of("IronFortressArmor", "ThaumiumFortressDyed", "ThaumiumRobeDyed", "VoidRobeDyed")
                        .contains(family);
    }

    public boolean hasCustomColor(ItemStack stack) {
        return dyeable();
    }

    /**
     * A stack with no tag, or whose tag holds nothing but "Damage", reports 0xFFFFFF; an empty key
     * set also passes allMatch. Any other tag gives display/color when present and otherwise the
     * fixed 6961280, so gaining any unrelated tag key moves an uncoloured stack from 0xFFFFFF to
     * 6961280.
     */
    public int getColor(ItemStack stack) {
        if (stack.m_41782_() && !stack.m_41783_().m_128431_().stream().allMatch(key -> "Damage".equals(key))) {
            CompoundTag display = stack.m_41737_("display");
            return display != null && display.m_128441_("color")
                    ? display.m_128451_("color")
                    : 6961280;
        }
        return 0xFFFFFF;
    }

    /**
     * Slot 0 reads "upgrade" and slot n reads "upgrade" + (n + 1), so slots 0, 1 and 2 map to
     * "upgrade", "upgrade2" and "upgrade3". A stack without a tag reports 0 for every slot.
     */
    public static int upgrade(ItemStack stack, int slot) {
        return stack.m_41782_() ? stack.m_41783_().m_128445_(slot == 0 ? "upgrade" : "upgrade" + (slot + 1)) : 0;
    }

    /**
     * Only the first upgradeSlots() slots are looked at, so stored keys beyond the piece's slot
     * count are ignored and non-runic pieces always count 0.
     */
    public int countUpgrade(ItemStack stack, int value) {
        int count = 0;
        for (int i = 0; i < upgradeSlots(); i++) {
            if (upgrade(stack, i) == value) {
                count++;
            }
        }
        return count;
    }

    /**
     * Hardened means upgrade id 5 sits in at least one slot; a stack of any other item class is
     * never hardened.
     */
    public static boolean hardened(ItemStack stack) {
        return stack.m_41720_() instanceof DyesArmorItem item && item.countUpgrade(stack, 5) > 0;
    }

    /**
     * -1 means the "mask" key is absent; callers compare the value against 0, 1 and 2.
     */
    public static int mask(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128441_("mask")
                ? stack.m_41783_().m_128451_("mask")
                : -1;
    }

    public static boolean goggles(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128441_("goggles");
    }

    public boolean thaumiumFortress() {
        return DyesArmorRules.isThaumiumFortress(family);
    }

    public boolean ironFortress() {
        return DyesArmorRules.isIronFortress(family);
    }

    public boolean fortress() {
        return DyesArmorRules.isFortress(family);
    }

    public boolean ranger() {
        return DyesArmorRules.isRanger(family);
    }

    /**
     * Through DyesArmorRules only a ThaumiumFortressDyed helmet whose mask is 0 returns true.
     */
    public boolean protectsFromWarp(ItemStack stack) {
        return DyesArmorRules.protectsFromWarp(family, m_266204_() == ArmorItem.Type.HELMET, mask(stack));
    }

    /**
     * Base charge comes from {8, 24, 16, 8} indexed by DyesMaterial.legacySlot, scaled by (2 +
     * copies of upgrade 2) / 2 in integer arithmetic: a base of 24 with one copy gives 24 * 3 / 2
     * = 36, a base of 8 with one copy 12 and with two copies 16.
     */
    public int intrinsicRunicCharge(ItemStack stack) {
        return runic()
                ? new int[]{8, 24, 16, 8}[DyesMaterial.legacySlot(m_266204_())]
                        * (2 + countUpgrade(stack, 2)) / 2
                : 0;
    }

    /**
     * The result depends only on family and, for the ranger and thaumium robe families, on whether
     * this piece is a helmet; the stack, player and aspect are not read.
     */
    public int visDiscount(ItemStack stack, Player player, Aspect aspect) {
        return switch (family) {
            case "CultistRobesDyed", "ThaumiumBoots", "ItemRunicArmorEnhanced" -> 2;
            case "CultistRanger" -> m_266204_() == ArmorItem.Type.HELMET ? 0 : 1;
            case "CultistRangerDyed" -> m_266204_() == ArmorItem.Type.HELMET ? 0 : 2;
            case "ThaumiumRobeDyed" -> m_266204_() == ArmorItem.Type.HELMET ? 5 : 3;
            case "VoidRobeDyed", "VoidBoots", "ItemTXAncientMask", "ItemRunicGoggles",
                    "ItemRunicArmorPrimal", "ItemRunicArmorPrimalBoots" -> 5;
            default -> 0;
        };
    }

    /**
     * IronFortressArmor gives 1 only while its mask value is 2; every other family ignores the
     * stack.
     */
    public int warp(ItemStack stack, Player player) {
        return switch (family) {
            case "CultistRobesDyed", "CultistRanger", "InhabitedKnightArmor", "ItemTXAncientMask" -> 1;
            case "VoidRobeDyed", "VoidBoots" -> 2;
            case "ItemRunicArmorPrimal", "ItemRunicArmorPrimalBoots" -> 3;
            case "IronFortressArmor" -> mask(stack) == 2 ? 1 : 0;
            default -> 0;
        };
    }

    public boolean showNodes(ItemStack stack, LivingEntity wearer) {
        return switch (family) {
            case "ThaumiumRobeDyed", "VoidRobeDyed" -> m_266204_() == ArmorItem.Type.HELMET;
            case "ItemRunicGoggles", "ItemRunicArmorPrimal", "ItemRunicArmorPrimalBoots" -> true;
            case "IronFortressArmor", "ThaumiumFortressDyed" -> goggles(stack);
            case "CultistRangerDyed" -> mask(stack) == 0;
            default -> false;
        };
    }

    /**
     * Shares the showNodes rule, so changing showNodes changes both.
     */
    public boolean showIngamePopups(ItemStack stack, LivingEntity wearer) {
        return showNodes(stack, wearer);
    }

    /**
     * Runic families accept no ingredient at all. The tests run in order, so ItemTXAncientMask and
     * any "Void" name match before the Thaumium prefix, and everything else falls back to
     * Items.f_42416_.
     */
    public boolean m_6832_(ItemStack stack, ItemStack ingredient) {
        if (runic()) {
            return false;
        }
        if (family.equals("ItemTXAncientMask") || family.startsWith("Void")) {
            return ingredient.m_150930_(TCItems.material(MaterialType.VOID));
        }
        if (family.startsWith("Thaumium")) {
            return ingredient.m_150930_(TCItems.material(MaterialType.THAUMIUM));
        }
        return ingredient.m_150930_(Items.f_42416_);
    }

    public Rarity m_41460_(ItemStack stack) {
        return DyesArmorRules.rarity(family);
    }

    /**
     * && binds tighter than ||: non-runic pieces always qualify, runic ones only when primal and
     * hardened.
     */
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return !runic() || primal() && hardened(stack);
    }

    /**
     * Same rule as isBookEnchantable, with the added condition that the stack must not already
     * report m_41793_.
     */
    public boolean m_8120_(ItemStack stack) {
        return (!runic() || primal() && hardened(stack)) && !stack.m_41793_();
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        return runic() ? 0 : super.getMaxDamage(stack);
    }

    public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {
        // Returning at once while level.f_46443_ is true means the tag edits and mending below run
        // only when it is false.
        if (level.f_46443_) {
            return;
        }
        // An unhardened primal piece loses its "Enchantments" tag on every call here, which
        // matches the hardening requirement in isBookEnchantable and m_8120_.
        if (primal() && !hardened(stack) && stack.m_41782_()) {
            stack.m_41783_().m_128473_("Enchantments");
        }
        // Once per 20 ticks of the holder's age, a damaged Void piece that isn't worn regains one
        // point; a worn one is mended by onArmorTick.
        if (family.startsWith("Void") && holder instanceof LivingEntity living && living.m_6844_(m_40402_()) != stack
                && holder.f_19797_ % 20 == 0
                && stack.m_41768_()) {
            stack.m_41721_(stack.m_41773_() - 1);
        }
    }

    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // Movement runs whatever level.f_46443_ is, while the Void repair below is limited to when
        // it is false.
        if (traveller()) {
            DyesMovement.tick(this, player);
        }
        if (!level.f_46443_ && family.startsWith("Void") && player.f_19797_ % 20 == 0 && stack.m_41768_()) {
            stack.m_41721_(stack.m_41773_() - 1);
        }
    }

    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        // Non-dyeable pieces and any block other than Blocks.f_152476_ return PASS so normal use
        // goes on. Otherwise the stack and block are changed only while level.f_46443_ is false,
        // and both values of that flag get the result of m_19078_.
        if (!dyeable() || !state.m_60713_(Blocks.f_152476_)) {
            return InteractionResult.PASS;
        }
        if (!level.f_46443_) {
            ((DyedArmorItem) this).m_41123_(stack);
            LayeredCauldronBlock.m_153559_(state, level, pos);
            level.m_46717_(pos, state.m_60734_());
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        ItemStack stack = context.m_43722_();
        // Pieces with two or more slots whose stored upgrades are all non-negative use the
        // interaction to rotate upgrades instead of deferring to the parent. The tag is rewritten
        // only while f_46443_ is false.
        if (upgradeSlots() > 1 && validRotation(stack)) {
            if (!context.m_43725_().f_46443_) {
                rotateUpgrades(stack);
            }
            return InteractionResult.m_19078_(context.m_43725_().f_46443_);
        }
        return super.m_6225_(context);
    }

    /**
     * Any negative stored value blocks rotation; a stack without a tag reads 0 in every slot and
     * still passes.
     */
    private boolean validRotation(ItemStack stack) {
        for (int i = 0; i < upgradeSlots(); i++) {
            if (upgrade(stack, i) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shifts every slot one place toward slot 0 and moves the old first value into the last slot:
     * with three slots holding 4, 7 and 9 the tag ends as upgrade=7, upgrade2=9, upgrade3=4. The
     * guard repeats the m_6225_ check so direct callers get the same rule.
     */
    public void rotateUpgrades(ItemStack stack) {
        if (upgradeSlots() < 2 || !validRotation(stack)) {
            return;
        }
        // Saved before the loop because the loop overwrites slot 0 first.
        int first = upgrade(stack, 0);
        for (int i = 0; i < upgradeSlots() - 1; i++) {
            stack.m_41784_().m_128344_(i == 0 ? "upgrade" : "upgrade" + (i + 1), (byte) upgrade(stack, i + 1));
        }
        // "upgrade" + upgradeSlots() is the key of the last slot, since slot n - 1 uses "upgrade"
        // + n.
        stack.m_41784_().m_128344_("upgrade" + upgradeSlots(), (byte) first);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Guava's create copies the parent's modifiers, so the additions never touch the parent's
        // map. Bonuses apply only in this piece's own slot and only to runic families, and each id
        // is tested with > 0, so two copies of one upgrade still add a single modifier.
        HashMultimap<Attribute, AttributeModifier> result = HashMultimap.create(super.getAttributeModifiers(slot, stack));
        if (slot != m_40402_() || !runic()) {
            return result;
        }
        if (countUpgrade(stack, 7) > 0) {
            add(result, Attributes.f_22278_, 0.2D);
        }
        if (countUpgrade(stack, 8) > 0) {
            add(result, Attributes.f_22276_, 10.0D);
        }
        if (m_266204_() == ArmorItem.Type.BOOTS && countUpgrade(stack, 9) > 0) {
            add(result, Attributes.f_22279_, 0.03D);
        }
        if (countUpgrade(stack, 10) > 0) {
            add(result, Attributes.f_22281_, 2.0D);
        }
        // Primal pieces get nothing here; others gain 1.0 on two-slot pieces and m_40404_() on
        // one-slot pieces.
        if (!primal() && countUpgrade(stack, 5) > 0) {
            add(result, Attributes.f_22284_, upgradeSlots() == 2 ? 1.0D : m_40404_());
        }
        return result;
    }

    /**
     * The UUID is built from the name "thaumicdyes:", legacyKey and the attribute's m_22087_
     * value, so repeated calls give equal UUIDs for the same piece and attribute, and different
     * legacyKeys give different ones.
     */
    private void add(Multimap<Attribute, AttributeModifier> result, Attribute attribute, double value) {
        result.put(attribute, new AttributeModifier(
                UUID.nameUUIDFromBytes(("thaumicdyes:" + legacyKey + ":" + attribute.m_22087_())
                        .getBytes(StandardCharsets.UTF_8)),
                "Thaumic Dyes runic upgrade",
                value,
                AttributeModifier.Operation.ADDITION));
    }

    public String getArmorTexture(ItemStack stack, Entity wearer, EquipmentSlot slot, String layer) {
        return ExternalResources.armorTexture(family, stack, wearer, slot, layer);
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(DyesArmorExtensions.create(this));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flags) {
        for (int i = 0; i < upgradeSlots(); i++) {
            int value = upgrade(stack, i);
            if (value > 0 || upgradeSlots() > 1) {
                lines.add(Component.m_237115_("item.runic.upgrade." + value)
                        .m_130940_(value > 0 ? ChatFormatting.DARK_AQUA : ChatFormatting.DARK_GRAY));
            }
        }
        int mask = mask(stack);
        if (DyesArmorRules.showsGogglesTooltip(family, goggles(stack), mask)) {
            lines.add(Component.m_237115_("item.thaumcraft.goggles").m_130940_(ChatFormatting.DARK_PURPLE));
        }
        String maskKey = DyesArmorRules.maskTooltipKey(family, mask);
        if (maskKey != null) {
            lines.add(Component.m_237115_(maskKey).m_130940_(ChatFormatting.GOLD));
        }
        super.m_7373_(stack, level, lines, flags);
    }
}
