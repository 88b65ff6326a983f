// Stand-in for GeckoLib 4: holds the AnimatableManager of one animatable, built on first use.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /** One manager per animatable (as GeckoLib's instanced cache); the id is not used. */
    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        if (manager == null) {
            manager = new AnimatableManager<>(animatable);
        }
        return (AnimatableManager<T>) manager;
    }
}
