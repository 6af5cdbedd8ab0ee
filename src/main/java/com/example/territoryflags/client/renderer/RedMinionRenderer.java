/*
 * Renders the red minion through GeckoLib with RedMinionModel; the constructor sets the inherited
 * renderer field to 0.4, matching the blue minion renderer.
 */
package com.example.territoryflags.client.renderer;

import com.example.territoryflags.client.model.RedMinionModel;
import com.example.territoryflags.entity.RedMinionEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RedMinionRenderer extends GeoEntityRenderer<RedMinionEntity> {

    public RedMinionRenderer(EntityRendererProvider.Context context) {
        super(context, new RedMinionModel());
        this.f_114477_ = 0.4F;
    }
}
