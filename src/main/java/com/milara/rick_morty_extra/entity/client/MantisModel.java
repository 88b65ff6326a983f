/*
 * GeckoLib model for MantisEntity that derives its asset paths from the id mantix, with head
 * turning switched on.
 */
package com.milara.rick_morty_extra.entity.client;

import com.milara.rick_morty_extra.entity.MantisEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class MantisModel extends DefaultedEntityGeoModel<MantisEntity> {

    public MantisModel() {
        super(ResourceLocation.fromNamespaceAndPath("rick_morty_extra", "mantix"), true);
    }
}
