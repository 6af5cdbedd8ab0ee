// Stand-in for GeckoLib's GeoEntity, written for this mod.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoEntity {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /**
     * Triggers on the local manager on either side, unlike GeckoLib, which on the server sends a
     * packet to tracking clients.
     */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManager().triggerAnim(controllerName, animName);
    }
}
