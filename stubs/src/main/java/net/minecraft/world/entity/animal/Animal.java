// Stand-in for Minecraft 1.21.1: an animal; only its food makes it fall in love.
package net.minecraft.world.entity.animal;

import host.Host;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public abstract boolean isFood(ItemStack stack);

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!isFood(stack)) return super.mobInteract(player, hand);
        // No love state is set, and the item shrinks even in creative mode.
        stack.shrink(1);
        Host.report("[love] " + this + " is in love");
        return InteractionResult.SUCCESS;
    }
}
