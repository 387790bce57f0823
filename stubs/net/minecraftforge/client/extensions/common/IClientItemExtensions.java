// Stand-in for Forge's client item extensions: the defaults draw the humanoid armor model.
package net.minecraftforge.client.extensions.common;

/**
 * Declares no methods, unlike Forge's, whose default methods keep the vanilla armor model.
 */
public interface IClientItemExtensions {}
