// Stand-in for Minecraft 1.21.1: a player with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final String name;
    public int experienceLevel;
    public float experienceProgress;
    public int totalExperience;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The game also adds attack speed, luck and interaction ranges.
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Inventory getInventory() { return inventory; }

    @Override
    public Component getName() { return Component.literal(name); }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        // Unlike the game, every slot but the main hand reads as empty, and setItemSlot ignores
        // other slots.
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : ItemStack.EMPTY;
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
    }

    @Override
    public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.PLAYER_HURT; }

    @Override
    protected SoundEvent getDeathSound() { return SoundEvents.PLAYER_DEATH; }
}
