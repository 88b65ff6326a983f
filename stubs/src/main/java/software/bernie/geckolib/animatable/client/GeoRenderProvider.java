// Stand-in for GeckoLib 4: supplies the client renderers of a GeoItem.
package software.bernie.geckolib.animatable.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface GeoRenderProvider {
    default BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
        return null;
    }
}
