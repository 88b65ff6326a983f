// Stand-in for GeckoLib 4: a sequence of named animations to play.
package software.bernie.geckolib.animation;

import java.util.*;

public final class RawAnimation {
    private final List<String> animationNames = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) {
        animationNames.add(animationName);
        return this;
    }

    /**
     * Drops the loop mode, which GeckoLib keeps.
     */
    public RawAnimation thenLoop(String animationName) { return thenPlay(animationName); }

    public List<String> getAnimationNames() { return animationNames; }
}
