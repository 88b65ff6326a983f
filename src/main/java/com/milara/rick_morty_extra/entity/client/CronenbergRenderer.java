/*
 * Renders cronenberg entities through GeckoLib with the variant-aware model and sets the ground
 * shadow radius to half a block.
 */
package com.milara.rick_morty_extra.entity.client;

import com.milara.rick_morty_extra.entity.cronenberg.CronenbergEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CronenbergRenderer extends GeoEntityRenderer<CronenbergEntity> {
    public CronenbergRenderer(EntityRendererProvider.Context context) {
        super(context, new CronenbergModel());
        this.shadowRadius = 0.5f;
    }
}
