// Stand-in for Minecraft's text formatting codes.
package net.minecraft;

/**
 * Only four constants; Minecraft's enum has every colour and style code.
 */
public enum ChatFormatting { DARK_AQUA, DARK_GRAY, DARK_PURPLE, GOLD }
