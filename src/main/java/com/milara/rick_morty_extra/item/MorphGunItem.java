package com.milara.rick_morty_extra.item;

import com.milara.rick_morty_extra.entity.LaserEntity;
import com.milara.rick_morty_extra.item.client.MorphGunRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Fires lasers. The mode (normal or reverse) is kept on each stack, so two guns can be in
 * different modes. The gun has no animations; it is drawn by MorphGunRenderer.
 */
public class MorphGunItem extends Item implements GeoItem {
    /**
     * Blocks per tick, so a target 16 blocks away is reached in 8 ticks.
     */
    private static final float LASER_SPEED = 2.0F;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MorphGunItem(Properties properties) {
        super(properties);
    }

    public boolean isReverseMode(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("ReverseMode");
    }

    /**
     * Sneaking toggles this stack's mode instead of firing. Only the server fires or toggles.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            if (player.isShiftKeyDown()) {
                boolean reverse = !isReverseMode(stack);
                CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean("ReverseMode", reverse));
            } else {
                LaserEntity laser = new LaserEntity(level, player, isReverseMode(stack));
                laser.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, LASER_SPEED, 0.0F);
                level.addFreshEntity(laser);
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    /**
     * Fires a laser from the shooter straight at the target's eyes, in the stack's mode. Mobs that
     * hold the gun shoot through this.
     */
    public static void shoot(Level level, LivingEntity shooter, LivingEntity target, ItemStack stack) {
        if (level.isClientSide() || !(stack.getItem() instanceof MorphGunItem gun)) {
            return;
        }
        LaserEntity laser = new LaserEntity(level, shooter, gun.isReverseMode(stack));
        Vec3 aim = target.getEyePosition().subtract(laser.position());
        laser.shoot(aim.x, aim.y, aim.z, LASER_SPEED, 0.0F);
        level.addFreshEntity(laser);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * The renderer is made on first use, on the client only.
     */
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private MorphGunRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null) {
                    this.renderer = new MorphGunRenderer();
                }
                return this.renderer;
            }
        });
    }
}
