/*
 * Points GeckoLib at the red minion's geometry, texture and animation files in the territoryflags
 * namespace; the blue minion model loads the same geometry and animation files, so editing them
 * changes both minions.
 */
package com.example.territoryflags.client.model;

import com.example.territoryflags.entity.RedMinionEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RedMinionModel extends GeoModel<RedMinionEntity> {

    @Override
    public ResourceLocation getModelResource(RedMinionEntity object) {
        return new ResourceLocation("territoryflags", "geo/red_minion.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(RedMinionEntity object) {
        return new ResourceLocation("territoryflags", "textures/entity/red_minion.png");
    }

    @Override
    public ResourceLocation getAnimationResource(RedMinionEntity animatable) {
        return new ResourceLocation("territoryflags", "animations/red_minion.animation.json");
    }
}
