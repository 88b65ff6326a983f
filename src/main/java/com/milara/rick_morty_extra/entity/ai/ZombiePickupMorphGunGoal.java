/*
 * A zombie goal that walks to a dropped morph gun nearby, puts it in the zombie's main hand, and
 * then swaps the zombie's melee goals for ZombieUseMorphGunGoal. canUse searches the area, start
 * and tick move the zombie toward the item until it is within 2 blocks and then pick it up, and
 * stop clears the target and sets a cooldown that canUse counts down. The goal swap is queued as a
 * server task instead of being run during the tick.
 */
package com.milara.rick_morty_extra.entity.ai;

import com.milara.rick_morty_extra.item.MorphGunItem;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

public class ZombiePickupMorphGunGoal extends Goal {
    private final Zombie zombie;
    /**
     * Set by canUse and cleared on pickup or in stop; while it is null, tick does nothing.
     */
    private ItemEntity targetItem;
    /**
     * Counts down by one on each canUse call rather than each tick, and blocks new searches until
     * it reaches 0.
     */
    private int pickupCooldown = 0;

    public ZombiePickupMorphGunGoal(Zombie zombie) {
        this.zombie = zombie;
        // Only MOVE is claimed, so this goal blocks other movement goals while looking goals can
        // still run.
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // 手上已有枪则不再拾取
        if (zombie.getMainHandItem().getItem() instanceof MorphGunItem) return false;
        if (pickupCooldown > 0) {
            pickupCooldown--;
            return false;
        }
        // The box reaches 8 blocks past the zombie's bounding box on every side; the first match
        // in the list is taken, not the nearest one.
        List<ItemEntity> items = zombie.level().getEntitiesOfClass(ItemEntity.class, zombie.getBoundingBox().inflate(8.0), item -> item.getItem().getItem() instanceof MorphGunItem);
        if (!items.isEmpty()) {
            targetItem = items.get(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        // 64 is 8 squared, so the chase ends once the item is more than 8 blocks away, is picked
        // up or despawns, or the hand already holds a gun.
        return targetItem != null && !targetItem.isRemoved() && targetItem.isAlive() && !(zombie.getMainHandItem().getItem() instanceof MorphGunItem) && zombie.distanceToSqr(targetItem) < 64.0;
    }

    @Override
    public void start() {
        if (targetItem != null) {
            zombie.getNavigation().moveTo(targetItem, 1.2);
        }
    }

    @Override
    public void stop() {
        targetItem = null;
        pickupCooldown = 100; // 5秒冷却
    }

    @Override
    public void tick() {
        if (targetItem == null) return;
        // 4.0 is 2 blocks squared; the path is set again each tick so it follows an item that is
        // still moving.
        if (zombie.distanceToSqr(targetItem) > 4.0) {
            zombie.getNavigation().moveTo(targetItem, 1.2);
        } else {
            // 拾取枪
            ItemStack stack = targetItem.getItem().copy();
            ItemStack oldItem = zombie.getMainHandItem();
            // Whatever the hand held before is dropped at the zombie's position.
            if (!oldItem.isEmpty()) {
                zombie.spawnAtLocation(oldItem);
            }
            zombie.setItemSlot(EquipmentSlot.MAINHAND, stack);
            targetItem.discard();
            // With the target null, canContinueToUse fails, so stop runs next and sets the
            // 100-tick cooldown.
            targetItem = null;
            // 立即切换到AI射击目标
            addShootGoal();
        }
    }

    // 拾取枪后切换到射击目标AI
    private void addShootGoal() {
        // The selector is iterating its goals while this goal ticks, so the swap runs as a server
        // task after this tick.
        MinecraftServer server = zombie.getServer();
        server.tell(new TickTask(server.getTickCount(), () -> {
            // 避免重复添加
            if (zombie.goalSelector.getAvailableGoals().stream().noneMatch(g -> g.getGoal() instanceof ZombieUseMorphGunGoal)) {
                // 移除近战攻击goal，添加射击goal; a running melee goal is stopped first
                zombie.goalSelector.getAvailableGoals().stream().filter(g -> g.getGoal() instanceof MeleeAttackGoal).forEach(WrappedGoal::stop);
                // Removing the melee entries ensures only the gun goal handles attacks; the
                // noneMatch check above keeps a second pickup from adding a second gun goal.
                zombie.goalSelector.getAvailableGoals().removeIf(g -> g.getGoal() instanceof MeleeAttackGoal);
                zombie.goalSelector.addGoal(2, new ZombieUseMorphGunGoal(zombie));
            }
        }));
    }
}
