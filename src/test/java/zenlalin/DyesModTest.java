/*
 * Exercises the loaded mod end to end. ExampleHost.load runs once before all tests; each test then
 * builds players, mobs and stacks and checks item rules, ticks, events, damage and textures.
 * Helpers write upgrade and mask tags into stack NBT, equip pieces in the slot each item reports
 * and build damage sources from the level's registry. Piece counts, legacy keys and durabilities
 * come from the DyesItems and DyesMaterial tables, so changing those tables moves several expected
 * numbers here. Registries, the game event bus and HoverFlight.HOVERING are static and shared by
 * all tests.
 */
package zenlalin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import com.mojang.authlib.GameProfile;

import host.ExampleHost;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.content.HoverFlight;
import tc4revival.content.MaterialType;
import tc4revival.content.RunicShieldEvents;
import tc4revival.content.TCItems;
import thaumcraft.api.equipment.ArmorProtectionProviders;

/** Tests the mod as the stand-in host loads and runs it. */
class DyesModTest {
    /**
     * These are instance fields, so under JUnit's default per-method lifecycle each test gets its
     * own server level and client level.
     */
    private final ServerLevel level = new ServerLevel();
    /**
     * Built with true; tests use it to show that client-side calls leave stacks, blocks and mobs
     * unchanged.
     */
    private final Level client = new Level(true);
    private final BlockPos pos = new BlockPos(0, 0, 0);

