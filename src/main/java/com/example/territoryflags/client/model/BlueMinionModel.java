/*
 * Supplies GeckoLib with the blue minion's resources: it reuses the red minion's geometry and
 * animation files, so only the texture differs and both minions share one rig; any bone or
 * animation change in those files affects both.
 */
package com.example.territoryflags.client.model;

import com.example.territoryflags.entity.BlueMinionEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BlueMinionModel extends GeoModel<BlueMinionEntity> {

    @Override
    public ResourceLocation getModelResource(BlueMinionEntity object) {
        return new ResourceLocation("territoryflags", "geo/red_minion.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlueMinionEntity object) {
        return new ResourceLocation("territoryflags", "textures/entity/blue_minion.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BlueMinionEntity animatable) {
        return new ResourceLocation("territoryflags", "animations/red_minion.animation.json");
    }
}
