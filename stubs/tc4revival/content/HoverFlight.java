// Replacement for the parent mod's hover flight: the players that are hovering.
package tc4revival.content;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public final class HoverFlight {
    public static final Set<Player> HOVERING = Collections.newSetFromMap(new WeakHashMap<>());

    public static boolean active(Player player) { return HOVERING.contains(player); }
}
