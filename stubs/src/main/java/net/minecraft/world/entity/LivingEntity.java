// Stand-in for Minecraft 1.21.1: a living entity with attributes.
package net.minecraft.world.entity;

import java.util.Map;
import host.Host;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes;
    /**
     * Health is a plain field, while Minecraft keeps it in synced data so that clients see it.
     */
    private float health;
    private ItemStack mainHand = ItemStack.EMPTY;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Player lastHurtByPlayer;
    private int swingTime;
    private int noActionTime;
    public boolean swinging;
    public float yBodyRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ATTACK_KNOCKBACK);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance == null) throw new IllegalArgumentException("Entity has no attribute " + attribute.value().getDescriptionId());
        return instance.getValue();
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0; }

    /**
     * Takes the full amount off health, with no armor, invulnerability time, knockback or damage
     * events, all of which Minecraft applies.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || level().isClientSide()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
        setHealth(health - amount);
        Host.report("[hurt] " + this + " took " + amount + ", health " + health + "/" + getMaxHealth());
        SoundEvent sound = isDeadOrDying() ? getDeathSound() : getHurtSound(source);
        if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Dead mobs leave the level; players stay, dead, as there is no respawn here. */
    public void die(DamageSource source) {
        Host.report("[death] " + this);
        if (!(this instanceof Player)) discard();
    }

    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) { return null; }

    @Nullable
    protected SoundEvent getDeathSound() { return null; }

    protected float getSoundVolume() { return 1.0F; }

    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F; }

    /**
     * Only the main hand is stored: other slots read empty and writes to them are dropped, unlike
     * Minecraft.
     */
    public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? mainHand : ItemStack.EMPTY; }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) mainHand = stack;
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }

    private static EquipmentSlot slot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    @Nullable
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    public void setLastHurtByPlayer(@Nullable Player player) { lastHurtByPlayer = player; }

    public void setYBodyRot(float rot) { yBodyRot = rot; }
    public void setNoActionTime(int ticks) { noActionTime = ticks; }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
    }

    /** There is no terrain, so a jump is only the upward motion it gives (reported). */
    public void jumpFromGround() {
        setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z);
        Host.report("[jump] " + this);
    }

    /**
     * Does nothing here, while Minecraft pushes the two entities apart.
     */
    protected void doPush(Entity entity) {
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    /**
     * Only advances the swing and runs server AI, while Minecraft's aiStep also applies movement,
     * jumping and pushing.
     */
    public void aiStep() {
        if (swinging && ++swingTime >= 6) {
            swinging = false;
            swingTime = 0;
        }
        if (!level().isClientSide()) serverAiStep();
    }

    protected void serverAiStep() {
    }

    /**
     * Saves only health, while Minecraft also saves attributes, effects and more.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        compound.putFloat("Health", health);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        if (compound.contains("Health")) setHealth(compound.getFloat("Health"));
    }
}
