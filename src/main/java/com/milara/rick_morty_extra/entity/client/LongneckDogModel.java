/*
 * GeckoLib model for LongneckDogEntity whose model, texture and animation paths are all derived
 * from one asset id, with head turning switched on.
 */
package com.milara.rick_morty_extra.entity.client;

import com.milara.rick_morty_extra.entity.LongneckDogEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class LongneckDogModel extends DefaultedEntityGeoModel<LongneckDogEntity> {

    public LongneckDogModel() {
        super(ResourceLocation.fromNamespaceAndPath("rick_morty_extra", "longneck_dog"), true);
    }
}