    /**
     * The host guards loading with a flag, so it runs only once even if other test classes also
     * call it.
     */
    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load();
    }

    static ItemStack stack(String key, int... upgrades) {
        ItemStack stack = new ItemStack(DyesItems.get(key));
        // The first value goes to tag upgrade and the rest to upgrade2, upgrade3 and so on, each
        // as a byte; stack(key, 1, 2, 3) writes upgrade=1, upgrade2=2 and upgrade3=3.
        for (int i = 0; i < upgrades.length; i++) stack.m_41784_().m_128344_(i == 0 ? "upgrade" : "upgrade" + (i + 1), (byte) upgrades[i]);
        return stack;
    }

    static ItemStack wear(LivingEntity wearer, String key, int... upgrades) {
        ItemStack stack = stack(key, upgrades);
        // The slot comes from the piece itself, so a helmet key fills the head slot; a non-armour
        // item would fail the cast.
        wearer.setItemSlot(((DyesArmorItem) stack.m_41720_()).m_40402_(), stack);
        return stack;
    }

    static ItemStack masked(ItemStack stack, int mask) {
        // Overwrites any earlier mask value, which lets a test switch mask mode on a stack that is
        // already worn.
        stack.m_41784_().putInt("mask", mask);
        return stack;
    }

    ServerPlayer player() {
        // A random UUID per call keeps each player distinct, so per-player state such as cooldowns
        // or shield charge doesn't leak between players.
        return new ServerPlayer(new MinecraftServer(), level, new GameProfile(UUID.randomUUID(), "Alex"));
    }

    DamageSource source(String type, Entity direct) {
        // Resolves the damage type by id through the level's registry access, with direct as the
        // causing entity.
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse(type))), direct);
    }

    static double bonus(ItemStack stack, EquipmentSlot slot, Attribute attribute) {
        // Sums every modifier for the attribute in that slot, so a slot with no modifiers gives 0.
        return stack.m_41720_().getAttributeModifiers(slot, stack).get(attribute).stream().mapToDouble(AttributeModifier::amount).sum();
    }

    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Calls m_7373_ with a null level and a null flag, so the tooltip code must cope with
        // both.
        stack.m_41720_().m_7373_(stack, null, lines, null);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void modStartRegistersEveryPieceAndItsProtection() {
        // 44 follows from the FAMILIES table: ten three-piece families, two four-piece families,
        // four boots and two helmets.
        assertEquals(44, ForgeRegistries.ITEMS.keySet().stream().filter(id -> id.namespace().equals("thaumicdyes")).count());
        DyesArmorItem mask = DyesItems.get("itemHelmetMaskTX");
        assertEquals("ItemTXAncientMask", mask.family);
        // The registry id is the lowercased legacy key, and looking it up returns the same item
        // instance.
        assertSame(mask, ForgeRegistries.ITEMS.get(new ResourceLocation("thaumicdyes", "itemhelmetmasktx")));
        // A non-null provider shows that common setup registered the armour protection during
        // load.
        assertNotNull(ArmorProtectionProviders.provider(stack("itemChestThaumiumFortressDyed")));
    }

    @Test
    void pieceRulesFollowTheFamily() {
        DyesArmorItem primal = DyesItems.get("itemChestItemRunicArmorPrimal"), enhanced = DyesItems.get("itemChestItemRunicArmorEnhanced");
        DyesArmorItem voidBoots = DyesItems.get("itemBootsVoidBoots"), ranger = DyesItems.get("itemLegsCultistRanger");
        ItemStack plain = new ItemStack(ranger), hardened = stack("itemChestItemRunicArmorPrimal", 5);
        // Rarity depends on the family, not the stack: all four items are asked with the same
        // plain ranger stack.
        assertEquals(List.of(Rarity.EPIC, Rarity.EPIC, Rarity.RARE, Rarity.UNCOMMON),
                List.of(primal.m_41460_(plain), voidBoots.m_41460_(plain), enhanced.m_41460_(plain), ranger.m_41460_(plain)));
        ItemStack voidMetal = new ItemStack(TCItems.material(MaterialType.VOID)), iron = new ItemStack(Items.f_42416_);
        // Repair materials follow the family: void metal mends void boots and iron mends the
        // ranger, but void metal fails on thaumium boots and iron fails on the enhanced runic
        // chest.
        assertTrue(voidBoots.m_6832_(plain, voidMetal) && ranger.m_6832_(plain, iron));
        assertFalse(DyesItems.get("itemBootsThaumiumBoots").m_6832_(plain, voidMetal) || enhanced.m_6832_(plain, iron));
        assertTrue(ranger.isBookEnchantable(plain, null) && ranger.m_8120_(plain));
        assertFalse(enhanced.isBookEnchantable(plain, null) || primal.isBookEnchantable(stack("itemChestItemRunicArmorPrimal"), null));
        // Primal pieces accept books only once hardened with a first upgrade of 5, and m_8120_
        // turns false as soon as the stack has an Enchantments tag.
        assertTrue(primal.isBookEnchantable(hardened, null) && primal.m_8120_(hardened));
        hardened.m_41784_().put("Enchantments", new CompoundTag());
        assertFalse(primal.m_8120_(hardened));
        // Enhanced runic pieces report a max damage of 0; ranger leggings give 375, from CLOTH
        // factor 25 times the legs base of 15.
        assertEquals(0, enhanced.getMaxDamage(plain));
        assertEquals(375, ranger.getMaxDamage(plain));
    }

    @Test
    void dyedPieceCarriesItsColourAndIsWashedInAWaterCauldron() {
        ItemStack robe = stack("itemChestThaumiumRobeDyed");
        DyedArmorItem dyed = (DyedArmorItem) robe.m_41720_();
        // Sets the colour through m_41115_ and reads it back through the override in
        // DyedArmorItem.
        dyed.m_41115_(robe, 0x123456);
        assertEquals(0x123456, dyed.m_41121_(robe));
        client.setBlockAndUpdate(pos, new BlockState(Blocks.f_152476_, 3));
        // On the client the use succeeds without washing: the colour and the fill level stay
        // unchanged.
        assertEquals(InteractionResult.SUCCESS, dyed.onItemUseFirst(robe, new UseOnContext(client, pos, robe)));
        assertEquals(0x123456, dyed.m_41121_(robe));
        assertEquals(3, client.m_8055_(pos).fill());
        level.setBlockAndUpdate(pos, new BlockState(Blocks.f_152476_, 3));
        // On the server the wash consumes the use, replaces the colour and lowers the fill from 3
        // to 2.
        assertEquals(InteractionResult.CONSUME, dyed.onItemUseFirst(robe, new UseOnContext(level, pos, robe)));
        assertNotEquals(0x123456, dyed.m_41121_(robe));
        assertEquals(2, level.m_8055_(pos).fill());
        ItemStack boots = stack("itemBootsThaumiumBoots");
        // Two cases give PASS: a non-dyeable piece, and a position where no cauldron block was
        // set.
        assertEquals(InteractionResult.PASS, boots.m_41720_().onItemUseFirst(boots, new UseOnContext(level, pos, boots)));
        assertEquals(InteractionResult.PASS, dyed.onItemUseFirst(robe, new UseOnContext(level, new BlockPos(1, 0, 0), robe)));
    }

    @Test
    void runicUpgradesShowRotateAndAddBonuses() {
        ItemStack chest = stack("itemChestItemRunicArmorPrimal", 1, 2, 3);
        assertEquals(3, tooltip(chest).size());
        chest.m_41720_().m_6225_(new UseOnContext(client, pos, chest));
        // Using the item on the client leaves the upgrade order as written.
        assertArrayEquals(new int[]{1, 2, 3}, IntStream.range(0, 3).map(i -> DyesArmorItem.upgrade(chest, i)).toArray());
        chest.m_41720_().m_6225_(new UseOnContext(level, pos, chest));
        // On the server, one use rotates the slots left, so 1, 2, 3 becomes 2, 3, 1.
        assertArrayEquals(new int[]{2, 3, 1}, IntStream.range(0, 3).map(i -> DyesArmorItem.upgrade(chest, i)).toArray());
        ItemStack blocked = stack("itemChestItemRunicArmorPrimal", 1, -1, 3);
        // A -1 in any slot blocks the rotation: the use passes and slot 0 still holds 1.
        assertEquals(InteractionResult.PASS, blocked.m_41720_().m_6225_(new UseOnContext(level, pos, blocked)));
        assertEquals(1, DyesArmorItem.upgrade(blocked, 0));

        ItemStack boots = stack("itemBootsItemRunicArmorPrimalBoots", 8, 9, 10), knockback = stack("itemChestItemRunicArmorPrimal", 7, 7, 9);
        // Boots with upgrades 8, 9 and 10 give 10, 0.03 and 2 to three attributes, but only in the
        // FEET slot.
        assertEquals(10, bonus(boots, EquipmentSlot.FEET, Attributes.f_22276_));
        assertEquals(0.03, bonus(boots, EquipmentSlot.FEET, Attributes.f_22279_));
        assertEquals(2, bonus(boots, EquipmentSlot.FEET, Attributes.f_22281_));
        assertEquals(0, bonus(boots, EquipmentSlot.CHEST, Attributes.f_22276_));
        // A chest with upgrades 7, 7 and 9 adds 0.2 to f_22278_ and nothing to f_22279_.
        assertEquals(0.2, bonus(knockback, EquipmentSlot.CHEST, Attributes.f_22278_));
        assertEquals(0, bonus(knockback, EquipmentSlot.CHEST, Attributes.f_22279_));
        // Thaumium boots with upgrade 8 get no bonus, so an upgrade value alone doesn't grant one.
        assertEquals(0, bonus(stack("itemBootsThaumiumBoots", 8), EquipmentSlot.FEET, Attributes.f_22276_));
        assertEquals(36, DyesItems.get("itemChestItemRunicArmorEnhanced").intrinsicRunicCharge(stack("itemChestItemRunicArmorEnhanced", 2)));

        // Mask tooltips use translation keys: mask 1 on a fortress helmet adds its mask line, and
        // mask 0 on a ranger helmet adds the goggles line.
        assertTrue(tooltip(masked(stack("itemHelmetThaumiumFortressDyed"), 1)).contains("item.HelmetFortress.mask.1"));
        assertTrue(tooltip(masked(stack("itemHelmetCultistRanger"), 0)).contains("item.thaumcraft.goggles"));
    }

    @Test
    void gearHooksFollowTheFamily() {
        ServerPlayer player = player();
        ItemStack robeHelmet = stack("itemHelmetThaumiumRobeDyed"), ironFortress = stack("itemChestIronFortressArmor");
        // The discount follows the item called, not the stack passed: the chest item gives 3 even
        // when it is handed the helmet stack.
        assertEquals(5, DyesItems.get("itemHelmetThaumiumRobeDyed").visDiscount(robeHelmet, player, null));
        assertEquals(3, DyesItems.get("itemChestThaumiumRobeDyed").visDiscount(robeHelmet, player, null));
        DyesArmorItem iron = (DyesArmorItem) ironFortress.m_41720_();
        assertEquals(0, iron.warp(ironFortress, player));
        assertFalse(iron.showNodes(ironFortress, player));
        // Node display turns on only once the stack carries a goggles tag.
        ironFortress.m_41784_().putInt("goggles", 1);
        assertTrue(iron.showNodes(ironFortress, player));
        // Mask 2 on the iron fortress chest raises warp from 0 to 1.
        assertEquals(1, iron.warp(masked(ironFortress, 2), player));
        DyesArmorItem fortressHelmet = DyesItems.get("itemHelmetThaumiumFortressDyed");
        // Only the fortress helmet with mask 0 protects from warp; mask 1 doesn't, and neither
        // does the chest with mask 0.
        assertTrue(fortressHelmet.protectsFromWarp(masked(new ItemStack(fortressHelmet), 0)));
        assertFalse(fortressHelmet.protectsFromWarp(masked(new ItemStack(fortressHelmet), 1)));
        assertFalse(DyesItems.get("itemChestThaumiumFortressDyed").protectsFromWarp(masked(ironFortress, 0)));
    }

    @Test
    void tickingStripsUnhardenedPrimalEnchantmentsAndMendsVoidPieces() {
        ServerPlayer player = player();
        ItemStack soft = wear(player, "itemChestItemRunicArmorPrimal"), hard = wear(player, "itemLegsItemRunicArmorPrimal", 5);
        ItemStack robe = wear(player, "itemHelmetVoidRobeDyed");
        soft.m_41784_().put("Enchantments", new CompoundTag());
        hard.m_41784_().put("Enchantments", new CompoundTag());
        robe.m_41721_(10);
        // Nineteen ticks strip the enchantments from the unhardened primal chest while the
        // hardened legs keep theirs; the robe's damage stays at 10.
        for (int tick = 1; tick < 20; tick++) player.m_8119_();
        assertFalse(soft.m_41793_());
        assertTrue(hard.m_41793_());
        assertEquals(10, robe.m_41773_());
        // The twentieth tick mends the void robe by one, from 10 to 9.
        player.m_8119_();
        assertEquals(9, robe.m_41773_());

        int mended = robe.m_41773_();
        soft.m_41784_().put("Enchantments", new CompoundTag());
        // Ticking directly with the client level changes nothing: the enchantment survives and the
        // robe isn't mended.
        soft.m_41720_().m_6883_(soft, client, player, 0, false);
        robe.m_41720_().m_6883_(robe, client, player, 1, false);
        assertTrue(soft.m_41793_());
        assertEquals(mended, robe.m_41773_());
    }

    @Test
    void travellerBootsPushDampStepAndJump() {
        ServerPlayer player = player();
        wear(player, "itemBootsThaumiumBoots");
        player.onGround = true;
        // With f_20902_ at 1 and the player on the ground, one tick sets z motion to 0.085 and
        // scales f_19789_ from 1 to 0.65.
        player.f_20902_ = 1;
        player.f_19789_ = 1;
        player.m_8119_();
        assertEquals(0.085, player.m_20184_().f_82481_, 1e-6);
        assertEquals(0.65, player.f_19789_, 1e-6);
        player.inWater = true;
        player.m_8119_();
        // In water the same push grows by a third, to 0.085 times 4 divided by 3.
        assertEquals(0.085 * 4 / 3, player.m_20184_().f_82481_, 1e-6);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        // The jump event lifts y motion to 0.275 with thaumium boots; the void boots below give
        // 0.35.
        assertEquals(0.275, player.m_20184_().f_82480_, 1e-6);
        // airSpeed keeps the base value on the ground, gives 0.05 in the air and 0.03 while
        // hovering, and returns the base again once f_35935_ is set.
        assertEquals(0.6F, DyesMovement.airSpeed(0.6F, player));
        player.onGround = false;
        assertEquals(0.05F, DyesMovement.airSpeed(0.6F, player));
        HoverFlight.HOVERING.add(player);
        assertEquals(0.03F, DyesMovement.airSpeed(0.6F, player));
        player.m_150110_().f_35935_ = true;
        assertEquals(0.6F, DyesMovement.airSpeed(0.6F, player));

        Player onClient = new Player(client, player.m_36316_());
        wear(onClient, "itemBootsVoidBoots");
        onClient.f_20902_ = 1;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(onClient));
        assertEquals(0.35, onClient.m_20184_().f_82480_, 1e-6);
        onClient.m_8119_();
        // On the client, void boots set m_274421_ to 1 after a tick and to 0.6 while sneaking; it
        // returns to 0.6 once the boots are removed.
        assertEquals(1, onClient.m_274421_());
        onClient.sneaking = true;
        onClient.m_8119_();
        assertEquals(0.6F, onClient.m_274421_());
        onClient.sneaking = false;
        onClient.m_8119_();
        onClient.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        onClient.m_8119_();
        assertEquals(0.6F, onClient.m_274421_());
    }

    @Test
    void fortressMasksWitherTheAttackerAndHealTheHitter() {
        ServerPlayer player = player();
        ItemStack helmet = masked(wear(player, "itemHelmetThaumiumFortressDyed"), 1);
        Mob mob = new Mob(level);
        player.m_6469_(source("mob_attack", mob), 10);
        // Mask 1 puts an 80-tick f_19615_ effect on the mob that hit the wearer.
        assertEquals(80, mob.effects.get(MobEffects.f_19615_).duration());
        masked(helmet, 2);
        player.health = 10;
        // Mask 2 heals the wearer when they strike: dealing 12 damage takes them from 10 to 11
        // health.
        mob.m_6469_(source("player_attack", player), 12);
        assertEquals(11, player.health);
        Player onClient = new Player(client, player.m_36316_());
        masked(wear(onClient, "itemHelmetThaumiumFortressDyed"), 1);
        Mob clientMob = new Mob(client);
        // On the client the hurt event applies no effect to the attacker.
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(onClient, source("mob_attack", clientMob), 10));
        assertTrue(clientMob.effects.isEmpty());
    }

    @Test
    void deathMaskGazesAtThePointedTargetAndSweepsItsCone() {
        ServerPlayer player = player();
        ItemStack mask = wear(player, "itemHelmetMaskTX");
        Mob ahead = new Mob(level), behind = new Mob(level);
        // One mob sits 5 blocks along +z and the other 5 along -z; the tests expect only the first
        // to be gazed at.
        ahead.z = 5;
        behind.z = -5;
        for (int tick = 1; tick <= 10; tick++) player.m_8119_();
        // After 10 ticks the mob ahead has dropped from 20 to 18 health, the mask has taken 2
        // damage and witch particles are logged.
        assertEquals(18, ahead.health);
        assertEquals(2, mask.m_41773_());
        assertTrue(level.log.stream().anyMatch(line -> line.startsWith("particles witch")));
        for (int tick = 11; tick <= 20; tick++) player.m_8119_();
        // By tick 20 the mob ahead carries one effect, the mob behind is untouched, and mask
        // damage is 5.
        assertEquals(1, ahead.effects.size());
        assertTrue(behind.effects.isEmpty() && behind.health == 20);
        assertEquals(5, mask.m_41773_());

        // A stone block at (0, 1, 2) lies between the player and the mob ahead; over ticks 21 to
        // 30 the mask damage stays at 5.
        level.setBlockAndUpdate(new BlockPos(0, 1, 2), Blocks.STONE.defaultBlockState());
        for (int tick = 21; tick <= 30; tick++) player.m_8119_();
        assertEquals(16, ahead.health);
        level.setBlockAndUpdate(new BlockPos(0, 1, 2), Blocks.AIR.defaultBlockState());
        ahead.effects.clear();
        Object cancel = new Object() {
            @SubscribeEvent
            public void cancel(AttackEntityEvent event) {
                event.setCanceled(true);
            }
        };
        // Cancelling every AttackEntityEvent stops the gaze entirely: over ticks 31 to 40 the mob
        // keeps 16 health and no effects, and mask damage stays at 5.
        MinecraftForge.EVENT_BUS.register(cancel);
        for (int tick = 31; tick <= 40; tick++) player.m_8119_();
        MinecraftForge.EVENT_BUS.unregister(cancel);
        assertTrue(ahead.health == 16 && ahead.effects.isEmpty());
        assertEquals(5, mask.m_41773_());
        // A direct attackGaze call hits only the target in front, taking it from 16 to 15 health.
        assertTrue(DyesMask.attackGaze(player, ahead));
        assertFalse(DyesMask.attackGaze(player, behind));
        assertEquals(15, ahead.health);
    }

    @Test
    void specialArmorAbsorbsDamageForPlayersOnly() {
        ServerPlayer bare = player(), fortress = player(), masked = player();
        Mob mob = new Mob(level);
        for (LivingEntity wearer : List.of(fortress, masked, mob)) {
            // The same three fortress pieces go on two players and a mob; the masked player also
            // gets mask 1 on the helmet.
            for (String piece : List.of("Helmet", "Chest", "Legs")) wear(wearer, "item" + piece + "ThaumiumFortressDyed");
        }
        masked(masked.m_6844_(EquipmentSlot.HEAD), 1);
        // Ten magic damage leaves the bare player at 10; fortress armour absorbs some of it for
        // players, and more with the mask, but none for the mob.
        for (LivingEntity hurt : List.of(bare, fortress, masked, mob)) hurt.m_6469_(source("magic", null), 10);
        assertEquals(10, bare.health);
        assertTrue(fortress.health > bare.health && masked.health > fortress.health);
        assertEquals(10, mob.health);
        ServerPlayer runic = player();
        wear(runic, "itemChestItemRunicArmorEnhanced", 5);
        runic.m_6469_(source("generic", null), 5);
        // An enhanced runic chest with upgrade 5 leaves 15.8 health after 5 generic damage, so it
        // absorbs 0.8.
        assertEquals(15.8, runic.health, 1e-4);
    }

    boolean hurtGives(ServerPlayer player, MobEffect effect) {
        // Clears effects first so the check sees only what this one-point hit added.
        player.effects.clear();
        player.m_6469_(source("generic", null), 1);
        return player.effects.containsKey(effect);
    }

    @Test
    void runicUpgradesTriggerOnHurtWhileTheShieldIsEmpty() {
        ServerPlayer charger = player(), regen = player(), two = player(), four = player(), blast = player();
        wear(charger, "itemChestItemRunicArmorEnhanced", 6);
        wear(charger, "itemLegsItemRunicArmorEnhanced", 6);
        // Upgrade 6 on two pieces gives no f_19605_, and the shield charge reads 16 after the hit.
        assertFalse(hurtGives(charger, MobEffects.f_19605_));
        assertEquals(16, RunicShieldEvents.state(charger).exactCharge());

        wear(regen, "itemChestItemRunicArmorEnhanced", 4);
        assertTrue(hurtGives(regen, MobEffects.f_19605_));
        level.gameTime = 599;
        // With upgrade 4 the effect comes at once; it is refused at gameTime 599 and allowed again
        // at 600.
        assertFalse(hurtGives(regen, MobEffects.f_19605_));
        level.gameTime = 600;
        assertTrue(hurtGives(regen, MobEffects.f_19605_));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(regen));
        // Logging out resets the wait, so the next hit triggers again without any time passing.
        assertTrue(hurtGives(regen, MobEffects.f_19605_));
        RunicShieldEvents.restore(regen, 5);
        level.gameTime = 5000;
        // With the charge restored to 5 the shield isn't empty, so nothing triggers, even at 5000.
        assertFalse(hurtGives(regen, MobEffects.f_19605_));

        for (String piece : List.of("Chest", "Legs")) wear(two, "item" + piece + "ItemRunicArmorEnhanced", 1);
        for (String piece : List.of("Helmet", "Chest", "Legs", "Boots")) wear(four, "item" + piece + "ItemRunicArmorEnhanced", 1);
        assertFalse(hurtGives(two, MobEffects.f_19606_));
        // Upgrade 1 on two pieces gives a 200-tick f_19600_ at amplifier 2 but no f_19606_;
        // wearing all four pieces adds f_19606_.
        assertEquals(new MobEffectInstance(MobEffects.f_19600_, 200, 2), two.effects.get(MobEffects.f_19600_));
        assertTrue(hurtGives(four, MobEffects.f_19606_));
        wear(blast, "itemChestItemRunicArmorEnhanced", 3);
        hurtGives(blast, MobEffects.f_19605_);
        // Upgrade 3 logs an explosion of power 2.0 at x 0 and z 0. The expected y is half of 1.8
        // computed in float and then widened, which prints differently from 0.9.
        assertTrue(level.log.contains("explode 0.0 " + (double) (1.8F / 2) + " 0.0 2.0"));
    }

    String name(Player player) {
        PlayerEvent.NameFormat event = new PlayerEvent.NameFormat(player, Component.m_237113_("Alex"));
        // Posts the name event on the game bus and reads back the display name the handlers left.
        MinecraftForge.EVENT_BUS.post(event);
        return event.getDisplayname().getString();
    }

    @Test
    void fourPrimalPiecesAndAPearlMakeTheWarped() {
        ServerPlayer player = player();
        for (String piece : List.of("Helmet", "Chest", "Legs")) wear(player, "item" + piece + "ItemRunicArmorPrimal");
        wear(player, "itemBootsItemRunicArmorPrimalBoots");
        assertEquals("Alex", name(player));
        player.m_150109_().items.add(new ItemStack(TCItems.PRIMORDIAL_PEARL.get()));
        // Four primal pieces alone keep the plain name; a primordial pearl in the main inventory
        // adds the Warped suffix.
        assertEquals("Alex the Warped", name(player));
    }

    @Test
    void everyPieceHasItsArmorTexturesAndClientExtension() {
        // Legs take layer _2 and every other slot takes _1; the overlay layer adds _overlay.
        assertEquals("thaumicdyes:textures/models/armor/ironfortressarmor_2.png",
                DyesItems.get("itemLegsIronFortressArmor").getArmorTexture(null, null, EquipmentSlot.LEGS, null));
        assertEquals("thaumicdyes:textures/models/armor/thaumiumrobedyed_1_overlay.png",
                DyesItems.get("itemChestThaumiumRobeDyed").getArmorTexture(null, null, EquipmentSlot.CHEST, "overlay"));
        for (Item item : ForgeRegistries.ITEMS.values()) {
            // The cast covers every registered item, so this test relies on the registry holding
            // only this mod's pieces.
            DyesArmorItem piece = (DyesArmorItem) item;
            // Dyeable pieces need both the base and the overlay texture file under
            // /assets/thaumicdyes.
            for (String layer : piece.dyeable() ? new String[]{null, "overlay"} : new String[]{null}) {
                String path = piece.getArmorTexture(new ItemStack(piece), null, piece.m_40402_(), layer);
                assertNotNull(getClass().getResource(path.replace("thaumicdyes:", "/assets/thaumicdyes/")), path);
            }
            List<IClientItemExtensions> extensions = new ArrayList<>();
            piece.initializeClient(extensions::add);
            // initializeClient must hand over exactly one extension per piece.
            assertEquals(1, extensions.size());
        }
    }
}
