// Stand-in for Minecraft's LivingEntity, written for this mod.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private float health;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeSupplier supplier = DefaultAttributes.getSupplier(getType());
        // Reads the type's defaults on each call, with no per-entity modifiers as Minecraft's
        // attribute map has.
        return supplier == null ? attribute.defaultValue() : supplier.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
        this.dead = this.health <= 0.0F;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            health = tag.m_128457_("Health");
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6084_()) {
            m_8107_();
        }
    }

    public void m_8107_() {
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || health <= 0.0F) {
            return false;
        }
        // Takes the full amount at once, with no armor, no invulnerability ticks after a hit and
        // no knockback, unlike Minecraft.
        health = Math.max(0.0F, health - amount);
        if (health <= 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    // Forge posts LivingDeathEvent as a living entity starts to die.
    public void m_6667_(DamageSource source) {
        if (!dead) {
            dead = true;
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
    }
}
