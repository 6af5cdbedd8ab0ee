/*
 * Renders the blue minion through GeckoLib using BlueMinionModel, and sets the inherited renderer
 * field to 0.4 in the constructor, the same value the red minion uses.
 */
package com.example.territoryflags.client.renderer;

import com.example.territoryflags.client.model.BlueMinionModel;
import com.example.territoryflags.entity.BlueMinionEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlueMinionRenderer extends GeoEntityRenderer<BlueMinionEntity> {

    public BlueMinionRenderer(EntityRendererProvider.Context context) {
        super(context, new BlueMinionModel());
        this.f_114477_ = 0.4F;
    }
}
