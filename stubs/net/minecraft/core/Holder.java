// Stand-in for Minecraft's registry holder: a registered value under its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * Minecraft's Holder is an interface with unwrapKey(), not key().
 */
public record Holder<T>(ResourceKey<T> key, T value) {}
