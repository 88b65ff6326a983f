// Stand-in for Minecraft 1.21.1: a cause of damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final Entity entity;

    /**
     * Holds only an entity, with no damage type.
     */
    public DamageSource(@Nullable Entity entity) {
        this.entity = entity;
    }

    @Nullable
    public Entity getEntity() { return entity; }
}
