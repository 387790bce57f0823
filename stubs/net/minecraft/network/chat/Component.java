// Stand-in for Minecraft's text component: a translation key or a literal text, with a style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    public ChatFormatting style;

    private Component(String text) { this.text = text; }

    public static Component m_237115_(String key) { return new Component(key); }

    public static Component m_237113_(String text) { return new Component(text); }

    /**
     * Replaces the style; Minecraft merges the formatting into it.
     */
    public Component m_130940_(ChatFormatting style) { this.style = style; return this; }

    public String getString() { return text; }
}
