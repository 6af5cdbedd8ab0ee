/*
 * A fixed turret entity that picks the closest visible living target within RANGE, turns toward it
 * and fires projectiles using ammo from its own 16-slot container. On each update it zeroes its
 * motion, and where f_46443_ is false tickTargeting counts down the cooldown, keeps or replaces
 * the target through isValidTarget, hasLineOfSight and findTarget, writes the synced yaw and
 * pitch, then calls fireAt. calculateAim and getFirePoint share one pivot geometry, so the sight
 * check and the shot both start at the muzzle. The owner UUID and the owner's territory group
 * exclude friendly players, and owner, angles and container contents are written to and read back
 * from the compound tag.
 */
package com.example.territoryflags.entity;

import com.example.territoryflags.group.TerritoryGroup;
import com.example.territoryflags.group.TerritoryGroupData;
import com.example.territoryflags.menu.WarTurretMenu;
import com.example.territoryflags.registry.ModEntities;
import com.example.territoryflags.registry.ModItems;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Implements GeoEntity with no animation controllers, and MenuProvider so that interacting opens a
 * WarTurretMenu over this turret.
 */
public class WarTurretEntity extends Entity implements GeoEntity, MenuProvider {
    public static final double RANGE = 60.0;
    public static final float MAX_PITCH = 45.0F;
    /**
     * Slots 0 to 14 hold stored rounds and slot 15 is the selector, giving AMMO_INVENTORY_SIZE of
     * 16.
     */
    public static final int AMMO_STORAGE_SLOTS = 15;
    public static final int AMMO_SELECTOR_SLOT = 15;
    public static final int AMMO_INVENTORY_SIZE = 16;

    /**
     * Distances are compared squared to avoid a square root: 60 * 60 = 3600.
     */
    private static final double RANGE_SQR = RANGE * RANGE;
    /**
     * After a successful shot the cooldown is set to 10, and the tenth later tickTargeting call
     * brings it back to 0 and may fire, so there is at most one shot per 10 calls.
     */
    private static final int FIRE_INTERVAL_TICKS = 10;
    private static final float PROJECTILE_SPEED = 2.25F;
    private static final float PROJECTILE_INACCURACY = 0.0F;
    /**
     * Pivot height above the entity position, and the muzzle offset in the turret's own frame (Y
     * up, Z forward), which getFirePoint rotates.
     */
    private static final double PIVOT_Y = 0.75;
    private static final double FIRE_POINT_LOCAL_Y = 0.40625;
    private static final double FIRE_POINT_LOCAL_Z = 1.3125;

    /**
     * Owner and aim angles live in synced entity data, so the other side reads the same yaw and
     * pitch the targeting code writes.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(WarTurretEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Float> TURRET_YAW =
            SynchedEntityData.m_135353_(WarTurretEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> TURRET_PITCH =
            SynchedEntityData.m_135353_(WarTurretEntity.class, EntityDataSerializers.f_135029_);

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    private final SimpleContainer ammoInventory = new SimpleContainer(AMMO_INVENTORY_SIZE);

    private int fireCooldown;
    /**
     * The current target is never saved, so after loading it starts as null and is found again by
     * findTarget.
     */
    private LivingEntity target;

    public WarTurretEntity(EntityType<? extends WarTurretEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19850_ = true;
        this.m_20242_(true);
        this.f_19811_ = true;
    }

    /**
     * Registers the three synced values with defaults: no owner, yaw 0 and pitch 0.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(TURRET_YAW, 0.0F);
        this.f_19804_.m_135372_(TURRET_PITCH, 0.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_20256_(Vec3.f_82478_);
        this.m_6478_(MoverType.SELF, Vec3.f_82478_);

        // Targeting and firing run only where f_46443_ is false; fireAt also needs a ServerLevel.
        if (!this.m_9236_().f_46443_) {
            tickTargeting();
        }
    }

    /**
     * The cooldown falls even with no target, so a fresh target can be shot at once if 10 calls
     * have passed.
     */
    private void tickTargeting() {
        if (fireCooldown > 0) {
            fireCooldown--;
        }

        // The target is replaced when it dies, leaves range or the pitch cone, turns friendly or
        // becomes blocked; findTarget may return null, which ends this call.
        if (target == null || !isValidTarget(target) || !hasLineOfSight(target)) {
            target = findTarget();
        }

        if (target == null) {
            return;
        }

        Aim aim = calculateAim(target);
        this.f_19804_.m_135381_(TURRET_YAW, aim.yaw());
        this.f_19804_.m_135381_(TURRET_PITCH, Mth.m_14036_(aim.pitch(), -MAX_PITCH, MAX_PITCH));

        // The cooldown resets only when fireAt returns true, so with no usable ammo the turret
        // tries again on the next call.
        if (fireCooldown <= 0 && hasLineOfSight(target) && fireAt(target)) {
            fireCooldown = FIRE_INTERVAL_TICKS;
        }
    }

