// Stand-in for Minecraft 1.21.1: a player on the integrated server.
package net.minecraft.server.level;

import host.Host;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /**
     * Reports the message instead of sending it to a client.
     */
    @Override
    public void sendSystemMessage(Component message) {
        Host.report("[chat -> " + getName().getString() + "] " + message.getString());
    }
}
