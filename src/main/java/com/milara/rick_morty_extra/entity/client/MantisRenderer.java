/*
 * Renders MantisEntity through GeckoLib with its defaulted model and a half-block ground shadow.
 */
package com.milara.rick_morty_extra.entity.client;

import com.milara.rick_morty_extra.entity.MantisEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MantisRenderer extends GeoEntityRenderer<MantisEntity> {

    public MantisRenderer(EntityRendererProvider.Context context) {
        super(context, new MantisModel());
        this.shadowRadius = 0.5f; // 可选：设置阴影大小
    }
}