    /**
     * The box is the turret's bounds grown by 60 on every side, a cube that isValidTarget trims to
     * the sphere. Of the visible candidates, the one with the smallest squared distance wins; with
     * none it returns null.
     */
    private LivingEntity findTarget() {
        AABB searchBox = this.m_20191_().m_82400_(RANGE);
        List<LivingEntity> candidates = this.m_9236_().m_6443_(LivingEntity.class, searchBox, this::isValidTarget);
        return candidates.stream()
                .filter(this::hasLineOfSight)
                .min(Comparator.comparingDouble(this::m_20280_))
                .orElse(null);
    }

    /**
     * Rejects null, entities failing m_6084_ or flagged by m_213877_, players for whom m_5833_ is
     * true, the owner, same-group players, anything past 3600 squared distance, and anything
     * needing more than 45 degrees of pitch. Example: 10 across and 12 above the pivot gives
     * atan2(12, 10) ≈ 50.2 degrees, so it is rejected.
     */
    private boolean isValidTarget(LivingEntity entity) {
        if (entity == null || !entity.m_6084_() || entity.m_213877_()) {
            return false;
        }
        if (entity instanceof Player player && player.m_5833_()) {
            return false;
        }
        if (isOwner(entity) || isFriendlyPlayer(entity)) {
            return false;
        }
        if (m_20280_(entity) > RANGE_SQR) {
            return false;
        }

        Aim aim = calculateAim(entity);
        return Math.abs(aim.pitch()) <= MAX_PITCH;
    }

