// Stand-in for Minecraft's server: only its PvP setting.
package net.minecraft.server;

public class MinecraftServer {
    public boolean pvp = true;

    public boolean m_129799_() { return pvp; }
}
