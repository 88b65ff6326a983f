// Stand-in for Minecraft 1.21.1: moves a mob straight toward a point or an entity.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 targetPos;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        targetPos = new Vec3(x, y, z);
        targetEntity = null;
        speedModifier = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        targetEntity = entity;
        targetPos = null;
        speedModifier = speed;
        return true;
    }

    public void stop() {
        targetPos = null;
        targetEntity = null;
    }

    public boolean isDone() { return targetPos == null && targetEntity == null; }

    /** One step of MOVEMENT_SPEED times the speed modifier along the ground toward the goal. */
    public void tick() {
        if (isDone()) return;
        Vec3 goal = targetEntity != null ? targetEntity.position() : targetPos;
        double dx = goal.x - mob.getX(), dz = goal.z - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        if (distance <= step) {
            mob.setPos(goal.x, mob.getY(), goal.z);
            if (targetEntity == null) stop();
            return;
        }
        // Unlike the game, which follows a computed path through the move control, this sets the
        // position straight toward the goal, ignoring terrain and height.
        mob.setPos(mob.getX() + dx / distance * step, mob.getY(), mob.getZ() + dz / distance * step);
        mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}
