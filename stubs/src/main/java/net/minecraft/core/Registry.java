// Stand-in for Minecraft 1.21.1: a registry of ids to values.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.*;

/**
 * register is an instance method here, whereas the game's is static.
 */
public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    T get(ResourceLocation id);

    default Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(get(id)); }

    ResourceLocation getKey(T value);

    Set<ResourceLocation> keySet();

    <V extends T> V register(ResourceLocation id, V value);
}
