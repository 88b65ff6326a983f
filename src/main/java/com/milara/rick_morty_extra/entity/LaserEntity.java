/*
 * A projectile that, on hitting something on the server, sends a lightning beam from its launch
 * point to the hit point. Then the synced reverse-mode flag set at launch picks one of two
 * actions: turn the hit target into a longneck dog, or turn a dog or shape-changed player back.
 * Morphing first snapshots the target into the instance fields; a non-player is replaced by a new
 * dog holding a copy, while a player keeps the copy in persistent data and changes shape through
 * PlayerShape. Every hit, block or entity, discards the laser.
 */
package com.milara.rick_morty_extra.entity;

import com.mojang.logging.LogUtils;
import com.milara.rick_morty_extra.client.render.thunder.LightningArcBuilder;
import com.milara.rick_morty_extra.client.render.thunder.ThunderConfig;
import com.milara.rick_morty_extra.client.render.thunder.ThunderRenderManager;
import com.milara.rick_morty_extra.client.render.thunder.ThunderSegment;
import com.milara.rick_morty_extra.network.ThunderEffectPayload;
import com.milara.rick_morty_extra.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import tocraft.walkers.api.PlayerShape;

public class LaserEntity extends ThrowableItemProjectile {

    /**
     * Synced so client and server agree on the mode; renderLocalThunder reads it to pick beam
     * colours. It is defined as false and set only by the firing constructor.
     */
    private static final EntityDataAccessor<Boolean> DATA_REVERSE_MODE =
            SynchedEntityData.defineId(LaserEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Beam origin, set only by the firing constructor. When it is null, as for lasers built by the
     * registry constructor, spawnThunderEffect and tick fall back to the owner's position, or to
     * the hit point if there is no owner.
     */
    private Vec3 startPos;
    /**
     * Counted in tick and used to limit the trail packets to the first 20 ticks.
     */
    private int lifeTicks = 0;
    /**
     * These three fields are filled together by saveOriginalEntityData on a morph hit and read
     * straight after by the morph methods. They only matter for that one hit, since onHit discards
     * the laser.
     */
    private UUID originalEntityUUID;
    private CompoundTag originalEntityData;
    private String originalEntityType;

    // 构造函数1：供实体注册器使用（2个参数）
    public LaserEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
        this.setNoGravity(true);
    }

