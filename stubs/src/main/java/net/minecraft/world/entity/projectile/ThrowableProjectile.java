// Stand-in for Minecraft 1.21.1: a thrown projectile.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.getX(), shooter.getEyePosition().y - 0.1, shooter.getZ());
        setOwner(shooter);
    }

    @Override
    protected double getDefaultGravity() { return 0.03; }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position(), to = from.add(getDeltaMovement());
        Entity owner = getOwner();
        // Only living entities are tested and blocks are never hit, unlike Minecraft, which also
        // clips against blocks.
        Optional<EntityHitResult> hit = level().getAllEntities().stream()
                .filter(e -> e != this && e != owner && e instanceof LivingEntity && e.isAlive())
                .map(e -> e.getBoundingBox().inflate(0.3).clip(from, to).map(at -> new EntityHitResult(e, at)))
                .flatMap(Optional::stream)
                .min(Comparator.comparingDouble(h -> h.getLocation().distanceToSqr(from)));
        if (hit.isPresent()) {
            onHit(hit.get());
            return;
        }
        setPos(to.x, to.y, to.z);
        setDeltaMovement(getDeltaMovement().add(0, -getGravity(), 0));
        // Minecraft gives thrown projectiles no such fixed lifetime.
        if (tickCount >= 100) discard();
    }
}
