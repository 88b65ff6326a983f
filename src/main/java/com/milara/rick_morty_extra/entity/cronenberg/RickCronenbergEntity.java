/*
 * Rick form of the cronenberg, which fixes the variant to RICK. It gives more health and damage,
 * burping dialogue and ambient sounds, a lower voice, and player hurt and death sounds. Talking,
 * anger and combat come unchanged from the base entity.
 */
package com.milara.rick_morty_extra.entity.cronenberg;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class RickCronenbergEntity extends CronenbergEntity {
    public RickCronenbergEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.setVariant(CronenbergVariant.RICK);

        // Max health is raised first because setHealth clamps to the current maximum; setting 50
        // health against the inherited 40 cap would leave it at 40.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(50.0D);
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(7.0D);
        this.setHealth(50.0F);
    }

    @Override
    protected void playDialogueSound() {
        this.playSound(SoundEvents.PLAYER_BURP, 0.8F, 1.0F);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.PLAYER_BURP;
    }

    @Override
    public float getVoicePitch() {
        // Pitch between 0.7 and 0.9.
        return 0.7F + this.random.nextFloat() * 0.2F;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.PLAYER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.PLAYER_DEATH;
    }
}
