/*
 * A passive animal with GeckoLib walk and idle animations that never breeds, wanders while
 * avoiding water, runs from danger, and watches nearby players. It plays its ambient sound only
 * from its own server-side timer in aiStep, because the inherited random trigger is overridden to
 * do nothing. It also holds morph data (a tag, a type string, a UUID and a flag) that other code
 * fills through the setters and that is written to and read back from the entity's save tag.
 */
package com.milara.rick_morty_extra.entity;

import com.milara.rick_morty_extra.sound.ModSounds;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LongneckDogEntity extends Animal implements GeoEntity {
    // 动画定义
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("walk");
    
    /**
     * GeckoLib keeps this entity's animation state here; getAnimatableInstanceCache hands back
     * this same instance every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts server ticks since the last sound attempt and returns to 0 whenever it reaches
     * nextAmbientSoundDelay.
     */
    private int ambientSoundTime = 0; // 环境音效计时器
    private static final int AMBIENT_SOUND_DURATION = 40; // 音效持续时间 (20 ticks = 1秒)
    /**
     * Gives 400 to 799 ticks, which is 20 s to just under 40 s at 20 ticks per second; random
     * already exists here because field initializers run after the superclass constructor.
     */
    private int nextAmbientSoundDelay = 400 + random.nextInt(400); // 随机延迟时间 (20-40秒)
    
    // 变形相关数据
    private CompoundTag originalEntityData; // 被变形实体的NBT数据
    /**
     * The morph fields stay null until set; saving writes each of them only when it is non-null,
     * while the flag is always written.
     */
    private String originalEntityType; // 被变形实体的类型
    private UUID originalEntityUUID; // 被变形实体的UUID
    private boolean isMorphed = false; // 是否处于变形状态

    public LongneckDogEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the default mob attributes: 20 health, speed 0.25 and a 16-block follow range;
     * ModEntities builds this for the attribute event.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 16.0D);
    }

    @Override
    protected void registerGoals() {
        // A lower number means higher priority, so staying afloat comes first and the 1.25x-speed
        // panic flight outranks the normal-speed stroll; the two look goals come last.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.25D));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // The controller is named "movement" and has a 5-tick blend between clips; on every
        // evaluation it picks walk when GeckoLib reports motion and idle otherwise, and
        // setAndContinue keeps it playing.
        controllers.add(new AnimationController<>(this, "movement", 5, (state) -> {
            if (state.isMoving()) {
                return state.setAndContinue(WALK_ANIM);
            } else {
                return state.setAndContinue(IDLE_ANIM);
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Because no item counts as food, players cannot feed or breed it, and getBreedOffspring
        // has no offspring to give anyway.
        return false;
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
    
    // 变形相关方法
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // Super runs first so the vanilla mob data is kept; the morph keys are added next to it in
        // the same tag.
        super.addAdditionalSaveData(compound);
        
        // 保存变形数据
        if (originalEntityData != null) {
            compound.put("OriginalEntityData", originalEntityData);
        }
        if (originalEntityType != null) {
            compound.putString("OriginalEntityType", originalEntityType);
        }
        if (originalEntityUUID != null) {
            compound.putUUID("OriginalEntityUUID", originalEntityUUID);
        }
        compound.putBoolean("IsMorphed", isMorphed);
    }
    
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        // Each key is read only when present, so a tag without it leaves the field unchanged,
        // which is null for a newly loaded entity.
        super.readAdditionalSaveData(compound);
        
        // 读取变形数据
        if (compound.contains("OriginalEntityData")) {
            this.originalEntityData = compound.getCompound("OriginalEntityData");
        }
        if (compound.contains("OriginalEntityType")) {
            this.originalEntityType = compound.getString("OriginalEntityType");
        }
        if (compound.contains("OriginalEntityUUID")) {
            this.originalEntityUUID = compound.getUUID("OriginalEntityUUID");
        }
        // A missing IsMorphed key reads as false.
        this.isMorphed = compound.getBoolean("IsMorphed");
    }
    
    // 变形数据的getter和setter方法
    public CompoundTag getOriginalEntityData() {
        return originalEntityData;
    }
    
    public void setOriginalEntityData(CompoundTag originalEntityData) {
        this.originalEntityData = originalEntityData;
    }
    
    public String getOriginalEntityType() {
        return originalEntityType;
    }
    
    public void setOriginalEntityType(String originalEntityType) {
        this.originalEntityType = originalEntityType;
    }
    
    public UUID getOriginalEntityUUID() {
        return originalEntityUUID;
    }
    
    public void setOriginalEntityUUID(UUID originalEntityUUID) {
        this.originalEntityUUID = originalEntityUUID;
    }
    
    public boolean isMorphed() {
        return isMorphed;
    }
    
    public void setMorphed(boolean morphed) {
        this.isMorphed = morphed;
    }
    
    // 重写环境音效方法
    @Override
    protected SoundEvent getAmbientSound() {
        // Mob.playAmbientSound uses this sound together with getSoundVolume and getVoicePitch, and
        // aiStep calls it through super.
        return ModSounds.LONGNECK_DOG_AMBIENT.get();
    }
    
    @Override
    protected float getSoundVolume() {
        return 0.8F; // 设置音效音量
    }
    
    @Override
    public float getVoicePitch() {
        // Picks a pitch between 0.9 and 1.1, so repeated calls sound slightly different.
        return 0.9F + this.random.nextFloat() * 0.2F; // 添加随机音调变化
    }
    
    // The inherited random timer calls this every few seconds, so it plays nothing; the timer in
    // aiStep below plays the sound through super.
    @Override
    public void playAmbientSound() {
    }
    
    @Override
    public void aiStep() {
        // Vanilla movement and AI run first, so onGround and the position fields reflect this tick
        // before the timer checks them.
        super.aiStep();
        
        // 更新环境音效计时器
        if (!this.level().isClientSide()) {
            this.ambientSoundTime++;
            
            // 随机播放环境音效
            if (this.ambientSoundTime >= this.nextAmbientSoundDelay) {
                // 检查是否满足播放条件
                if (this.onGround() && !this.isMoving()) {
                    // Calling super goes around the empty override above and reaches the real
                    // playback.
                    super.playAmbientSound();
                }
                
                // 重置计时器和随机延迟
                this.nextAmbientSoundDelay = 400 + this.random.nextInt(400); // 20-40秒随机延迟
                this.ambientSoundTime = 0;
            }
        }
    }
    
    // 检查移动状态的辅助方法
    private boolean isMoving() {
        // Compares only horizontal position against the previous tick, so a dog that is jumping or
        // falling in place counts as still; the onGround check handles that case.
        return this.xo != this.getX() || this.zo != this.getZ();
    }
}
