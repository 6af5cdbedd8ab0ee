// Stand-in for Minecraft's NearestAttackableTargetGoal, written for this mod.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

// Picks the nearest living entity of the class, within follow range, that the predicate accepts.
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        // mustSee is ignored, so targets behind walls are picked too.
        this.mob = mob;
        this.targetType = targetType;
        this.selector = selector;
    }

    @Override
    public void tick() {
        if (mob.m_5448_() != null && mob.m_5448_().m_6084_()) {
            return;
        }
        // Searches every tick without a live target, while Minecraft waits random intervals.
        double range = mob.getAttributeValue(Attributes.f_22277_);
        mob.m_6710_(mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range),
                        entity -> entity != mob && entity.m_6084_() && mob.m_20280_(entity) <= range * range && selector.test(entity))
                .stream()
                .min(Comparator.comparingDouble(mob::m_20280_))
                .orElse(null));
    }
}
