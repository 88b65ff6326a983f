// Stand-in for Minecraft 1.21.1: which entities count as targets.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;
import org.jetbrains.annotations.Nullable;

public class TargetingConditions {
    public static TargetingConditions forNonCombat() { return new TargetingConditions(); }

    /** Without a range set, any living target passes. */
    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        return target.isAlive();
    }
}
