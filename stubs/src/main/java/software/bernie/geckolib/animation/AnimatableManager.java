// Stand-in for GeckoLib 4: where an animatable registers its controllers.
package software.bernie.geckolib.animation;

import java.util.*;

public class AnimatableManager {
    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(Arrays.asList(controllers));
            return this;
        }
    }
}
