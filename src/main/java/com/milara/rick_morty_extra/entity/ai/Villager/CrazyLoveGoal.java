/*
 * Makes a villager pursue one fixed player while that player is alive and nearby. It steers with
 * path navigation, hops when the player stands higher, and emits heart particles. The goal system
 * calls canUse, then start, then tick on every tick while canContinueToUse holds, and finally
 * stop. start and stop toggle the villager's chasing flag and target as a pair. The continue range
 * is 20% wider than the start range, so the goal does not flicker on and off at the boundary.
 */
package com.milara.rick_morty_extra.entity.ai.Villager;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class CrazyLoveGoal extends Goal {
    private final Villager villager;
    private final Player targetPlayer;
    private final double speedModifier;
    /**
     * Start radius in blocks; with 10, the goal can begin within 10 blocks and keeps running out
     * to 12.
     */
    private final float maxDistance;

    public CrazyLoveGoal(Villager villager, Player targetPlayer, double speedModifier, float maxDistance) {
        this.villager = villager;
        this.targetPlayer = targetPlayer;
        this.speedModifier = speedModifier;
        this.maxDistance = maxDistance;
        // Claiming MOVE and LOOK keeps lower-priority goals that use either control from running
        // alongside this one.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (targetPlayer == null || !targetPlayer.isAlive()) {
            return false;
        }

        if (villager.distanceTo(targetPlayer) > maxDistance) {
            return false;
        }

        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (targetPlayer == null || !targetPlayer.isAlive()) {
            return false;
        }

        if (villager.distanceTo(targetPlayer) > maxDistance * 1.2) {
            return false;
        }

        return true;
    }

    @Override
    public void start() {
        villager.setChasing(true);
        villager.setTarget(targetPlayer);
        villager.getLookControl().setLookAt(targetPlayer, 360.0F, 360.0F);
    }

    @Override
    public void stop() {
        villager.setChasing(false);
        villager.setTarget(null);
        // 恢复原始移动速度
        villager.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5);
    }

    @Override
    public void tick() {
        if (targetPlayer != null && targetPlayer.isAlive()) {
            villager.getLookControl().setLookAt(targetPlayer, 360.0F, 360.0F);
            double distance = villager.distanceTo(targetPlayer);

            // Beyond 1.5 blocks a fresh path to the player's current spot is requested every tick,
            // so the route keeps up as the player moves.
            if (distance > 1.5) { // 更紧贴的距离
                double dY = targetPlayer.getY() - villager.getY();

                // 直接追向玩家的精确位置，而不仅仅是方向
                villager.getNavigation().moveTo(targetPlayer.getX(), targetPlayer.getY(), targetPlayer.getZ(), speedModifier);

                // 如果玩家在上方，尝试跳跃
                if (dY > 0.5 && villager.onGround()) {
                    // Jumps only from the ground and only when the player stands more than half a
                    // block higher, such as on a step.
                    villager.jumpFromGround();
                }
            } else {
                // 距离很近时停止移动，但保持看向玩家
                villager.getNavigation().stop();
            }

            // 偶尔发出爱心粒子效果
            if (villager.tickCount % 10 == 0) {
                // Fires on every tenth tick of the villager's life, giving three hearts each time.
                spawnHeartParticle(villager);
            }
        }
    }

    // 生成爱心粒子效果
    private void spawnHeartParticle(LivingEntity entity) {
        // Particles are sent from the server level to clients; on the client side nothing is
        // spawned.
        if (!(entity.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // 在实体周围生成多个爱心粒子
        for (int i = 0; i < 3; i++) {
            // Offsets place each heart within half a block horizontally and 0.5 to 2.0 blocks
            // above the feet.
            double x = entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.0;
            double y = entity.getY() + entity.getRandom().nextDouble() * 1.5 + 0.5;
            double z = entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.0;
            // With a count of zero, the three offset values act as a motion vector scaled by the
            // speed, so each heart drifts straight up.
            serverLevel.sendParticles(ParticleTypes.HEART,
                    x, y, z,
                    0, 0, 0.1, 0, 1.0);
        }
    }
}
