// Stand-in for GeckoLib 4: a defaulted model for entities.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath, boolean turnsHead) {
        // turnsHead is ignored here, unlike GeckoLib.
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        return "entity";
    }
}
