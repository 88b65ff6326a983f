// Stand-in for Minecraft 1.21.1: the renderer for items drawn by code rather than by a baked model.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.item.*;

public class BlockEntityWithoutLevelRenderer {
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                             MultiBufferSource buffer, int packedLight, int packedOverlay) {
    }
}
