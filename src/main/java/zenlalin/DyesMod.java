/*
 * Mod entry point: the constructor attaches the item register and this instance's @SubscribeEvent
 * methods to the mod bus, and common setup queues DyesProtection.setup for the main thread.
 */
package zenlalin;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("thaumicdyes")
public final class DyesMod {
    public DyesMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        DyesItems.ITEMS.register(bus);
        bus.register(this);
    }

    @SubscribeEvent
    public void setup(FMLCommonSetupEvent event) {
        event.enqueueWork(DyesProtection::setup);
    }
}
