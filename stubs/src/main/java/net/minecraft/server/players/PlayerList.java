// Stand-in for Minecraft 1.21.1: the server's online players.
package net.minecraft.server.players;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.jetbrains.annotations.Nullable;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    @Nullable
    public ServerPlayer getPlayer(UUID uuid) {
        // Searches only this one level, while Minecraft looks players up by UUID.
        return server.overworld().players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }
}
