/*
 * Renders the war turret through GeckoLib with WarTurretModel, whose bone rotation follows the
 * turret's aim; the constructor sets the inherited field to 0.5.
 */
package com.example.territoryflags.client.renderer;

import com.example.territoryflags.client.model.WarTurretModel;
import com.example.territoryflags.entity.WarTurretEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WarTurretRenderer extends GeoEntityRenderer<WarTurretEntity> {

    public WarTurretRenderer(EntityRendererProvider.Context context) {
        super(context, new WarTurretModel());
        this.f_114477_ = 0.5F;
    }
}
