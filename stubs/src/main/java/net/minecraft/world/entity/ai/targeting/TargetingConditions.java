// Stand-in for Minecraft 1.21.1: which entities count as targets.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class TargetingConditions {
    private double range = -1.0;

    public static TargetingConditions forCombat() { return new TargetingConditions(); }
    public static TargetingConditions forNonCombat() { return new TargetingConditions(); }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (!target.isAlive()) return false;
        return attacker == null || range < 0 || attacker.distanceToSqr(target) <= range * range;
    }
}
