// Stand-in for GeckoLib 4: a named controller whose state handler picks the animation to play.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = handler;
    }

    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) { currentRawAnimation = animation; }

    /** Runs the state handler once, as a frame does; null when the handler stops the controller. */
    public RawAnimation process(boolean moving) {
        currentRawAnimation = null;
        return stateHandler.handle(new AnimationState<>(animatable, moving, this)) == PlayState.STOP ? null : currentRawAnimation;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
