// Stand-in for GeckoLib 4: the controllers an animatable registered, by name in registration order.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers;

    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        this.animationControllers = registrar.build();
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return animationControllers;
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(Arrays.asList(controllers));
            return this;
        }

        @SuppressWarnings("unchecked")
        private <T extends GeoAnimatable> Map<String, AnimationController<T>> build() {
            Map<String, AnimationController<T>> map = new LinkedHashMap<>();
            for (AnimationController<?> controller : controllers) {
                map.put(controller.getName(), (AnimationController<T>) controller);
            }
            return Collections.unmodifiableMap(map);
        }
    }
}
