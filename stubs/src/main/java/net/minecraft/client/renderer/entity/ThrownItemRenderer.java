// Stand-in for Minecraft 1.21.1: renders a thrown entity as the item it carries.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import host.Host;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // Only reports the entity and its item, whereas the game's renderer draws the item model
        // facing the camera.
        Host.report("[render] " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + " #" + entity.getId()
                + ": item " + BuiltInRegistries.ITEM.getKey(entity.getItem().getItem()));
    }
}
