/*
 * Supplies the GeckoLib model, texture and animation locations for cronenberg entities under the
 * rick_morty_extra namespace. Geometry and texture follow the entity's synced variant, so one
 * model class serves the plain, Rick and Morty forms. Every variant shares a single animation
 * file.
 */
package com.milara.rick_morty_extra.entity.client;

import com.milara.rick_morty_extra.entity.cronenberg.CronenbergEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CronenbergModel extends GeoModel<CronenbergEntity> {
    @Override
    public ResourceLocation getModelResource(CronenbergEntity entity) {
        String path = entity.getVariant().getGeoPath();
        return ResourceLocation.fromNamespaceAndPath("rick_morty_extra", path);
    }

    @Override
    public ResourceLocation getTextureResource(CronenbergEntity entity) {
        String path = entity.getVariant().getTexturePath();
        return ResourceLocation.fromNamespaceAndPath("rick_morty_extra", path);
    }

    @Override
    public ResourceLocation getAnimationResource(CronenbergEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("rick_morty_extra", "animations/entity/cronenberg.animation.json");
    }
}
