// Stand-in for GeckoLib's AnimationController, written for this mod.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.object.PlayState;

// Each frame asks its handler what to play; a triggered animation plays once, over what the handler chose.
public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation currentAnimation;
    private RawAnimation triggeredAnimation;

    /**
     * The animatable and transition time are dropped here, so a change of animation is instant
     * rather than blended over those ticks as in GeckoLib.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public String getName() {
        return name;
    }

    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
    }

    public void tryTriggerAnimation(String animName) {
        if (triggerableAnimations.containsKey(animName)) {
            triggeredAnimation = triggerableAnimations.get(animName);
        }
    }

    // The animation this frame plays, or null.
    public RawAnimation process(boolean moving) {
        PlayState state = stateHandler.handle(new AnimationState<>(moving, this));
        RawAnimation playing = triggeredAnimation != null ? triggeredAnimation : state == PlayState.CONTINUE ? currentAnimation : null;
        // A triggered animation lasts one frame here, whereas GeckoLib keeps it until it has
        // finished playing.
        triggeredAnimation = null;
        return playing;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
