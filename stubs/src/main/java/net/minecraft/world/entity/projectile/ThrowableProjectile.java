// Stand-in for Minecraft's ThrowableProjectile, written for this mod.
package net.minecraft.world.entity.projectile;

import java.util.Comparator;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// Moves by its motion each tick, hits the first block or hittable entity on the way, and falls by its gravity.
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82520_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 end = hit.m_6662_() == HitResult.Type.MISS ? to : hit.getLocation();
        HitResult entityHit = m_9236_().m_6443_(Entity.class, m_20191_().m_82400_(motion.length() + 1.0D),
                        entity -> entity != this && m_5603_(entity))
                .stream()
                .flatMap(entity -> entity.m_20191_().m_82400_(0.3D).clip(from, end).map(point -> new EntityHitResult(entity, point)).stream())
                .min(Comparator.comparingDouble(result -> result.getLocation().m_82546_(from).length()))
                .orElse(null);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (hit.m_6662_() != HitResult.Type.MISS) {
            // Block hits reach m_6532_ but, unlike Minecraft, lead to no block-hit handling.
            m_6532_(hit);
        }
        setPos(to.f_82479_, to.f_82480_, to.f_82481_);
        // Only gravity changes the motion; Minecraft also multiplies it by 0.99 each tick, or 0.8
        // in water.
        m_20256_(motion.m_82520_(0.0D, -m_7139_(), 0.0D));
    }

    protected float m_7139_() {
        return 0.03F;
    }
}