    // 构造函数2：供发射使用（3个参数）
    public LaserEntity(Level level, LivingEntity shooter, boolean reverseMode) {
        super(ModEntities.LASER.get(), shooter, level);
        // The launch point sits at 80% of eye height above the feet; e.g. an eye height of 1.62
        // gives a start 1.296 blocks up.
        this.startPos = shooter.position().add(0, shooter.getEyeHeight() * 0.8, 0);
        this.setNoGravity(true);
        // Setting the value here works because the superclass constructor has already run
        // defineSynchedData.
        this.getEntityData().set(DATA_REVERSE_MODE, reverseMode);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_REVERSE_MODE, false);
    }

    public boolean isReverseMode() {
        return this.getEntityData().get(DATA_REVERSE_MODE);
    }

    @Override
    protected Item getDefaultItem() {
        // The projectile renders as this item when no other item has been set on it.
        return Items.AMETHYST_SHARD;
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);

        if (level().isClientSide()) {
            return;
        }

        // Only the server reaches this point, so spawnThunderEffect takes its packet branch and
        // nearby clients draw the beam.
        Vec3 hitPos = result.getLocation();

        // 1. 渲染闪电效果
        spawnThunderEffect(hitPos);

        // 2. 获取发射器
        Entity shooter = this.getOwner();
        // A block hit skips the entity handling but still gets the beam and the discard below.
        boolean reverseMode = this.isReverseMode();

        // 3. 处理命中实体
        if (result instanceof EntityHitResult entityHit) {
            Entity hitEntity = entityHit.getEntity();

            if (reverseMode) {
                // 复原模式
                handleReverseMode(hitEntity, shooter);
            } else {
                // 变身模式
                handleMorphMode(hitEntity, shooter);
            }
        }

        // 销毁激光
        this.discard();
    }

    /**
     * Players and ordinary living entities are morphed; non-living targets are ignored. The
     * snapshot is saved first because both morph paths read the fields it fills.
     */
    private void handleMorphMode(Entity hitEntity, Entity shooter) {
        // 确保目标不是长脖子狗
        if (hitEntity instanceof LivingEntity living && !(hitEntity instanceof LongneckDogEntity)) {
            // 1. 保存原始数据
            saveOriginalEntityData(living);

            // 2. 立即执行变身
            if (living instanceof ServerPlayer player) {
                // Players are not replaced: their shape changes in place and their snapshot goes
                // into persistent data.
                morphPlayerToLongneckDog(player);
                playMorphSound(player);
            } else {
                morphEntityToLongneckDog(living);
            }
        }
    }

    /**
     * The checks run in order. A dog is restored from its stored data. A player with a current
     * shape is reset directly. Anything else only sends the shooter a notice, so an unchanged
     * player or a normal mob is left as it is.
     */
    private void handleReverseMode(Entity hitEntity, Entity shooter) {
        // 检查目标是否是长脖子狗
        if (hitEntity instanceof LongneckDogEntity dog) {
            // 从狗身上恢复原始实体
            restoreFromDog(dog, shooter);
            return;
        }

        // 检查目标是否是玩家
        if (hitEntity instanceof Player player) {
            // 检查玩家是否是变形状态
            if (PlayerShape.getCurrentShape(player) != null) {
                // 直接恢复玩家形态
                restorePlayerDirect(player, shooter);
                return;
            }
            // 如果玩家是原始形态，不做任何操作
            if (shooter instanceof ServerPlayer shooterPlayer) {
                shooterPlayer.sendSystemMessage(Component.literal("§e目标已经是原始形态"));
            }
            return;
        }

        // 不是变形实体也不是玩家
        if (shooter instanceof ServerPlayer shooterPlayer) {
            shooterPlayer.sendSystemMessage(Component.literal("§e目标不是变形实体"));
        }
    }

    // 直接恢复玩家形态
    private void restorePlayerDirect(Player player, Entity shooter) {
        // Both checks return silently unless the player and its level are server-side.
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        if (!(player.level() instanceof ServerLevel serverLevel)) return;

        // 1. 恢复原始形态（使用 null）
        PlayerShape.updateShapes(serverPlayer, null);

        // 2. 清除 NBT 数据
        CompoundTag playerData = serverPlayer.getPersistentData();
        // These are the keys morphPlayerToLongneckDog writes; once they are removed, the shooter
        // and nearby-player fallbacks in restoreFromDog no longer find this player.
        playerData.remove("OriginalEntityData");
        playerData.remove("OriginalEntityType");
        playerData.remove("OriginalEntityUUID");
        playerData.remove("IsPlayerMorphed");

        // 3. 生成特效
        spawnRestoreEffect(serverLevel, player.position());

        // 4. 发送消息
        serverPlayer.sendSystemMessage(Component.literal("§a已恢复为原始形态！"));

        // 5. 日志
        System.out.println("Player restored directly: " + serverPlayer.getName().getString());
    }

    /**
     * Looks for a snapshot in three places in turn and stops at the first one found: the dog's own
     * saved tag, then the shooter's persistent data, then any morphed player near the dog. Without
     * a usable snapshot or a known entity type, the dog is simply removed.
     */
    private void restoreFromDog(LongneckDogEntity dog, Entity shooter) {
        Level level = dog.level();
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Position and rotation are read up front because the dog gets discarded on the way to
        // restoring.
        Vec3 pos = dog.position();
        float yRot = dog.getYRot();
        float xRot = dog.getXRot();

        // 1. 先从狗身上获取数据
        CompoundTag dogTag = new CompoundTag();
        // The dog is saved into a fresh tag to read its stored snapshot; the key must appear in
        // that saved tag for this source to count.
        dog.saveWithoutId(dogTag);

        CompoundTag originalData = null;
        String entityTypeStr = null;
        boolean isPlayerMorph = false;

        // 检查是否有 OriginalEntityData
        if (dogTag.contains("OriginalEntityData")) {
            originalData = dogTag.getCompound("OriginalEntityData");
            entityTypeStr = dogTag.getString("OriginalEntityType");
            System.out.println("Found data in dog: " + entityTypeStr);
        }

        // 2. 如果狗身上没有，检查射击者（如果是玩家）
        if (originalData == null && shooter instanceof ServerPlayer shooterPlayer) {
            CompoundTag playerData = shooterPlayer.getPersistentData();
            // Both the data and a true IsPlayerMorphed flag are required, so a shooter reset by
            // restorePlayerDirect, which removes both, is skipped.
            if (playerData.contains("OriginalEntityData") && playerData.getBoolean("IsPlayerMorphed")) {
                originalData = playerData.getCompound("OriginalEntityData");
                entityTypeStr = playerData.getString("OriginalEntityType");
                isPlayerMorph = true;
                System.out.println("Found player morph data: " + entityTypeStr);
            }
        }

        // 3. 如果还是没有，查找附近有变形数据的玩家（备用方案）
        if (originalData == null) {
            for (ServerPlayer player : serverLevel.players()) {
                CompoundTag playerData = player.getPersistentData();
                if (playerData.contains("IsPlayerMorphed") && playerData.getBoolean("IsPlayerMorphed")) {
                    // A squared distance under 10 means within about 3.16 blocks of the dog; the
                    // first matching player in the level's list wins.
                    if (player.distanceToSqr(pos) < 10.0) {
                        originalData = playerData.getCompound("OriginalEntityData");
                        entityTypeStr = playerData.getString("OriginalEntityType");
                        isPlayerMorph = true;
                        System.out.println("Found nearby player morph data: " + entityTypeStr);
                        break;
                    }
                }
            }
        }

        // 4. 验证数据
        if (originalData == null || entityTypeStr == null || entityTypeStr.isEmpty()) {
            // Without data the dog is still removed, as it is on the other exit paths below.
            dog.discard();
            if (shooter instanceof ServerPlayer shooterPlayer) {
                shooterPlayer.sendSystemMessage(Component.literal("§e没有存储的实体数据，无法恢复"));
            }
            return;
        }

        try {
            // parse throws on a malformed id, which lands in the catch below and also discards the
            // dog; a well-formed but unregistered id gives null and the dog is discarded without a
            // message.
            ResourceLocation entityTypeId = ResourceLocation.parse(entityTypeStr);
            EntityType<?> entityType = BuiltInRegistries.ENTITY_TYPE.getOptional(entityTypeId).orElse(null);

            if (entityType == null) {
                dog.discard();
                return;
            }

            // 5. 如果是玩家变形，特殊处理
            if (entityType == EntityType.PLAYER || isPlayerMorph) {
                // A player snapshot is not respawned as an entity; the player named in it has its
                // shape reset instead. Data from either player fallback sets isPlayerMorph, so it
                // always takes this route.
                restorePlayerFromDog(dog, originalData, serverLevel);
                return;
            }

            // 6. 恢复普通实体
            restoreNormalEntity(dog, entityType, originalData, pos, yRot, xRot, serverLevel, shooter);

        } catch (Exception e) {
            LogUtils.getLogger().error("Failed to restore entity from dog", e);
            dog.discard();
        }
    }

    // 在狗的位置重新生成原始的普通实体
    private void restoreNormalEntity(LongneckDogEntity dog, EntityType<?> entityType, CompoundTag originalData,
                                     Vec3 pos, float yRot, float xRot, ServerLevel level, Entity shooter) {
        System.out.println("=== Starting entity restoration ===");
        System.out.println("Position: " + pos);
        System.out.println("Entity type: " + entityType.getDescriptionId());

        // A blank entity of the saved type is filled from the snapshot, so the restored mob keeps
        // its saved state but not its old identity or place.
        Entity originalEntity = entityType.create(level);
        if (originalEntity == null) {
            System.out.println("ERROR: Failed to create entity");
            dog.discard();
            return;
        }

        // 去掉位置、旋转、UUID、类型和维度信息，只加载实体自身的数据
        CompoundTag loadData = originalData.copy();
        // Stripping these keys keeps load from moving the entity to its old spot, reusing its old
        // UUID or changing dimension; PosX/PosY/PosZ and UUID are the extras
        // saveOriginalEntityData added.
        loadData.remove("Pos");
        loadData.remove("PosX");
        loadData.remove("PosY");
        loadData.remove("PosZ");
        loadData.remove("Rotation");
        loadData.remove("UUID");
        loadData.remove("UUIDMost");
        loadData.remove("UUIDLeast");
        loadData.remove("id");
        loadData.remove("Dimension");
        loadData.remove("WorldUUIDMost");
        loadData.remove("WorldUUIDLeast");

        System.out.println("Loading NBT data, size: " + loadData.size() + " tags");
        try {
            // If loading fails, the dog is removed and nothing is spawned.
            originalEntity.load(loadData);
            System.out.println("NBT data loaded successfully");
        } catch (Exception e) {
            System.out.println("ERROR loading NBT data: " + e.getMessage());
            e.printStackTrace();
            dog.discard();
            return;
        }

        // 设置到狗的位置（稍微抬高）
        double x = pos.x;
        // The entity spawns half a block above the dog's feet; e.g. a dog at y=64.0 gives y=64.5.
        double y = pos.y + 0.5;
        double z = pos.z;
        originalEntity.setPos(x, y, z);
        originalEntity.setYRot(yRot);
        originalEntity.setXRot(xRot);
        // Aligns the position codec with the new position so the movement packets sent to clients
        // are based on it.
        originalEntity.syncPacketPositionCodec(x, y, z);
        System.out.println("Position set to: " + originalEntity.position());

        // 确保生物不是死亡状态
        if (originalEntity instanceof LivingEntity living) {
            float health = living.getHealth();
            // A snapshot of a dying entity would load with no health; it comes back at full health
            // instead, e.g. 0 of 20 becomes 20.
            if (health <= 0.0f || !living.isAlive()) {
                living.setHealth(living.getMaxHealth());
                System.out.println("Entity health was " + health + ", reset to max: " + living.getMaxHealth());
            }
            System.out.println("Entity health: " + living.getHealth());
        }

        dog.discard();
        System.out.println("Dog discarded");

        // 使用新的 UUID 生成实体
        originalEntity.setUUID(UUID.randomUUID());
        System.out.println("Attempting to add entity to world...");
        // A fresh random UUID was set just above so the new entity cannot collide with one still
        // holding the saved UUID. If the level refuses the entity, the only result is a notice to
        // the shooter.
        boolean added = level.addFreshEntity(originalEntity);

        if (added) {
            System.out.println("SUCCESS: Entity added to world!");
            originalEntity.syncPacketPositionCodec(x, y, z);
            spawnRestoreEffect(level, new Vec3(x, y, z));
            if (shooter instanceof ServerPlayer shooterPlayer) {
                shooterPlayer.sendSystemMessage(Component.literal("§a成功恢复实体！位置: "
                        + String.format("%.1f, %.1f, %.1f", x, y, z)));
            }
        } else {
            System.out.println("ERROR: Failed to add entity to world!");
            if (shooter instanceof ServerPlayer shooterPlayer) {
                shooterPlayer.sendSystemMessage(Component.literal("§c无法将实体添加到世界"));
            }
        }
    }

    // 从狗恢复玩家形态
    private void restorePlayerFromDog(LongneckDogEntity dog, CompoundTag originalData, ServerLevel level) {
        // PlayerUUID exists only in snapshots taken from a server player by
        // saveOriginalEntityData, and the player must also be online; otherwise the dog is just
        // removed.
        if (!originalData.hasUUID("PlayerUUID")) {
            dog.discard();
            return;
        }

        UUID playerUUID = originalData.getUUID("PlayerUUID");
        ServerPlayer player = level.getServer().getPlayerList().getPlayer(playerUUID);

        if (player == null) {
            dog.discard();
            return;
        }

        // 1. 恢复玩家原始形态
        PlayerShape.updateShapes(player, null);

        // 2. 清除玩家 NBT 数据
        CompoundTag playerData = player.getPersistentData();
        playerData.remove("OriginalEntityData");
        playerData.remove("OriginalEntityType");
        playerData.remove("OriginalEntityUUID");
        playerData.remove("IsMorphed");
        playerData.remove("IsPlayerMorphed");

        // 3. 销毁狗实体
        dog.discard();

        // 4. 生成特效
        spawnRestoreEffect(level, player.position());

        // 5. 发送消息
        player.sendSystemMessage(Component.literal("§a已恢复为原始形态！"));
    }

    // 保存原始实体数据（含玩家特殊处理）
    private void saveOriginalEntityData(LivingEntity entity) {
        // The type is stored as its registry id string so restoreFromDog can look it up again with
        // ResourceLocation.parse.
        this.originalEntityUUID = entity.getUUID();
        this.originalEntityData = new CompoundTag();
        this.originalEntityType = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();

        // 保存实体完整数据（不含类型ID）
        entity.saveWithoutId(originalEntityData);

        // 保存位置信息
        originalEntityData.putDouble("PosX", entity.getX());
        // Extra position and rotation keys are written beside the standard ones;
        // restoreNormalEntity strips the position keys again and places the entity at the dog
        // instead.
        originalEntityData.putDouble("PosY", entity.getY());
        originalEntityData.putDouble("PosZ", entity.getZ());
        originalEntityData.putFloat("YRot", entity.getYRot());
        originalEntityData.putFloat("XRot", entity.getXRot());

        // 保存UUID用于后续识别
        originalEntityData.putUUID("UUID", entity.getUUID());

        // 特别处理玩家数据
        if (entity instanceof ServerPlayer player) {
            // 保存玩家特定数据
            originalEntityData.putUUID("PlayerUUID", player.getUUID());
            // Player extras: PlayerUUID lets restorePlayerFromDog find the player again later, the
            // game mode is stored by its numeric id, and the inventory is stored as a list of slot
            // tags.
            originalEntityData.putString("PlayerName", player.getName().getString());
            originalEntityData.putInt("PlayerGameMode", player.gameMode.getGameModeForPlayer().getId());

            // 保存物品栏
            ListTag inventoryList = player.getInventory().save(new ListTag());
            originalEntityData.put("Inventory", inventoryList);

            // 末影箱（空列表）
            originalEntityData.put("EnderItems", new ListTag());

            // 保存经验
            originalEntityData.putInt("XpLevel", player.experienceLevel);
            originalEntityData.putFloat("XpP", player.experienceProgress);
            originalEntityData.putInt("XpTotal", player.totalExperience);
        }
    }

    // 存储数据到狗身上
    private void storeOriginalDataOnDog(LongneckDogEntity dog) {
        // If either is null, nothing is stored and a later reverse hit finds no snapshot on the
        // dog; otherwise the dog receives a copy, so its snapshot is its own.
        if (dog == null || originalEntityData == null) {
            System.out.println("Warning: Cannot store data - dog or originalEntityData is null");
            return;
        }

        // 保存原始数据
        dog.setOriginalEntityData(originalEntityData.copy());
        dog.setOriginalEntityType(originalEntityType);
        if (originalEntityUUID != null) {
            dog.setOriginalEntityUUID(originalEntityUUID);
        }
        dog.setMorphed(true);

        System.out.println("Stored original data in dog entity: " + originalEntityType);
        System.out.println("Data size: " + originalEntityData.size() + " tags");
    }

    // 生成恢复特效
    private void spawnRestoreEffect(ServerLevel level, Vec3 pos) {
        // The particles are centred one block above the given position; with a null player, the
        // sound reaches all nearby players.
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                pos.x, pos.y + 1, pos.z,
                30, 0.5, 0.5, 0.5, 0.1);
        level.sendParticles(ParticleTypes.END_ROD,
                pos.x, pos.y + 1, pos.z,
                20, 0.3, 0.3, 0.3, 0.05);
        level.playSound(null, pos.x, pos.y, pos.z,
                SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    private void playMorphSound(ServerPlayer player) {
        if (player == null) {
            return;
        }

        // The pitch varies at random between 0.9 and 1.1.
        player.level().playSound(null,
                player.getX(), player.getY(), player.getZ(),
                ModSounds.LONGNECK_DOG_AMBIENT.get(),
                SoundSource.PLAYERS,
                1.0f,
                0.9f + player.level().getRandom().nextFloat() * 0.2f
        );
    }

    /**
     * Picks the beam start by falling back from startPos to the owner's 80% eye point, and finally
     * to the hit point, which gives a zero-length beam. The client draws the beam locally; the
     * server sends it to nearby players instead.
     */
    private void spawnThunderEffect(Vec3 hitPos) {
        Entity shooter = this.getOwner();
        Vec3 start = startPos != null ? startPos
                : (shooter != null ? shooter.position().add(0, shooter.getEyeHeight() * 0.8, 0)
                : hitPos);

        if (level().isClientSide()) {
            renderLocalThunder(start, hitPos);
        } else if (level() instanceof ServerLevel serverLevel) {
            sendThunderPacket(serverLevel, start, hitPos);
        }
    }

    private void renderLocalThunder(Vec3 start, Vec3 end) {
        // Time in milliseconds modulo Integer.MAX_VALUE fits in a non-negative int, so the cast
        // keeps the value, and each call gets a different seed.
        int seed = (int)(System.currentTimeMillis() % Integer.MAX_VALUE);
        List<Vec3[]> arcs = LightningArcBuilder.generateStraightLightning(start, end, seed);

        List<ThunderSegment> segments = new ArrayList<>();
        boolean reverseMode = this.isReverseMode();

        // Each arc becomes two segments over the same points, one at base width and one at core
        // width, each with its own colour.
        for (Vec3[] arc : arcs) {
            int color, coreColor;

            if (reverseMode) {
                color = 0xFF6C00;
                coreColor = 0xFFFF00;
            } else {
                // Normal mode colours each arc by its own length through ThunderConfig; reverse
                // mode uses the same fixed colours for every arc.
                float distance = (float) arc[0].distanceTo(arc[1]);
                color = ThunderConfig.getColorByDistance(distance);
                coreColor = ThunderConfig.getCoreColor();
            }

            segments.add(new ThunderSegment(
                    arc[0], arc[1],
                    ThunderConfig.THUNDER_BASE_WIDTH,
                    color,
                    0.9f, 0f
            ));

            segments.add(new ThunderSegment(
                    arc[0], arc[1],
                    ThunderConfig.THUNDER_CORE_WIDTH,
                    coreColor,
                    1.0f, 0f
            ));
        }

        ThunderRenderManager.getInstance().addThunder(segments, ThunderConfig.THUNDER_LIFETIME);
    }

    /**
     * 4096 is 64 squared, so only players within 64 blocks of the beam's end receive the packet.
     */
    private void sendThunderPacket(ServerLevel serverLevel, Vec3 start, Vec3 end) {
        ThunderEffectPayload payload = ThunderEffectPayload.create(start, end);
        for (ServerPlayer player : serverLevel.players()) {
            if (player.distanceToSqr(end.x, end.y, end.z) < 4096) {
                PacketDistributor.sendToPlayer(player, payload);
            }
        }
    }

    /**
     * The snapshot is stored only if one was taken. The player's shape is then copied from a dog
     * created just for this call, which is discarded at once and never added to the level.
     */
    private void morphPlayerToLongneckDog(ServerPlayer player) {
        // 存储原始数据到玩家的持久化数据
        CompoundTag playerPersistent = player.getPersistentData();
        if (originalEntityData != null) {
            playerPersistent.put("OriginalEntityData", originalEntityData.copy());
            playerPersistent.putString("OriginalEntityType", originalEntityType);
            playerPersistent.putUUID("OriginalEntityUUID", originalEntityUUID);
            playerPersistent.putBoolean("IsPlayerMorphed", true);
            System.out.println("Stored player morph data: " + originalEntityType);
        }

        // 创建临时的 LongneckDog 用于变形
        LongneckDogEntity tempDog = ModEntities.LONGNECK_DOG.get().create(player.level());
        if (tempDog != null) {
            PlayerShape.updateShapes(player, tempDog);
            tempDog.discard();
            System.out.println("Player morphed to LongneckDog");
        }
    }

    /**
     * The dog takes the target's place and facing and gets the snapshot before it is added, so it
     * carries its data from the start; the target is removed afterwards. If no dog can be created,
     * the target is left untouched.
     */
    private void morphEntityToLongneckDog(LivingEntity target) {
        LongneckDogEntity newDog = ModEntities.LONGNECK_DOG.get().create(target.level());
        if (newDog == null) {
            return;
        }

        // 设置位置和方向
        newDog.moveTo(target.getX(), target.getY(), target.getZ(),
                target.getYRot(), target.getXRot());
        newDog.setYBodyRot(target.getYRot());

        // 存储原始数据到狗身上（使用辅助方法）
        storeOriginalDataOnDog(newDog);

        // 生成新实体
        target.level().addFreshEntity(newDog);

        // 销毁原实体
        target.discard();

        System.out.println("Successfully morphed entity to LongneckDog");
    }

    @Override
    public void tick() {
        super.tick();
        // Counted after super.tick, which moves the laser and may already have hit and discarded
        // it.
        lifeTicks++;

        if (level().isClientSide()) {
            // Client only: each tick adds six sparks within 0.2 blocks of the laser with small
            // random drift, plus a glow particle on about half the ticks.
            for (int i = 0; i < 6; i++) {
                level().addParticle(
                        ParticleTypes.ELECTRIC_SPARK,
                        this.getX() + (random.nextDouble() - 0.5) * 0.4,
                        this.getY() + (random.nextDouble() - 0.5) * 0.4,
                        this.getZ() + (random.nextDouble() - 0.5) * 0.4,
                        (random.nextDouble() - 0.5) * 0.3,
                        (random.nextDouble() - 0.5) * 0.3,
                        (random.nextDouble() - 0.5) * 0.3
                );
            }

            if (random.nextInt(2) == 0) {
                level().addParticle(
                        ParticleTypes.GLOW,
                        this.getX(), this.getY(), this.getZ(),
                        (random.nextDouble() - 0.5) * 0.1,
                        (random.nextDouble() - 0.5) * 0.1,
                        (random.nextDouble() - 0.5) * 0.1
                );
            }
        }

        // Server only: on ticks 3, 6, 9, 12, 15 and 18 the beam from the start to the laser's
        // current position is sent again, at most six times, so the beam follows the laser in
        // flight.
        if (!level().isClientSide() && lifeTicks % 3 == 0 && lifeTicks < 20) {
            Entity shooter = this.getOwner();
            if (shooter != null) {
                Vec3 start = startPos != null ? startPos
                        : shooter.position().add(0, shooter.getEyeHeight() * 0.8, 0);

                if (level() instanceof ServerLevel serverLevel) {
                    sendThunderPacket(serverLevel, start, this.position());
                }
            }
        }
    }

    /**
     * Zero gravity, together with setNoGravity in both constructors, keeps the laser flying in a
     * straight line.
     */
    @Override
    protected double getDefaultGravity() {
        return 0;
    }
}
