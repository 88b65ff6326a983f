/*
 * Renders LongneckDogEntity through GeckoLib using its defaulted model, keeping the renderer's
 * default shadow size.
 */
package com.milara.rick_morty_extra.entity.client;

import com.milara.rick_morty_extra.entity.LongneckDogEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LongneckDogRenderer extends GeoEntityRenderer<LongneckDogEntity> {

    public LongneckDogRenderer(EntityRendererProvider.Context context) {
        super(context, new LongneckDogModel());
    }
}
