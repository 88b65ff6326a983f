// Stand-in for Minecraft 1.21.1: a registry kept in insertion order.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public T get(ResourceLocation id) { return byId.get(id); }

    @Override
    public ResourceLocation getKey(T value) { return byValue.get(value); }

    @Override
    public Set<ResourceLocation> keySet() { return byId.keySet(); }

    /**
     * This stub never freezes, so registering always works; Minecraft's registry throws once it is
     * frozen.
     */
    @Override
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
        }
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
