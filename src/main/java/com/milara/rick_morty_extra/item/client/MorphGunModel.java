/*
 * Picks the morph gun's item texture from the stack's state: the yellow texture when the gun
 * reports reverse mode, the normal texture otherwise.
 */
package com.milara.rick_morty_extra.item.client;

import com.milara.rick_morty_extra.item.MorphGunItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class MorphGunModel extends DefaultedItemGeoModel<MorphGunItem> {

    private static final ResourceLocation NORMAL_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "rick_morty_extra",
            "textures/item/morph_gun.png"
    );

    private static final ResourceLocation REVERSE_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "rick_morty_extra",
            "textures/item/morph_gun_yellow.png"
    );

    public MorphGunModel() {
        // The defaulted GeckoLib model derives its default asset paths from this single morph_gun
        // id in the mod namespace.
        super(ResourceLocation.fromNamespaceAndPath("rick_morty_extra", "morph_gun"));
    }

    /**
     * 根据物品状态返回纹理
     */
    public ResourceLocation getTextureForStack(ItemStack stack) {
        // 检查物品是否在逆转模式
        if (stack.getItem() instanceof MorphGunItem gunItem) {
            // A stack holding any other item, or a gun that is not in reverse mode, falls through
            // to the normal texture.
            if (gunItem.isReverseMode(stack)) {
                return REVERSE_TEXTURE;  // 逆转模式 → 黄色
            }
        }
        return NORMAL_TEXTURE;  // 正常模式 → 原版
    }
}
