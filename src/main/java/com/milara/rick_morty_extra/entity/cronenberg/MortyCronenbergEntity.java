/*
 * Morty form of the cronenberg, which fixes the variant to MORTY. It swaps in lower stats, whining
 * dialogue and ambient sounds, a higher voice, and player hurt and death sounds. Every other
 * behaviour comes from the base entity, including talking, since MORTY is talkable.
 */
package com.milara.rick_morty_extra.entity.cronenberg;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class MortyCronenbergEntity extends CronenbergEntity {
    public MortyCronenbergEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.setVariant(CronenbergVariant.MORTY);

        // Base max health is changed before setHealth, because health is clamped to the current
        // maximum; this way a fresh spawn starts at the new full 35.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(35.0D);
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(4.0D);
        this.setHealth(35.0F);
    }

    @Override
    protected void playDialogueSound() {
        this.playSound(SoundEvents.WOLF_WHINE, 0.6F, 1.0F);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.WOLF_WHINE;
    }

    @Override
    public float getVoicePitch() {
        // Pitch between 1.3 and 1.5.
        return 1.3F + this.random.nextFloat() * 0.2F;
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
