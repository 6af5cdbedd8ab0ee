/*
 * Supplies the turret's GeckoLib resources and, after the normal animation pass, turns the upper
 * part toward the entity's aim by writing its yaw and pitch onto one named bone.
 */
package com.example.territoryflags.client.model;

import com.example.territoryflags.entity.WarTurretEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class WarTurretModel extends GeoModel<WarTurretEntity> {

    @Override
    public ResourceLocation getModelResource(WarTurretEntity object) {
        return new ResourceLocation("territoryflags", "geo/war_turret.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WarTurretEntity object) {
        return new ResourceLocation("territoryflags", "textures/entity/war_turret.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WarTurretEntity animatable) {
        return new ResourceLocation("territoryflags", "animations/war_turret.animation.json");
    }

    @Override
    public void setCustomAnimations(WarTurretEntity animatable, long instanceId, AnimationState<WarTurretEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // The name must match the bone in war_turret.geo.json exactly as spelled here; if no bone
        // matches, ifPresent skips the rotation and the turret keeps its animated pose.
        this.getBone("turrent upper").ifPresent(bone -> {
            // Converts degrees to radians, e.g. a yaw of 90 becomes about 1.571.
            bone.setRotY(animatable.getTurretYaw() * ((float) Math.PI / 180F));
            bone.setRotX(animatable.getTurretPitch() * ((float) Math.PI / 180F));
        });
    }
}
