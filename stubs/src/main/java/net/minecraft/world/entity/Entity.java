// Stand-in for Minecraft 1.21.1: an entity in a level.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Entity implements SyncedDataHolder {
    private static int nextId = 1;

    private final EntityType<?> type;
    private final Level level;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double xo, yo, zo;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity;
    private boolean removed;
    private boolean shiftKeyDown;
    private CompoundTag persistentData;
    public int tickCount;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag compound);
    protected abstract void addAdditionalSaveData(CompoundTag compound);

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public Level level() { return level; }
    public MinecraftServer getServer() { return level instanceof ServerLevel server ? server.getServer() : null; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource getRandom() { return random; }
    public SynchedEntityData getEntityData() { return entityData; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        setYRot(yRot);
        setXRot(xRot);
    }

    /** There are no packets here, so there is no position codec to reset. */
    public void syncPacketPositionCodec(double x, double y, double z) {
    }

    public float getEyeHeight() { return type.getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }

    /** The unit vector the entity looks along, from its pitch and yaw in degrees. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public double distanceToSqr(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }
    /** There are no blocks: everything stands on the ground. */
    public boolean onGround() { return true; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    /**
     * LivingEntity here does not override this, so living entities get zero too, while Minecraft's
     * LivingEntity returns 0.08.
     */
    protected double getDefaultGravity() { return 0.0; }

    public double getGravity() { return noGravity ? 0.0 : getDefaultGravity(); }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /**
     * Only sets the flag, which ServerLevel.tick later uses to drop the entity.
     */
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }

    /**
     * Only records the old position and counts the tick, while Minecraft's tick also runs
     * baseTick.
     */
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        tickCount++;
    }

    public boolean hurt(DamageSource source, float amount) { return false; }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public Component getName() { return Component.translatable(type.getDescriptionId()); }

    public void sendSystemMessage(Component message) {
    }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    /**
     * Has no client-side check and sets no default pickup delay, unlike Minecraft.
     */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    /** NeoForge's per-entity data, saved under "NeoForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** Position, rotation, UUID and NeoForge's data, then the entity's own. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Writes only these tags, while Minecraft also saves motion, fall distance, fire, air and
        // other state.
        ListTag pos = new ListTag(), rotation = new ListTag();
        List.of(x, y, z).forEach(d -> pos.add(DoubleTag.valueOf(d)));
        List.of(yRot, xRot).forEach(f -> rotation.add(FloatTag.valueOf(f)));
        tag.put("Pos", pos);
        tag.put("Rotation", rotation);
        tag.putUUID("UUID", uuid);
        if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        // Reads back only what saveWithoutId writes, so state that Minecraft restores, such as
        // motion, is left as it was.
        ListTag pos = tag.getList("Pos", 6), rotation = tag.getList("Rotation", 5);
        moveTo(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2), rotation.getFloat(0), rotation.getFloat(1));
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData").copy();
        readAdditionalSaveData(tag);
    }

    @Override
    public String toString() {
        return String.format("#%d %s at %.1f %.1f %.1f", id, EntityType.getKey(type), x, y, z);
    }
}
