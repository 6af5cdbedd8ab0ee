// Stand-in for Minecraft's Mob, written for this mod.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.m_8099_();
    }

    protected void m_8099_() {
    }

    // A dead mob leaves the level on its next tick.
    @Override
    public void m_8119_() {
        if (!m_6084_()) {
            // Minecraft instead waits out a twenty-tick death animation before removing it.
            m_146870_();
            return;
        }
        super.m_8119_();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_) {
            f_21346_.tick();
            f_21345_.tick();
        }
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    // The stand-in never despawns mobs, so there is nothing to keep.
    public void m_21530_() {
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_7327_(Entity target) {
        // Hits for the attack-damage value alone, without Minecraft's enchantment bonus, knockback
        // or fire.
        return target.m_6469_(m_269291_().attackBy(this), (float) getAttributeValue(Attributes.f_22281_));
    }
}
