// Stand-in for Forge's fake player.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
    /**
     * Hands the player a new server instead of the level's own server, which Forge's uses.
     */
    public FakePlayer(ServerLevel level, GameProfile profile) { super(new MinecraftServer(), level, profile); }
}
