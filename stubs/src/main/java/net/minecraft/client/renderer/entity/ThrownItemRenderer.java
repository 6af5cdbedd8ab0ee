// Stand-in for Minecraft's ThrownItemRenderer, written for this mod.
package net.minecraft.client.renderer.entity;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;

// Draws the projectile as its item.
public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(T entity, List<String> lines) {
        if (entity instanceof ThrowableItemProjectile projectile) {
            lines.add("item " + projectile.getItem().m_41720_());
        }
    }
}
