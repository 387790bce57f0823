// Stand-in host: loads the mod as Forge would, then runs a few ticks and a hit and prints what happened.
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import zenlalin.DyesItems;
import zenlalin.DyesMask;
import zenlalin.DyesMod;

public final class ExampleHost {
    private static boolean loaded;

    /** Constructs the mod, posts common setup on its bus and registers the mod's event subscribers, once. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        String modId = DyesMod.class.getAnnotation(Mod.class).value();
        ModList.get().loaded.add(modId);
        new DyesMod();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        Path root = Path.of(DyesMod.class.getResource("DyesMod.class").toURI()).getParent();
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replace(".class", "");
            Class<?> type = Class.forName(DyesMod.class.getPackageName() + "." + name);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Every matching subscriber class goes on the game bus whatever its bus or dist
            // settings say; Forge puts Bus.MOD subscribers on the mod bus and skips classes not
            // meant for the running side.
            if (subscriber != null && subscriber.modid().equals(modId)) MinecraftForge.EVENT_BUS.register(type);
        }
    }

    public static void main(String[] args) throws Exception {
        load();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), level, new GameProfile(UUID.randomUUID(), "Alex"));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(DyesItems.get("itemHelmetMaskTX")));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(DyesItems.get("itemChestThaumiumFortressDyed")));
        Mob mob = new Mob(level);
        mob.z = 5;
        for (int tick = 0; tick < 20; tick++) player.m_8119_();
        player.m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DyesMask.DAMAGE), mob), 6);
        System.out.printf("%d pieces registered. A player in the ancient mask looked 20 ticks at a mob 5 blocks ahead:"
                + " mob health %.1f, mask damage %d. Hit for 6, the player in a fortress chest has %.2f health.%n",
                ForgeRegistries.ITEMS.size(), mob.health, player.m_6844_(EquipmentSlot.HEAD).m_41773_(), player.health);
    }
}
