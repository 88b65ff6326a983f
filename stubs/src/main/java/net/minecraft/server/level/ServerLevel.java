// Stand-in for Minecraft 1.21.1: the integrated server's level.
package net.minecraft.server.level;

import java.util.List;
import host.Host;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entity.level() != this || entities.contains(entity)) return false;
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.add(entity);
        Host.report("[spawn] " + entity);
        return true;
    }

    @Override
    public List<ServerPlayer> players() {
        return getEntitiesOfClass(ServerPlayer.class, EVERYWHERE, p -> true);
    }

    /**
     * Only reports the call and returns the count of every player, while Minecraft sends packets
     * to players in range.
     */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double xOffset, double yOffset, double zOffset, double speed) {
        Host.report(String.format("[particles] %s count %d at %.1f %.1f %.1f", type, count, x, y, z));
        return players().size();
    }

    /** One game tick: every entity still in the level ticks, then removed ones are dropped. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
