// Stand-in for Minecraft's EntityRenderer, written for this mod.
package net.minecraft.client.renderer.entity;

import java.util.List;

import net.minecraft.world.entity.Entity;

// Renders an entity as lines of what it draws.
public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract void render(T entity, List<String> lines);
}
