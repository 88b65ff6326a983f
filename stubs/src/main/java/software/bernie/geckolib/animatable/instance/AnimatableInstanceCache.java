// Stand-in for GeckoLib 4: keeps an animatable's controllers.
package software.bernie.geckolib.animatable.instance;

import java.util.*;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private List<AnimationController<?>> controllers;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public List<AnimationController<?>> getControllers() {
        if (controllers == null) {
            controllers = new ArrayList<>();
            animatable.registerControllers(new AnimatableManager.ControllerRegistrar(controllers));
        }
        return controllers;
    }
}
