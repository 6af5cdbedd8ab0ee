// Stand-in for GeckoLib's AnimationState, written for this mod.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoEntity> {
    private final boolean moving;
    private final AnimationController<T> controller;

    /**
     * Unlike GeckoLib's, this state takes no animatable, limb swing or partial tick.
     */
    public AnimationState(boolean moving, AnimationController<T> controller) {
        this.moving = moving;
        this.controller = controller;
    }

    public boolean isMoving() {
        return moving;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
