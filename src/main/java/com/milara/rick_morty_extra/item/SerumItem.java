/*
 * Serum items act when they strike an entity, and the effect depends on the serum type fixed when
 * the item is built. `hurtEnemy` runs only on the server and only for player attackers. It sends
 * the target to a helper for the love effect, the mantis transform or the Cronenberg transform,
 * then uses up one item when a branch applies. Villagers from the MCA mod are found through
 * reflection on a class name, so the mod is used when present and is not required to compile. Each
 * transform copies the old entity's position and rotation to a new entity, removes the old one,
 * spawns the new one, shows particles and tells the nearest player.
 */
package com.milara.rick_morty_extra.item;

import com.milara.rick_morty_extra.entity.MantisEntity;
import com.milara.rick_morty_extra.entity.ModEntities;
import com.milara.rick_morty_extra.entity.ai.Villager.CrazyLoveGoal;
import com.milara.rick_morty_extra.entity.cronenberg.CronenbergEntity;
import com.milara.rick_morty_extra.entity.cronenberg.CronenbergVariant;

import java.lang.reflect.Method;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SerumItem extends Item {
    /**
     * Chosen once at construction and never changed; it picks which case of the switch in
     * `hurtEnemy` runs for every hit made with this item.
     */
    private final SerumType type;

    public SerumItem(Properties properties, SerumType type) {
        super(properties);
        this.type = type;
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Particle helpers need a `ServerLevel`, and entity swaps must happen on the server, so
        // the client side returns early without consuming anything.
        Level level = target.level();

        // 客户端只返回true，不执行逻辑
        if (level.isClientSide()) {
            return true;
        }

        // Non-player attackers such as mobs holding the item are ignored, because the love effect
        // and the messages need a `Player`.
        if (!(attacker instanceof Player player)) {
            return true;
        }

        // 检查是否是 MCA 村民
        boolean isMCAVillager = isMCAVillager(target);

        // 根据血清类型处理不同生物
        switch (type) {
            // Each matching branch calls its helper and then shrinks the stack by one. A target
            // that matches no branch returns false and keeps the item.
            case ORANGE_VOLE:
                // 原版村民
                if (target instanceof Villager villager) {
                    applyOrangeVoleEffect(villager, player);
                    stack.shrink(1);
                    return true;
                }
                // MCA 村民
                if (isMCAVillager) {
                    applyMCAOrangeVoleEffect(target, player);
                    stack.shrink(1);
                    return true;
                }
                return false;

            case GREEN_MANTIS:
                // 原版村民
                if (target instanceof Villager villager) {
                    transformToMantis(villager);
                    stack.shrink(1);
                    return true;
                }
                // MCA 村民
                if (isMCAVillager) {
                    transformMCAVillagerToMantis(target);
                    stack.shrink(1);
                    return true;
                }
                return false;

            // Pink is the only serum that also accepts a mantis, so a villager hit with green and
            // then pink ends up as a Cronenberg.
            case PINK:
                // 原版村民
                if (target instanceof Villager villager) {
                    transformToCronenberg(villager);
                    stack.shrink(1);
                    return true;
                }
                // MCA 村民
                if (isMCAVillager) {
                    transformMCAVillagerToCronenberg(target);
                    stack.shrink(1);
                    return true;
                }
                // 螳螂人 -> 克罗宁堡人
                if (target instanceof MantisEntity mantis) {
                    transformMantisToCronenberg(mantis);
                    stack.shrink(1);
                    return true;
                }
                return false;
        }

        return false;
    }

    /**
     * 检查目标是否是 MCA 村民
     */
    private boolean isMCAVillager(LivingEntity target) {
        // The class is looked up by name on every call. When the MCA mod is absent,
        // `ClassNotFoundException` is turned into false, so the rest of the item keeps working.
        try {
            Class<?> mcaVillagerClass = Class.forName("mca.entity.VillagerEntityMCA");
            return mcaVillagerClass.isInstance(target);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 对 MCA 村民应用橙鼩效果：设置朋友度并让其疯狂靠近
     */
    private void applyMCAOrangeVoleEffect(LivingEntity mcaVillager, Player player) {
        // All steps share one try block, so if the `setFriendship` lookup or call throws, the
        // speed boost, message, particles and sound are skipped as well, and only an error line is
        // printed.
        try {
            Class<?> mcaVillagerClass = Class.forName("mca.entity.VillagerEntityMCA");
            if (!mcaVillagerClass.isInstance(mcaVillager)) {
                return;
            }

            // 设置朋友度
            Method setFriendshipMethod = mcaVillagerClass.getMethod("setFriendship", Player.class, int.class);
            // Calls `setFriendship(Player, int)` with 100 for the attacking player. The signature
            // must match exactly, or `getMethod` throws `NoSuchMethodException`.
            setFriendshipMethod.invoke(mcaVillager, player, 100);

            // 让 MCA 村民加速并看向玩家
            makeMCAVillagerCrazy(mcaVillager, player);

            // 发送消息
            player.sendSystemMessage(Component.translatable("message.rick_morty_extra.villager_fell_in_love", player.getName()));
            spawnLoveParticles(mcaVillager);
            mcaVillager.playSound(SoundEvents.VILLAGER_YES, 1.0f, 1.0f);

        } catch (Exception e) {
            System.err.println("[Rick & Morty Extra] Failed to apply MCA orange vole effect: " + e.getMessage());
        }
    }

    /**
     * 让 MCA 村民疯狂靠近玩家（提高移动速度并看向玩家）
     */
    private void makeMCAVillagerCrazy(LivingEntity mcaVillager, Player player) {
        // 强化：如果 MCA 村民是 Mob 类型，设置高速度让它们追逐玩家
        try {
            // 直接设置速度属性
            if (mcaVillager instanceof Mob mob) {
                // 设置移动速度
                var speedAttr = mob.getAttribute(Attributes.MOVEMENT_SPEED);
                // `getAttribute` returns null for an entity without a movement speed attribute, so
                // the guard prevents a null dereference.
                if (speedAttr != null) {
                    // Sets the base value rather than adding a modifier, so the speed stays at 0.6
                    // after the effect and repeated hits do not raise it further.
                    speedAttr.setBaseValue(0.6); // 快速移动速度
                }
                // 看向玩家
                mob.getLookControl().setLookAt(player, 360.0f, 360.0f);
            }
        } catch (Exception e) {
            System.err.println("[Rick & Morty Extra] Failed to make MCA villager crazy: " + e.getMessage());
        }
    }

    /**
     * 将 MCA 村民变成螳螂人
     */
    private void transformMCAVillagerToMantis(LivingEntity mcaVillager) {
        // Unlike the vanilla path, no goals are cleared before the swap; the MCA entity is simply
        // discarded.
        Level level = mcaVillager.level();
        // `create` can return null, and then the whole swap is skipped. `hurtEnemy` still shrinks
        // the stack afterwards.
        MantisEntity mantis = ModEntities.MANTIS.get().create(level);
        if (mantis != null) {
            mantis.setPos(mcaVillager.getX(), mcaVillager.getY(), mcaVillager.getZ());
            mantis.setYRot(mcaVillager.getYRot());
            mantis.setXRot(mcaVillager.getXRot());

            // 移除原实体并生成新实体
            mcaVillager.discard();
            level.addFreshEntity(mantis);

            // 生成粒子效果
            spawnTransformParticles(mantis);

            // 发送消息给附近的玩家
            Player nearbyPlayer = level.getNearestPlayer(TargetingConditions.forNonCombat(), mcaVillager.getX(), mcaVillager.getY(), mcaVillager.getZ());
            if (nearbyPlayer != null) {
                nearbyPlayer.sendSystemMessage(Component.translatable("message.rick_morty_extra.transform_to_mantis"));
            }
        }
    }

    /**
     * 将 MCA 村民变成克罗宁堡人
     */
    private void transformMCAVillagerToCronenberg(LivingEntity mcaVillager) {
        Level level = mcaVillager.level();
        CronenbergEntity cronenberg = ModEntities.CRONENBERG.get().create(level);
        if (cronenberg != null) {
            cronenberg.setPos(mcaVillager.getX(), mcaVillager.getY(), mcaVillager.getZ());
            cronenberg.setYRot(mcaVillager.getYRot());
            cronenberg.setXRot(mcaVillager.getXRot());
            // Pink always produces the `NORMAL` variant; no other variant is chosen here.
            cronenberg.setVariant(CronenbergVariant.NORMAL);

            // 移除原实体并生成新实体
            mcaVillager.discard();
            level.addFreshEntity(cronenberg);

            // 生成粒子效果
            spawnTransformParticles(cronenberg);

            // 发送消息给附近的玩家
            Player nearbyPlayer = level.getNearestPlayer(TargetingConditions.forNonCombat(), mcaVillager.getX(), mcaVillager.getY(), mcaVillager.getZ());
            if (nearbyPlayer != null) {
                nearbyPlayer.sendSystemMessage(Component.translatable("message.rick_morty_extra.transform_to_cronenberg"));
            }
        }
    }

    /**
     * 应用橙鼩效果：让村民疯狂地爱上使用者
     */
    private void applyOrangeVoleEffect(Villager villager, Player player) {
        // 清除仇恨
        villager.setLastHurtByPlayer(null);
        // Both grudge sources are cleared, so the villager no longer counts the player or any mob
        // as its last attacker.
        villager.setLastHurtByMob(null);

        // 尝试设置 MCA 村民的朋友度（如果存在 MCA Reborn）
        tryToSetMCAFriendship(villager, player);

        // 移除之前的 CrazyLoveGoal（如果存在）
        villager.goalSelector.getAvailableGoals()
                .removeIf(goal -> goal.getGoal() instanceof CrazyLoveGoal);

        // 添加新的 CrazyLoveGoal
        villager.goalSelector.addGoal(1, new CrazyLoveGoal(
                villager,
                player,
                0.8,  // 移动速度
                30.0f // 视线锁定距离
        ));

        // 设置移动速度加快
        var speedAttr = villager.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speedAttr != null) {
            speedAttr.setBaseValue(0.6); // 提高移动速度
        }

        // 设置持久，防止村民自然消失
        villager.setPersistenceRequired();

        // 发送消息
        player.sendSystemMessage(Component.translatable("message.rick_morty_extra.villager_fell_in_love", player.getName()));

        // 生成粒子效果
        spawnLoveParticles(villager);

        // 播放音效
        villager.playSound(SoundEvents.VILLAGER_YES, 1.0f, 1.0f);
    }

    /**
     * 尝试设置 MCA 村民的朋友度（如果存在）
     */
    private void tryToSetMCAFriendship(Villager villager, Player player) {
        // This runs on the vanilla path, so a target that is both a `Villager` and an MCA villager
        // still gets its friendship set. A plain vanilla villager returns quietly at the
        // `isInstance` check.
        try {
            // 使用反射尝试获取 MCA 的 VillagerEntityMCA 类
            Class<?> mcaVillagerClass = Class.forName("mca.entity.VillagerEntityMCA");
            if (!mcaVillagerClass.isInstance(villager)) {
                return; // 不是 MCA 村民
            }

            // 尝试调用 setFriendship 方法
            Method setFriendshipMethod = mcaVillagerClass.getMethod("setFriendship", Player.class, int.class);
            setFriendshipMethod.invoke(villager, player, 100);

            // 成功后发送额外消息
            player.sendSystemMessage(Component.translatable("message.rick_morty_extra.mca_friendship_max", player.getName()));
        } catch (ClassNotFoundException e) {
            // MCA Reborn 未安装，忽略
        } catch (Exception e) {
            // 其他错误，记录日志但不影响功能
            System.err.println("[Rick & Morty Extra] Failed to set MCA friendship: " + e.getMessage());
        }
    }

    /**
     * 将村民变成螳螂人
     */
    private void transformToMantis(Villager villager) {
        Level level = villager.level();
        MantisEntity mantis = ModEntities.MANTIS.get().create(level);
        if (mantis != null) {
            // 复制位置和旋转
            mantis.setPos(villager.getX(), villager.getY(), villager.getZ());
            mantis.setYRot(villager.getYRot());
            mantis.setXRot(villager.getXRot());

            // 清空原实体的 AI 目标
            villager.goalSelector.getAvailableGoals().clear();
            villager.targetSelector.getAvailableGoals().clear();

            // 移除原实体并生成新实体
            villager.discard();
            level.addFreshEntity(mantis);

            // 生成粒子效果
            spawnTransformParticles(mantis);

            // 发送消息给附近的玩家
            Player nearbyPlayer = level.getNearestPlayer(TargetingConditions.forNonCombat(), villager.getX(), villager.getY(), villager.getZ());
            if (nearbyPlayer != null) {
                nearbyPlayer.sendSystemMessage(Component.translatable("message.rick_morty_extra.transform_to_mantis"));
            }
        }
    }

    /**
     * 将村民变成克罗宁堡人
     */
    private void transformToCronenberg(Villager villager) {
        Level level = villager.level();
        CronenbergEntity cronenberg = ModEntities.CRONENBERG.get().create(level);
        if (cronenberg != null) {
            // 复制位置和旋转
            cronenberg.setPos(villager.getX(), villager.getY(), villager.getZ());
            cronenberg.setYRot(villager.getYRot());
            cronenberg.setXRot(villager.getXRot());
            // 设置为普通变种
            cronenberg.setVariant(CronenbergVariant.NORMAL);

            // 清空原实体的 AI 目标
            villager.goalSelector.getAvailableGoals().clear();
            // Same order as the mantis transform: copy the pose, clear the AI, discard, add the
            // new entity, then show particles and send the message.
            villager.targetSelector.getAvailableGoals().clear();

            // 移除原实体并生成新实体
            villager.discard();
            level.addFreshEntity(cronenberg);

            // 生成粒子效果
            spawnTransformParticles(cronenberg);

            // 发送消息给附近的玩家
            Player nearbyPlayer = level.getNearestPlayer(TargetingConditions.forNonCombat(), villager.getX(), villager.getY(), villager.getZ());
            if (nearbyPlayer != null) {
                nearbyPlayer.sendSystemMessage(Component.translatable("message.rick_morty_extra.transform_to_cronenberg"));
            }
        }
    }

    /**
     * 将螳螂人变成克罗宁堡人
     */
    private void transformMantisToCronenberg(MantisEntity mantis) {
        Level level = mantis.level();
        CronenbergEntity cronenberg = ModEntities.CRONENBERG.get().create(level);
        if (cronenberg != null) {
            // 复制位置和旋转
            cronenberg.setPos(mantis.getX(), mantis.getY(), mantis.getZ());
            cronenberg.setYRot(mantis.getYRot());
            cronenberg.setXRot(mantis.getXRot());
            // 设置为普通变种
            cronenberg.setVariant(CronenbergVariant.NORMAL);

            // 清空原实体的 AI 目标
            mantis.goalSelector.getAvailableGoals().clear();
            mantis.targetSelector.getAvailableGoals().clear();

            // 移除原实体并生成新实体
            mantis.discard();
            level.addFreshEntity(cronenberg);

            // 生成粒子效果
            spawnTransformParticles(cronenberg);

            // 发送消息给附近的玩家
            Player nearbyPlayer = level.getNearestPlayer(TargetingConditions.forNonCombat(), mantis.getX(), mantis.getY(), mantis.getZ());
            if (nearbyPlayer != null) {
                // This uses its own message key, distinct from the villager-to-Cronenberg message.
                nearbyPlayer.sendSystemMessage(Component.translatable("message.rick_morty_extra.mantis_to_cronenberg"));
            }
        }
    }

    /**
     * 生成爱心粒子效果
     */
    private void spawnLoveParticles(LivingEntity entity) {
        // Sends 20 heart particles. Each is placed within ±0.75 blocks horizontally and 0 to 1.5
        // blocks above the feet; for example, random values 0.9, 0.2 and 0.1 give offsets of +0.6,
        // +0.3 and −0.6.
        if (entity.level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 20; i++) {
                double x = entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.5;
                double y = entity.getY() + entity.getRandom().nextDouble() * 1.5;
                double z = entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.5;
                // With a count of 0 the offsets are the motion, as in CrazyLoveGoal.
                serverLevel.sendParticles(ParticleTypes.HEART, x, y, z, 0, 0, 0.1, 0, 1.0);
            }
        }
    }

    /**
     * 生成变形粒子效果
     */
    private void spawnTransformParticles(LivingEntity entity) {
        // Sends 30 portal particles in a box ±1 block wide and 0 to 2 blocks high around the new
        // entity. Each particle has its own random motion of ±0.25 per axis, because count 0 turns
        // the offset arguments into velocity.
        if (entity.level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 30; i++) {
                double x = entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 2;
                double y = entity.getY() + entity.getRandom().nextDouble() * 2;
                double z = entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 2;
                serverLevel.sendParticles(ParticleTypes.PORTAL, x, y, z, 0,
                        (entity.getRandom().nextDouble() - 0.5) * 0.5,
                        (entity.getRandom().nextDouble() - 0.5) * 0.5,
                        (entity.getRandom().nextDouble() - 0.5) * 0.5, 1.0);
            }
        }
    }

    /**
     * Three serum types, each with a case in the switch in `hurtEnemy`. A new constant without a
     * case would fall through to the final return false and never be consumed.
     */
    public enum SerumType {
        ORANGE_VOLE,    // 橙鼩血清
        GREEN_MANTIS,   // 绿螳螂血清
        PINK    // 粉血清
    }
}
