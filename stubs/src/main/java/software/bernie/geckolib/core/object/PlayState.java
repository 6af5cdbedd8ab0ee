// Stand-in for GeckoLib's PlayState, written for this mod.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
