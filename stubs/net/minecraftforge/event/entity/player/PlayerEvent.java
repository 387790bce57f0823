// Stand-in for Forge's player events.
package net.minecraftforge.event.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) { super(player); }

    @Override
    public Player getEntity() { return (Player) super.getEntity(); }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) { super(player); }
    }

    public static class NameFormat extends PlayerEvent {
        private Component displayname;

        /**
         * Keeps no separate username, unlike Forge's, whose getUsername still returns the name
         * passed here.
         */
        public NameFormat(Player player, Component username) {
            super(player);
            displayname = username;
        }

        public Component getDisplayname() { return displayname; }

        public void setDisplayname(Component displayname) { this.displayname = displayname; }
    }
}
