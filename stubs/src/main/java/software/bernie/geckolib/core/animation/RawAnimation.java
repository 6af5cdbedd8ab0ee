// Stand-in for GeckoLib's RawAnimation, written for this mod.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

// The names of the animations to play, in order.
public final class RawAnimation {
    private final List<String> names = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animationName) {
        names.add(animationName);
        return this;
    }

    public RawAnimation thenPlay(String animationName) {
        names.add(animationName);
        return this;
    }

    public List<String> getNames() {
        return names;
    }
}
