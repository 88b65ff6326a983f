/*
 * Mob with a synced variant and talking flag that fights only what has hurt it and, in talkable
 * variants, chats when right-clicked. Damage from a living source stores that attacker's UUID and
 * starts a 100-tick anger timer, and the target goals test every candidate against that UUID.
 * Right-clicking a calm, talkable cronenberg sets the talking flag, sends a random translated line
 * and freezes horizontal movement. aiStep counts down the attack, talk and anger timers on the
 * server and clears state as they run out. GeckoLib controllers read the synced flag and the swing
 * state to pick animations.
 */
package com.milara.rick_morty_extra.entity.cronenberg;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CronenbergEntity extends PathfinderMob implements GeoEntity {
    // 动画定义
    protected static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");
    protected static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("walk");
    protected static final RawAnimation TALK_ANIM = RawAnimation.begin().thenLoop("talk");
    /**
     * Played once per swing, unlike the looping idle, walk and talk clips.
     */
    protected static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("attack");

    // 同步数据
    private static final EntityDataAccessor<Integer> VARIANT_ID = SynchedEntityData.defineId(CronenbergEntity.class, EntityDataSerializers.INT);
    // Synced so that client animation controllers see the talk.
    private static final EntityDataAccessor<Boolean> TALKING = SynchedEntityData.defineId(CronenbergEntity.class, EntityDataSerializers.BOOLEAN);

    // 动画缓存
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // 攻击相关字段
    protected int attackCooldown = 0;
    /**
     * Ticks between landed hits; only a successful hit in doHurtTarget starts this wait.
     */
    protected static final int ATTACK_COOLDOWN_TICKS = 20;

    // 谈话相关字段
    protected int talkCooldown = 0;
    /**
     * Remaining ticks of the current talk, counted down on the server in aiStep and reset to zero
     * whenever talking is turned off.
     */
    protected int talkTime = 0;
    /**
     * Length of one talk. The 200-tick cooldown set in startTalking outlasts it, so a new talk can
     * begin 140 ticks after the last one ends.
     */
    protected static final int TALK_DURATION = 60;

    // 愤怒状态
    private int angerTime = 0;
    /**
     * Every hit from a living source restarts this full 100-tick window rather than adding to what
     * remains.
     */
    private static final int ANGER_DURATION = 100;
    /**
     * While null, isAngryAt matches nothing, so the two nearest-target goals never pick a target.
     */
    private UUID angerTarget = null;

    public CronenbergEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Base stats shared by all variants; the Rick and Morty subclasses replace max health and
     * attack damage in their constructors.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 0.8D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.ARMOR, 3.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Moves at 1.2 times speed while closing in, and the true flag keeps the goal following a
        // target it has lost sight of.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2D, true));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Retaliation comes first, ahead of the anger-filtered searches below.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The search runs on roughly one tick in ten and needs line of sight but not a reachable
        // path. It accepts only the entity whose UUID matches the stored anger target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::isAngryAt));
        // Same filter over every living entity, so a non-player attacker is hunted too.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, this::isAngryAt));
    }

    public void setAngerTime(int time) {
        this.angerTime = time;
    }

    public int getAngerTime() {
        return angerTime;
    }

    public void setAngerTarget(@Nullable UUID target) {
        this.angerTarget = target;
    }

    public UUID getAngerTarget() {
        return angerTarget;
    }

    /**
     * Starts the timer only; without an angerTarget, the target goals still find nothing.
     */
    public void startAnger() {
        this.angerTime = ANGER_DURATION;
    }

    public boolean isAngry() {
        return angerTime > 0;
    }

    /**
     * Predicate handed to the nearest-target goals; it compares UUIDs, so a stored target still
     * matches after a save and reload.
     */
    private boolean isAngryAt(LivingEntity entity) {
        if (angerTarget == null) return false;
        return entity.getUUID().equals(angerTarget);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The synced value is the enum ordinal while saves store the name, so reordering the
        // constants shifts only the live value.
        builder.define(VARIANT_ID, CronenbergVariant.NORMAL.ordinal());
        builder.define(TALKING, false);
    }

    public CronenbergVariant getVariant() {
        // Out-of-range ordinals fall back to NORMAL.
        return CronenbergVariant.byOrdinal(this.entityData.get(VARIANT_ID));
    }

    public void setVariant(CronenbergVariant variant) {
        this.entityData.set(VARIANT_ID, variant.ordinal());
    }

    public boolean isTalkable() {
        return getVariant().isTalkable();
    }

    public boolean isRickVariant() {
        return getVariant().isRick();
    }

    public boolean isMortyVariant() {
        return getVariant().isMorty();
    }

    public boolean isTalking() {
        return this.entityData.get(TALKING);
    }

    /**
     * Turning talking on here does not set talkTime. With talkTime at 0, the next server aiStep
     * drops it to -1 and ends the talk at once.
     */
    public void setTalking(boolean talking) {
        this.entityData.set(TALKING, talking);
        if (!talking) {
            this.talkTime = 0;
        }
    }

    public boolean canTalk() {
        // A cronenberg refuses to talk while its anger timer runs, while a talk cooldown is
        // pending, or when its variant is not talkable.
        return isTalkable() && talkCooldown <= 0 && !isDeadOrDying() && !isAngry();
    }

    /**
     * Does nothing when canTalk is false. Otherwise it runs 60 ticks of talk, blocks new talks for
     * 200 ticks, then sends the line.
     */
    public void startTalking(Player player) {
        if (canTalk()) {
            this.entityData.set(TALKING, true);
            this.talkTime = TALK_DURATION;
            this.talkCooldown = 200;
            onTalk(player);
        }
    }

    protected void onTalk(Player player) {
        // Index runs from 0 to 7, so each variant's dialogue key needs eight numbered entries,
        // such as the Rick key followed by ".3".
        int index = random.nextInt(8);
        Component message = Component.translatable(getVariant().getDialogueKey() + "." + index);
        player.sendSystemMessage(message);
        if (!player.level().isClientSide()) {
            playDialogueSound();
        }
    }

    protected void playDialogueSound() {
        // 子类可重写
    }

    /**
     * Right-clicking a talkable cronenberg starts a talk; otherwise the click does nothing here.
     */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (canTalk()) {
            startTalking(player);
            // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
            // server.
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        return super.mobInteract(player, hand);
    }

    public void stopTalking() {
        this.entityData.set(TALKING, false);
        this.talkTime = 0;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition lengths are 2, 3 and 5 ticks. The attack clip is suppressed while talking
        // even if a swing is in progress.
        controllers.add(new AnimationController<>(this, "attack", 2, state -> {
            if (this.swinging && !isTalking()) {
                return state.setAndContinue(ATTACK_ANIM);
            }
            return PlayState.STOP;
        }));

        controllers.add(new AnimationController<>(this, "talk", 3, state -> {
            if (this.isTalking() && isTalkable()) {
                return state.setAndContinue(TALK_ANIM);
            }
            return PlayState.STOP;
        }));

        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // While talking, movement always shows idle, so the talk clip is not layered over
            // walking.
            if (!this.isTalking()) {
                if (state.isMoving()) {
                    return state.setAndContinue(WALK_ANIM);
                }
                return state.setAndContinue(IDLE_ANIM);
            }
            return state.setAndContinue(IDLE_ANIM);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Timers run only on the server; clients learn of talk changes through the synced flag.
        if (!level().isClientSide()) {
            if (attackCooldown > 0) attackCooldown--;
            if (talkCooldown > 0) talkCooldown--;
            if (isTalking()) {
                talkTime--;
                if (talkTime <= 0) stopTalking();
                // Horizontal motion is zeroed on each talking tick while vertical motion is kept,
                // so the mob still falls.
                this.setDeltaMovement(0, getDeltaMovement().y, 0);
                this.setNoActionTime(10);
            }
            if (angerTime > 0) {
                angerTime--;
                // Clearing the target exactly when the countdown reaches zero ends pursuit 100
                // ticks after the most recent hit.
                if (angerTime == 0) angerTarget = null;
            }
        }
    }

    @Override
    public boolean doHurtTarget(Entity entity) {
        // A refused attack returns false without touching the target, both during the cooldown and
        // while talking.
        if (attackCooldown <= 0 && !isTalking()) {
            boolean success = super.doHurtTarget(entity);
            if (success) {
                attackCooldown = ATTACK_COOLDOWN_TICKS;
                // Setting swinging lets the attack animation controller start its clip.
                this.swinging = true;
            }
            return success;
        }
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // getEntity gives the responsible entity, so an arrow's shooter is remembered rather than
        // the arrow. Anger is recorded before super.hurt, even if that call then rejects the
        // damage.
        if (source.getEntity() instanceof LivingEntity attacker) {
            this.angerTarget = attacker.getUUID();
            this.angerTime = ANGER_DURATION;
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void doPush(Entity entity) {
        // A talking cronenberg does not push the entities it touches.
        if (!isTalking()) {
            super.doPush(entity);
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ZOMBIE_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.ZOMBIE_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ZOMBIE_DEATH;
    }

    @Override
    protected float getSoundVolume() {
        return 0.5F;
    }

    /**
     * Random pitch between 0.8 and 1.2.
     */
    public float getVoicePitch() {
        return 0.8F + this.random.nextFloat() * 0.4F;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // The variant is saved by name, so saves survive reordering of the enum.
        compound.putString("Variant", getVariant().getSerializedName());
        compound.putInt("TalkCooldown", talkCooldown);
        compound.putBoolean("IsTalking", isTalking());
        compound.putInt("TalkTime", talkTime);
        compound.putInt("AngerTime", angerTime);
        // Written only when present; loading checks for the key before reading it.
        if (angerTarget != null) compound.putUUID("AngerTarget", angerTarget);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        if (compound.contains("Variant")) {
            // Unknown names fall back to NORMAL. With no Variant key, the current variant is kept,
            // such as one a subclass constructor set.
            setVariant(CronenbergVariant.byName(compound.getString("Variant")));
        }
        // Absent keys read as 0 or false, so data without them loads as calm and free to talk.
        this.talkCooldown = compound.getInt("TalkCooldown");
        // Restoring the flag together with talkTime lets an interrupted talk finish its remaining
        // ticks after loading.
        this.entityData.set(TALKING, compound.getBoolean("IsTalking"));
        this.talkTime = compound.getInt("TalkTime");
        this.angerTime = compound.getInt("AngerTime");
        if (compound.contains("AngerTarget")) this.angerTarget = compound.getUUID("AngerTarget");
    }

    public String getVariantName() {
        return getVariant().getSerializedName();
    }
}
