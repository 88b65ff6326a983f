// Stand-in for GeckoLib 4: a GeoModel whose files follow GeckoLib's default layout under a subtype folder.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation assetSubpath;

    public DefaultedGeoModel(ResourceLocation assetSubpath) {
        this.assetSubpath = assetSubpath;
    }

    protected abstract String subtype();

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return formatted("geo", ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return formatted("textures", ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return formatted("animations", ".animation.json");
    }

    private ResourceLocation formatted(String folder, String extension) {
        return ResourceLocation.fromNamespaceAndPath(assetSubpath.getNamespace(),
                folder + "/" + subtype() + "/" + assetSubpath.getPath() + extension);
    }
}
