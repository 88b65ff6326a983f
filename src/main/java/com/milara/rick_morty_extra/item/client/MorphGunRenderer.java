package com.milara.rick_morty_extra.item.client;

import com.milara.rick_morty_extra.item.MorphGunItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Draws the gun with the texture of the stack being drawn, so a reverse-mode gun shows yellow.
 */
public class MorphGunRenderer extends GeoItemRenderer<MorphGunItem> {
    public MorphGunRenderer() {
        super(new MorphGunModel());
    }

    @Override
    public ResourceLocation getTextureLocation(MorphGunItem animatable) {
        return ((MorphGunModel) getGeoModel()).getTextureForStack(this.currentItemStack);
    }
}
