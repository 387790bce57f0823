// Replacement for the parent mod's runic shield: a charge per player, up to the runic charge of the gear worn.
package tc4revival.content;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class RunicShieldEvents {
    private static final Map<Player, State> STATES = new WeakHashMap<>();

    public static final class State {
        private double charge;

        public double exactCharge() { return charge; }
    }

    public static State state(Player player) { return STATES.computeIfAbsent(player, p -> new State()); }

    public static void restore(Player player, double amount) {
        int max = 0;
        for (ItemStack stack : player.m_6168_()) if (stack.m_41720_() instanceof RunicGear gear) max += gear.intrinsicRunicCharge(stack);
        State state = state(player);
        state.charge = Math.min(max, state.charge + amount);
    }
}
