/*
 * A ranged goal for a mob that holds a morph gun and has a live target. It starts when the target
 * is between 2 and 16 blocks away, then each tick looks at the target, adjusts distance and fires
 * MorphGunItem.shoot once the target has been in view long enough, with a cooldown after each
 * shot. requiresUpdateEveryTick makes every counter count real game ticks.
 */
package com.milara.rick_morty_extra.entity.ai;

import com.milara.rick_morty_extra.item.MorphGunItem;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ZombieUseMorphGunGoal extends Goal {
    private final Mob zombie;
    private LivingEntity target;
    private int cooldown = 0;
    private int attackTime = 0;
    private int seeTime = 0;

    public ZombieUseMorphGunGoal(Mob zombie) {
        this.zombie = zombie;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        ItemStack mainHand = zombie.getMainHandItem();
        if (!(mainHand.getItem() instanceof MorphGunItem)) return false;
        target = zombie.getTarget();
        if (target == null || !target.isAlive()) return false;
        double distance = zombie.distanceToSqr(target);
        // Both values are squared: 4 is 2 blocks and 256 is 16 blocks; canContinueToUse drops the
        // lower limit, so a target that comes closer does not end the goal.
        return distance <= 16.0 * 16.0 && distance >= 4.0; // 只在2-16格距离使用
    }

    @Override
    public boolean canContinueToUse() {
        return target != null && target.isAlive() && zombie.getMainHandItem().getItem() instanceof MorphGunItem && zombie.distanceToSqr(target) <= 16.0 * 16.0;
    }

    @Override
    public void start() {
        seeTime = 0;
        cooldown = 0;
        attackTime = 0;
        // Any path left over from earlier goals is cleared so that the distance logic in tick
        // takes over.
        zombie.getNavigation().stop();
    }

    @Override
    public void stop() {
        target = null;
        seeTime = 0;
        cooldown = 0;
        attackTime = 0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (target == null) return;
        double distance = zombie.distanceToSqr(target);
        boolean canSee = zombie.getSensing().hasLineOfSight(target);
        if (canSee) seeTime++;
        else seeTime = 0;
        zombie.getLookControl().setLookAt(target, 30.0F, 30.0F);

        // 距离调整
        if (distance < 9.0) {
            zombie.getNavigation().moveTo(target, 0.5);
        } else if (distance > 64.0) {
            zombie.getNavigation().moveTo(target, 1.0);
        } else if (zombie.getRandom().nextFloat() < 0.02F) {
            zombie.getNavigation().stop();
        }

        // 射击逻辑
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        // Example with the target always in view: seeTime passes 5 on tick 6, attackTime hits 25
        // on tick 30 and the gun fires; the next 15 ticks only cool down, so after that shots come
        // every 40 ticks.
        if (canSee && seeTime > 5) {
            attackTime++;
            if (attackTime >= 25) {
                ItemStack stack = zombie.getMainHandItem();
                if (stack.getItem() instanceof MorphGunItem) {
                    Level level = zombie.level();
                    MorphGunItem.shoot(level, zombie, target, stack);
                    attackTime = 0;
                    cooldown = 15;
                    // If the shot leaves the held stack empty, the goal state is reset right away.
                    if (stack.isEmpty()) {
                        stop();
                    }
                }
            }
        } else {
            // Losing sight resets the aim; here 16.0 is 4 blocks squared, so the mob closes in on
            // any hidden target that is farther than 4 blocks.
            attackTime = 0;
            if (distance > 16.0) {
                zombie.getNavigation().moveTo(target, 1.0);
            }
        }
    }
}
