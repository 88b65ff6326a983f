// Stand-in for Walkers: keeps each player's current shape (null when none).
package tocraft.walkers.api;

import java.util.*;
import host.Host;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public final class PlayerShape {
    private static final Map<UUID, LivingEntity> SHAPES = new HashMap<>();

    private PlayerShape() {}

    @Nullable
    public static LivingEntity getCurrentShape(Player player) {
        return SHAPES.get(player.getUUID());
    }

    public static boolean updateShapes(ServerPlayer player, @Nullable LivingEntity shape) {
        if (shape == null) SHAPES.remove(player.getUUID());
        else SHAPES.put(player.getUUID(), shape);
        Host.report("[shape] " + player.getName().getString() + " is now "
                + (shape == null ? "themselves" : BuiltInRegistries.ENTITY_TYPE.getKey(shape.getType())));
        // Always true here, unlike Walkers, which can return false when a change is refused.
        return true;
    }
}
