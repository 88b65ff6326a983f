// Stand-in for Minecraft 1.21.1: a level holding its entities.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import host.Host;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

public abstract class Level {
    protected static final AABB EVERYWHERE = new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7);
    protected final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private final boolean clientSide;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }

    public abstract boolean addFreshEntity(Entity entity);

    /** The entities still in the level, in the order they were added. */
    public List<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.isRemoved()).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<? extends Player> players() {
        // Players beyond 3.0E7 on any axis are left out here, unlike Minecraft, which returns
        // every player.
        return getEntitiesOfClass(Player.class, EVERYWHERE, p -> true);
    }

    @Nullable
    public Player getNearestPlayer(TargetingConditions conditions, double x, double y, double z) {
        return players().stream().filter(p -> conditions.test(null, p))
                .min(Comparator.comparingDouble(p -> p.distanceToSqr(x, y, z))).orElse(null);
    }

    /** Reports the sound; a mod's sound must be named in that mod's sounds.json. */
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        ResourceLocation id = sound.getLocation();
        // Throwing on an unregistered event is this stub's own check; Minecraft does not throw
        // here.
        if (BuiltInRegistries.SOUND_EVENT.getKey(sound) == null) {
            throw new IllegalStateException("Sound event " + id + " is not registered");
        }
        // Likewise a sounds.json that lacks the name fails here at once, while Minecraft's client
        // only logs a warning.
        if (!id.getNamespace().equals("minecraft") && !Host.json("assets/" + id.getNamespace() + "/sounds.json").has(id.getPath())) {
            throw new IllegalStateException("assets/" + id.getNamespace() + "/sounds.json does not name " + id.getPath());
        }
        Host.report(String.format("[sound] %s (%s) at %.1f %.1f %.1f volume %.2f pitch %.2f",
                id, source.name().toLowerCase(), x, y, z, volume, pitch));
    }

    /** Client-side particles; the server's levels ignore this, as in the game. */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
