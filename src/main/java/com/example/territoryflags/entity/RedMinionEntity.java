/*
 * Defines a hostile minion that chases and strikes only players of one territory group. It has a
 * two-slot upgrade inventory that players open by interacting with it, and it explodes on death
 * once upgraded. On each server tick it drops any target outside its group and advances an upgrade
 * timer while both slots hold the required items. After UPGRADE_TICKS it consumes one of each item
 * and sets explosiveAbility. On death it drops the inventory and, if upgraded, causes one
 * explosion. The inventory, progress and flag are saved and loaded with the entity, and GeckoLib
 * controllers drive idle, walk and triggered attack animations.
 */
package com.example.territoryflags.entity;

import com.example.territoryflags.group.TerritoryGroup;
import com.example.territoryflags.group.TerritoryGroupData;
import com.example.territoryflags.menu.MinionUpgradeMenu;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RedMinionEntity extends Monster implements GeoEntity, MenuProvider {

    /**
     * Equals 100 ticks, which is 5 seconds at 20 ticks per second. Progress is pinned to this
     * value when the upgrade completes or is charged, so progress divided by this constant gives a
     * 0 to 1 fill.
     */
    public static final int UPGRADE_TICKS = 20 * 5;

    private static final float DEATH_EXPLOSION_POWER = 4.0F;
    private static final RawAnimation IDLE =
            RawAnimation.begin().thenLoop("idle animation");
    private static final RawAnimation WALK =
            RawAnimation.begin().thenLoop("walk animation");
    private static final RawAnimation ATTACK =
            RawAnimation.begin().thenPlay("attack animation");

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Slot 0 and slot 1 must each hold one specific item for the upgrade timer to run.
     */
    private final SimpleContainer upgradeInventory = new SimpleContainer(2);

    /**
     * Counts consecutive server ticks with both items present. It drops back to 0 as soon as
     * either slot stops matching.
     */
    private int upgradeProgress;
    private boolean explosiveAbility;
    /**
     * Ensures the explosion happens once even if the death handler runs again. It is not written
     * to the saved tag.
     */
    private boolean deathExplosionTriggered;

    public RedMinionEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 7.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 35.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // The target goal passes isTargetPlayer as its filter, so only players of this minion's
        // target group become candidates.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true, this::isTargetPlayer));
    }

    protected TerritoryGroup getTargetGroup() {
        return TerritoryGroup.BLUE;
    }

    /**
     * Returns false for non-players, for a level with no server, and for unassigned players,
     * because orElse(null) never equals a group. The lookup is by the player's UUID in the same
     * data the /group command writes.
     */
    protected boolean isTargetPlayer(LivingEntity entity) {
        if (entity instanceof Player player) {
            MinecraftServer server = this.m_9236_().m_7654_();
            return server != null
                    && TerritoryGroupData.get(server).getGroup(player.m_20148_()).orElse(null) == this.getTargetGroup();
        }
        return false;
    }

    @Override
    public void m_8107_() {
        // Re-checks the current target every server tick, because a player's group can change
        // after they were picked. The target is cleared before the parent tick so the AI does not
        // keep chasing someone it should ignore.
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null && !this.isTargetPlayer(this.m_5448_())) {
            this.m_6710_(null);
        }
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            this.tickExplosiveUpgrade();
        }
    }

    private void tickExplosiveUpgrade() {
        // Once upgraded, the timer stops and items left in the slots are no longer consumed.
        if (this.explosiveAbility) return;

        // For example, if both items stay for 100 ticks, progress climbs from 1 to 100 and one
        // item is taken from each slot. If a slot is emptied at tick 60, progress resets to 0 and
        // the count starts over.
        if (this.upgradeInventory.m_8020_(0).m_150930_(Items.f_41996_)
                && this.upgradeInventory.m_8020_(1).m_150930_(Items.f_42585_)) {
            this.upgradeProgress++;
            if (this.upgradeProgress >= UPGRADE_TICKS) {
                this.upgradeInventory.m_7407_(0, 1);
                this.upgradeInventory.m_7407_(1, 1);
                // Clamps progress to exactly the maximum so it never exceeds UPGRADE_TICKS after
                // completion.
                this.upgradeProgress = UPGRADE_TICKS;
                this.explosiveAbility = true;
                this.m_21530_();
            }
        } else {
            this.upgradeProgress = 0;
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The menu opens only on the server. This entity's id integer is written into the buffer
        // so the receiving side can locate the minion.
        if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
            this.m_21530_();
            NetworkHooks.openScreen(serverPlayer, this, buffer -> buffer.writeInt(this.m_19879_()));
        }
        // The returned result depends only on whether the level is client-side, not on whether a
        // screen opened.
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.territoryflags.minion_upgrade");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new MinionUpgradeMenu(containerId, playerInventory, this);
    }

    public SimpleContainer getUpgradeInventory() {
        return this.upgradeInventory;
    }

    public int getUpgradeProgress() {
        return this.upgradeProgress;
    }

    public boolean hasExplosiveAbility() {
        return this.explosiveAbility;
    }

    /**
     * Clearing the slots discards any items in them without dropping them. Progress is then set to
     * the maximum so the minion looks fully upgraded.
     */
    public void chargeExplosiveAbility() {
        this.upgradeInventory.m_6211_();
        this.upgradeProgress = UPGRADE_TICKS;
        this.explosiveAbility = true;
        this.m_21530_();
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The decision is captured and the flag set before the parent death logic runs, so a
        // repeated call sees the flag and will not explode a second time.
        boolean shouldExplode = this.explosiveAbility && !this.deathExplosionTriggered;
        this.deathExplosionTriggered = true;
        super.m_6667_(source);

        if (!this.m_9236_().f_46443_) {
            // Drops the upgrade items at the minion's block position, then empties the container
            // so they cannot be dropped twice.
            Containers.m_19002_(this.m_9236_(), this.m_20183_(), this.upgradeInventory);
            this.upgradeInventory.m_6211_();

            if (shouldExplode) {
                // The explosion uses power 4.0, is centred on the minion's coordinates, and names
                // the minion as its source.
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), DEATH_EXPLOSION_POWER,
                        Level.ExplosionInteraction.MOB);
            }
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);

        // Reads into a list sized to the container, so slots absent from the tag stay empty. The
        // slot contents are then copied into the live inventory.
        NonNullList<ItemStack> items = NonNullList.m_122780_(this.upgradeInventory.m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        for (int i = 0; i < items.size(); i++) {
            this.upgradeInventory.m_6836_(i, items.get(i));
        }
        // A missing key reads as 0 or false, so older saves without these keys load as not
        // upgraded.
        this.upgradeProgress = tag.m_128451_("UpgradeProgress");
        this.explosiveAbility = tag.m_128471_("ExplosiveAbility");
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);

        // Mirrors the load method. The two key names and the slot layout must stay identical in
        // both methods, or saved upgrades are lost on reload.
        NonNullList<ItemStack> items = NonNullList.m_122780_(this.upgradeInventory.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < items.size(); i++) {
            items.set(i, this.upgradeInventory.m_8020_(i));
        }
        ContainerHelper.m_18973_(tag, items);
        tag.m_128405_("UpgradeProgress", this.upgradeProgress);
        tag.m_128379_("ExplosiveAbility", this.explosiveAbility);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Refuses to hit anything that is not a target-group player, even if other code made it
        // the current target.
        if (!(target instanceof LivingEntity livingTarget) || !this.isTargetPlayer(livingTarget)) {
            return false;
        }

        boolean hurt = super.m_7327_(target);
        if (hurt && !this.m_9236_().f_46443_) {
            // Triggers the animation on the server, and only when the hit dealt damage. The
            // controller name and animation name must match those registered in
            // registerControllers.
            this.triggerAnim("attack_controller", "attack");
        }
        return hurt;
    }

    private PlayState movementAnimation(AnimationState<RedMinionEntity> state) {
        // Loops the walk animation while moving and the idle animation otherwise.
        return state.setAndContinue(state.isMoving() ? WALK : IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Movement uses a 4-tick transition so the switch between walk and idle blends.
        controllers.add(new AnimationController<>(this, "movement_controller", 4,
                this::movementAnimation));
        // This controller's handler always returns STOP, so it plays nothing on its own. It only
        // plays the "attack" animation when that animation is triggered by name.
        controllers.add(new AnimationController<>(this, "attack_controller", 0,
                state -> PlayState.STOP).triggerableAnim("attack", ATTACK));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }
}
