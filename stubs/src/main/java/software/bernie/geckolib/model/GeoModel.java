// Stand-in for GeckoLib's GeoModel, written for this mod.
package software.bernie.geckolib.model;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoEntity> {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    /**
     * Unlike GeckoLib, whose bones come from the baked model, this stub holds only those named in
     * the last resetBones call.
     */
    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }

    // The model's bones, unrotated, for a new frame.
    public void resetBones(List<String> names) {
        bones.clear();
        names.forEach(name -> bones.put(name, new GeoBone(name)));
    }

    public Collection<GeoBone> getBones() {
        return bones.values();
    }
}