    /**
     * The ray starts at the muzzle as it would sit when aimed at this entity, not at the current
     * synced angles. It ignores fluids, and any block collider hit counts as blocked.
     */
    private boolean hasLineOfSight(LivingEntity entity) {
        Vec3 from = getFirePoint(calculateAim(entity));
        Vec3 to = entity.m_146892_();

        HitResult hit = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this));
        return hit.m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Ammo is taken first; with none it returns false and nothing spawns. A true result means a
     * projectile was added to the level.
     */
    private boolean fireAt(LivingEntity entity) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            ItemStack ammo = consumeAmmo();
            if (ammo.m_41619_()) {
                return false;
            }

            // Uses the synced angles written just before in tickTargeting, so the shot leaves from
            // the muzzle where it now points.
            Vec3 firePoint = getFirePoint();
            // Unit vector from the muzzle to the target's m_146892_ point, the same point
            // calculateAim and hasLineOfSight use.
            Vec3 direction = entity.m_146892_().m_82546_(firePoint).m_82541_();

            WarTurretProjectileEntity projectile = ModEntities.WAR_TURRET_PROJECTILE.get().m_20615_(serverLevel);
            if (projectile == null) {
                return false;
            }

            projectile.m_5602_(this);
            projectile.m_37446_(new ItemStack(ModItems.WAR_TURRET_BULLET.get()));
            // The projectile is incendiary only when the consumed round is INCENDIARY. The turret
            // passed to m_5602_ is what the projectile's friendly-player check later reads back
            // from m_19749_.
            projectile.setIncendiary(ammo.m_150930_(ModItems.INCENDIARY.get()));
            getOwnerUuid().ifPresent(projectile::setIgnoredOwnerUuid);
            // The projectile gets the opposite pitch sign, because the turret's pitch is positive
            // when aiming upward.
            projectile.m_7678_(firePoint.f_82479_, firePoint.f_82480_, firePoint.f_82481_, getTurretYaw(), -getTurretPitch());
            projectile.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, PROJECTILE_SPEED, PROJECTILE_INACCURACY);
            serverLevel.m_7967_(projectile);
            serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11798_,
                    SoundSource.HOSTILE, 1.0F, 0.8F);
            return true;
        }
        return false;
    }

    // Takes one round from storage, but only of the kind placed in the selector slot.
    private ItemStack consumeAmmo() {
        ItemStack selector = ammoInventory.m_8020_(AMMO_SELECTOR_SLOT);
        if (!isAmmoItem(selector)) {
            return ItemStack.f_41583_;
        }

        for (int slot = 0; slot < AMMO_STORAGE_SLOTS; slot++) {
            ItemStack stored = ammoInventory.m_8020_(slot);
            if (matchesSelectedAmmo(stored)) {
                return ammoInventory.m_7407_(slot, 1);
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Only these two items count as ammo.
     */
    public static boolean isAmmoItem(ItemStack stack) {
        return stack.m_150930_(ModItems.STANDARD_ROUNDS.get()) || stack.m_150930_(ModItems.INCENDIARY.get());
    }

    /**
     * The stack must be ammo and pass ItemStack.m_150942_ against the selector; storage slots are
     * compared against the selector, not against each other.
     */
    public boolean matchesSelectedAmmo(ItemStack stack) {
        ItemStack selector = ammoInventory.m_8020_(AMMO_SELECTOR_SLOT);
        return isAmmoItem(stack) && ItemStack.m_150942_(selector, stack);
    }

    /**
     * True only if the stack is ammo and every non-empty storage slot holds the same kind, so
     * storage stays single-kind and empty storage accepts either kind. Example: STANDARD_ROUNDS in
     * slot 3 makes INCENDIARY return false. The selector slot is not checked here.
     */
    public boolean storageCanUseAmmo(ItemStack stack) {
        if (!isAmmoItem(stack)) {
            return false;
        }
        for (int slot = 0; slot < AMMO_STORAGE_SLOTS; slot++) {
            ItemStack stored = ammoInventory.m_8020_(slot);
            if (!stored.m_41619_() && !ItemStack.m_150942_(stored, stack)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Yaw is atan2(dx, dz) in degrees, measured from +Z toward +X and normalized by Mth.m_14177_;
     * pitch is atan2(dy, horizontal). Example: a target 5 above and 5 across the pivot gives pitch
     * 45, and one straight along +X gives yaw 90.
     */
    private Aim calculateAim(LivingEntity entity) {
        Vec3 pivot = getPivotPoint();
        Vec3 targetPoint = entity.m_146892_();
        double dx = targetPoint.f_82479_ - pivot.f_82479_;
        double dy = targetPoint.f_82480_ - pivot.f_82480_;
        double dz = targetPoint.f_82481_ - pivot.f_82481_;
        double horizontal = Math.sqrt(dx * dx + dz * dz);

        float yaw = (float) (Mth.m_14136_(dx, dz) * (180.0F / (float) Math.PI));
        float pitch = (float) (Mth.m_14136_(dy, horizontal) * (180.0F / (float) Math.PI));
        return new Aim(Mth.m_14177_(yaw), pitch);
    }

    private Vec3 getPivotPoint() {
        return new Vec3(this.m_20185_(), this.m_20186_() + PIVOT_Y, this.m_20189_());
    }

    private Vec3 getFirePoint() {
        return getFirePoint(new Aim(getTurretYaw(), getTurretPitch()));
    }

    // Rotates the muzzle offset around the pivot, first by pitch, then by yaw.
    private Vec3 getFirePoint(Aim aim) {
        float yawRadians = aim.yaw() * ((float) Math.PI / 180.0F);
        float pitchRadians = aim.pitch() * ((float) Math.PI / 180.0F);

        double sinYaw = Mth.m_14031_(yawRadians);
        double cosYaw = Mth.m_14089_(yawRadians);
        double sinPitch = Mth.m_14031_(pitchRadians);
        double cosPitch = Mth.m_14089_(pitchRadians);

        double localY = FIRE_POINT_LOCAL_Y * cosPitch + FIRE_POINT_LOCAL_Z * sinPitch;
        double pitchedZ = FIRE_POINT_LOCAL_Z * cosPitch - FIRE_POINT_LOCAL_Y * sinPitch;

        Vec3 pivot = getPivotPoint();
        return pivot.m_82520_(pitchedZ * sinYaw, localY, pitchedZ * cosYaw);
    }

    public void setOwnerUuid(UUID ownerUuid) {
        this.f_19804_.m_135381_(OWNER_UUID, Optional.of(ownerUuid));
    }

    public Optional<UUID> getOwnerUuid() {
        return this.f_19804_.m_135370_(OWNER_UUID);
    }

    /**
     * False when no owner is set.
     */
    private boolean isOwner(Entity entity) {
        return getOwnerUuid().map(uuid -> uuid.equals(entity.m_20148_())).orElse(false);
    }

    /**
     * Only players qualify, and only when m_7654_ is non-null. Groups are compared by reference,
     * so both lookups must return the same TerritoryGroup instance, and an owner in no group has
     * no friendly players.
     */
    private boolean isFriendlyPlayer(Entity entity) {
        if (!(entity instanceof Player player)) {
            return false;
        }
        if (this.m_9236_().m_7654_() == null) {
            return false;
        }

        Optional<TerritoryGroup> ownerGroup = getOwnerGroup();
        return ownerGroup.isPresent()
                && TerritoryGroupData.get(this.m_9236_().m_7654_()).getGroup(player.m_20148_()).orElse(null) == ownerGroup.get();
    }

    /**
     * Empty when there is no owner, m_7654_ returns null, or the owner belongs to no group.
     */
    public Optional<TerritoryGroup> getOwnerGroup() {
        return getOwnerUuid().flatMap(uuid -> Optional.ofNullable(this.m_9236_().m_7654_())
                .flatMap(server -> TerritoryGroupData.get(server).getGroup(uuid)));
    }

    public float getTurretYaw() {
        return this.f_19804_.m_135370_(TURRET_YAW);
    }

    public float getTurretPitch() {
        return this.f_19804_.m_135370_(TURRET_PITCH);
    }

    /**
     * A tag with no Owner entry clears any owner. The list starts filled with empty stacks, so
     * slots missing from the tag become empty in the container.
     */
    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        if (compoundTag.m_128403_("Owner")) {
            setOwnerUuid(compoundTag.m_128342_("Owner"));
        } else {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.empty());
        }
        this.f_19804_.m_135381_(TURRET_YAW, compoundTag.m_128457_("TurretYaw"));
        this.f_19804_.m_135381_(TURRET_PITCH, compoundTag.m_128457_("TurretPitch"));

        NonNullList<ItemStack> items = NonNullList.m_122780_(ammoInventory.m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(compoundTag, items);
        for (int i = 0; i < items.size(); i++) {
            ammoInventory.m_6836_(i, items.get(i));
        }
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        // The owner is written only when present, which is why loading clears it when the entry is
        // missing.
        getOwnerUuid().ifPresent(uuid -> compoundTag.m_128362_("Owner", uuid));
        compoundTag.m_128350_("TurretYaw", getTurretYaw());
        compoundTag.m_128350_("TurretPitch", getTurretPitch());

        NonNullList<ItemStack> items = NonNullList.m_122780_(ammoInventory.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < items.size(); i++) {
            items.set(i, ammoInventory.m_8020_(i));
        }
        ContainerHelper.m_18973_(compoundTag, items);
    }

    /**
     * Damage from a player whose m_150110_().f_35937_ flag is set removes the turret where
     * f_46443_ is false and reports true; all other damage is ignored and returns false.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isCreativePlayerDamage(source)) {
            if (!this.m_9236_().f_46443_) {
                this.m_146870_();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Invulnerable to every source except the one that removes it in the damage handler above.
        return !isCreativePlayerDamage(source);
    }

    @Override
    public boolean m_6128_() {
        return true;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_5829_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * Checks the entity returned by m_7639_, not the direct cause of the damage.
     */
    private boolean isCreativePlayerDamage(DamageSource source) {
        return source.m_7639_() instanceof Player player && player.m_150110_().f_35937_;
    }

    @Override
    public ItemStack m_142340_() {
        return new ItemStack(ModItems.WAR_TURRET.get());
    }

    /**
     * The entity id is written to the extra buffer so the other side can find this turret when
     * building its menu; the result depends on f_46443_.
     */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, this, buffer -> buffer.writeInt(this.m_19879_()));
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.territoryflags.war_turret");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new WarTurretMenu(containerId, playerInventory, this);
    }

    /**
     * Returns the live container, so changes made through it change the turret's ammo.
     */
    public SimpleContainer getAmmoInventory() {
        return ammoInventory;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }

    /**
     * Angles in degrees: yaw already normalized, pitch positive upward.
     */
    private record Aim(float yaw, float pitch) {
    }
}
