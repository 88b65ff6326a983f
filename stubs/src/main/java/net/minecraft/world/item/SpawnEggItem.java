// Stand-in for Minecraft 1.21.1: a spawn egg.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    public EntityType<?> getType(ItemStack stack) { return defaultType; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) return InteractionResultHolder.success(stack);
        // Spawns two blocks along the look; Minecraft's use spawns only on a targeted fluid,
        // leaving block clicks to useOn.
        Vec3 at = player.getEyePosition().add(player.getLookAngle().scale(2.0));
        Entity entity = getType(stack).create(level);
        if (entity == null) return InteractionResultHolder.pass(stack);
        entity.moveTo(at.x, at.y, at.z, player.getYRot() + 180.0F, 0.0F);
        level.addFreshEntity(entity);
        stack.shrink(1);
        return InteractionResultHolder.consume(stack);
    }
}
