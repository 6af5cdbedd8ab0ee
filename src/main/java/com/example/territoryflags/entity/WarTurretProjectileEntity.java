/*
 * A projectile the war turret fires in a straight line, carrying a synced ignored-owner UUID and
 * an incendiary flag set before it spawns. Turrets, the ignored owner player and players in the
 * firing turret's owner group are skipped both when choosing what it can hit and when applying
 * damage. A hit living entity takes 6 damage and, when incendiary, gets m_20254_(5). It is removed
 * on any hit or after 80 ticks, and both extra values are saved under "IgnoredOwner" and
 * "Incendiary".
 */
package com.example.territoryflags.entity;

import com.example.territoryflags.group.TerritoryGroup;
import com.example.territoryflags.group.TerritoryGroupData;
import com.example.territoryflags.registry.ModItems;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WarTurretProjectileEntity extends ThrowableItemProjectile {
    private static final float DAMAGE = 6.0F;
    /**
     * Checked against f_19797_, so removal comes on the first update where it passes 80.
     */
    private static final int MAX_LIFETIME_TICKS = 80;

    /**
     * Synced so the incendiary flag is readable where f_46443_ is true, which drives the particle
     * trail.
     */
    private static final EntityDataAccessor<Optional<UUID>> IGNORED_OWNER_UUID =
            SynchedEntityData.m_135353_(WarTurretProjectileEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> INCENDIARY =
            SynchedEntityData.m_135353_(WarTurretProjectileEntity.class, EntityDataSerializers.f_135035_);

    public WarTurretProjectileEntity(EntityType<? extends WarTurretProjectileEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IGNORED_OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(INCENDIARY, false);
    }

    public void setIgnoredOwnerUuid(UUID uuid) {
        this.f_19804_.m_135381_(IGNORED_OWNER_UUID, Optional.of(uuid));
    }

    public void setIncendiary(boolean incendiary) {
        this.f_19804_.m_135381_(INCENDIARY, incendiary);
    }

    public boolean isIncendiary() {
        return this.f_19804_.m_135370_(INCENDIARY);
    }

    /**
     * Particles appear only where f_46443_ is true and the flag is set, with velocity opposite the
     * motion scaled by 0.05 so they trail behind; removal runs only on the other side.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_ && isIncendiary()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_() + 0.05, this.m_20189_(),
                    -this.m_20184_().f_82479_ * 0.05, -this.m_20184_().f_82480_ * 0.05, -this.m_20184_().f_82481_ * 0.05);
        }
        if (!this.m_9236_().f_46443_ && this.f_19797_ > MAX_LIFETIME_TICKS) {
            this.m_146870_();
        }
    }

    /**
     * Narrows the inherited check so the projectile passes through turrets, the ignored owner and
     * friendly players instead of hitting them.
     */
    @Override
    protected boolean m_5603_(Entity entity) {
        return super.m_5603_(entity)
                && !(entity instanceof WarTurretEntity)
                && !isIgnoredOwner(entity)
                && !isFriendlyPlayer(entity);
    }

    /**
     * Non-living entities take no damage. When m_19749_ returns null the projectile stands in as
     * the damage owner.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity hitEntity = result.m_82443_();
        if (!this.m_9236_().f_46443_ && hitEntity instanceof LivingEntity && !isIgnoredOwner(hitEntity)
                && !isFriendlyPlayer(hitEntity)) {
            Entity owner = this.m_19749_();
            hitEntity.m_6469_(this.m_269291_().m_269390_(this, owner != null ? owner : this), DAMAGE);
            if (isIncendiary()) {
                hitEntity.m_20254_(5);
            }
        }
    }

    /**
     * Removal follows any hit, block or entity, even when no damage was dealt.
     */
    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    /**
     * A value of 0 keeps the path straight, matching the turret aiming directly at the target
     * point.
     */
    @Override
    protected float m_7139_() {
        return 0.0F;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.WAR_TURRET_BULLET.get();
    }

    /**
     * Only players can match the ignored UUID; other entities with that UUID are not skipped.
     */
    private boolean isIgnoredOwner(Entity entity) {
        return entity instanceof Player && this.f_19804_.m_135370_(IGNORED_OWNER_UUID)
                .map(uuid -> uuid.equals(entity.m_20148_()))
                .orElse(false);
    }

    /**
     * Requires m_19749_ to be a WarTurretEntity; otherwise every player counts as unfriendly.
     * Groups are compared by reference, as in the turret.
     */
    private boolean isFriendlyPlayer(Entity entity) {
        if (!(entity instanceof Player player) || !(this.m_19749_() instanceof WarTurretEntity turret)) {
            return false;
        }
        if (this.m_9236_().m_7654_() == null) {
            return false;
        }

        Optional<TerritoryGroup> ownerGroup = turret.getOwnerGroup();
        return ownerGroup.isPresent()
                && TerritoryGroupData.get(this.m_9236_().m_7654_()).getGroup(player.m_20148_()).orElse(null) == ownerGroup.get();
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        this.f_19804_.m_135370_(IGNORED_OWNER_UUID).ifPresent(uuid -> compoundTag.m_128362_("IgnoredOwner", uuid));
        compoundTag.m_128379_("Incendiary", isIncendiary());
    }

    /**
     * A tag with no IgnoredOwner entry clears the ignored owner.
     */
    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        if (compoundTag.m_128403_("IgnoredOwner")) {
            this.f_19804_.m_135381_(IGNORED_OWNER_UUID, Optional.of(compoundTag.m_128342_("IgnoredOwner")));
        } else {
            this.f_19804_.m_135381_(IGNORED_OWNER_UUID, Optional.empty());
        }
        setIncendiary(compoundTag.m_128471_("Incendiary"));
    }
}
