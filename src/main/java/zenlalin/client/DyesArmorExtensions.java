/*
 * create ignores its item and returns a new instance on each call, leaving all behaviour to the
 * default methods of IClientItemExtensions.
 */
package zenlalin.client;

import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import zenlalin.DyesArmorItem;

/**
 * The pieces draw with the default humanoid armor model and the textures that ExternalResources names.
 */
public final class DyesArmorExtensions implements IClientItemExtensions {
    private DyesArmorExtensions() {
    }

    public static IClientItemExtensions create(DyesArmorItem item) {
        return new DyesArmorExtensions();
    }
}
