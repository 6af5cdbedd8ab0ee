// Stand-in for Minecraft's DamageSources, written for this mod.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269390_(Entity projectile, Entity owner) {
        // The projectile is dropped; Minecraft keeps both entities.
        return new DamageSource(owner);
    }

    public DamageSource attackBy(Entity attacker) {
        return new DamageSource(attacker);
    }

    public DamageSource generic() {
        return new DamageSource(null);
    }
}
