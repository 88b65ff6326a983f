// Stand-in for Minecraft 1.21.1: a villager.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    private boolean chasing;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.5).add(Attributes.FOLLOW_RANGE, 48.0);
    }

    public void setChasing(boolean chasing) { this.chasing = chasing; }
    public boolean isChasing() { return chasing; }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Unlike the game, the child gets no villager type or spawn setup.
        return EntityType.VILLAGER.create(level);
    }
}
