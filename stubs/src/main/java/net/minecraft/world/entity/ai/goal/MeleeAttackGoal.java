// Stand-in for Minecraft's MeleeAttackGoal, written for this mod.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

// Walks toward the mob's target and hits it once a second while in reach.
public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    private int cooldown;

    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        // The last argument is ignored, so sight never matters here.
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public void tick() {
        if (cooldown > 0) {
            cooldown--;
        }
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return;
        }
        double reach = mob.getType().getWidth() * 2.0D * mob.getType().getWidth() * 2.0D + target.getType().getWidth();
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(mob.getAttributeValue(Attributes.f_22279_) * speedModifier, distance);
        if (mob.m_20280_(target) > reach && distance > 0.0D) {
            // Moves straight along x and z, without Minecraft's pathfinding around blocks.
            mob.setPos(mob.m_20185_() + dx / distance * step, mob.m_20186_(), mob.m_20189_() + dz / distance * step);
        }
        if (mob.m_20280_(target) <= reach && cooldown <= 0) {
            cooldown = 20;
            mob.m_7327_(target);
        }
    }
}
