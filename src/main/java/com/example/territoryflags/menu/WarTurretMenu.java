/*
 * Shows a war turret's ammo inventory. It has 15 storage slots in a 5 by 3 grid plus a one-item
 * selector slot, all backed by the turret's own container, followed by 27 inventory slots and 9
 * hotbar slots. The selector holds an ammo item that the turret's storage can use. The storage
 * slots accept only stacks the turret matches against its selected ammo. Shift-clicking ammo fills
 * an empty selector first, then storage. If the entity id in the buffer does not resolve, a fresh
 * container is used and every turret slot refuses items.
 */
package com.example.territoryflags.menu;

import com.example.territoryflags.entity.WarTurretEntity;
import com.example.territoryflags.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class WarTurretMenu extends AbstractContainerMenu {
    private static final int TURRET_SLOT_COUNT = WarTurretEntity.AMMO_INVENTORY_SIZE;
    private static final int TURRET_STORAGE_X = 8;
    private static final int TURRET_STORAGE_Y = 8;
    private static final int AMMO_SELECTOR_X = 134;
    private static final int AMMO_SELECTOR_Y = 26;
    private static final int PLAYER_INVENTORY_X = 8;
    private static final int PLAYER_INVENTORY_Y = 84;
    private static final int PLAYER_HOTBAR_Y = 142;
    /**
     * Menu indices below this belong to the turret; the player slot ranges are counted from here.
     */
    private static final int PLAYER_INVENTORY_START = TURRET_SLOT_COUNT;
    private static final int PLAYER_HOTBAR_START = PLAYER_INVENTORY_START + 27;
    private static final int PLAYER_SLOT_END = PLAYER_HOTBAR_START + 9;

    private final WarTurretEntity turret;
    private final SimpleContainer ammoInventory;

    public WarTurretMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // The id may not name a WarTurretEntity, in which case findTurret gives null.
        this(containerId, playerInventory, findTurret(playerInventory, extraData.readInt()));
    }

    public WarTurretMenu(int containerId, Inventory playerInventory, WarTurretEntity turret) {
        super(ModMenus.WAR_TURRET.get(), containerId);
        this.turret = turret;
        // Sharing the turret's container means every change made through this menu lands on the
        // turret directly.
        this.ammoInventory = turret == null ? new SimpleContainer(TURRET_SLOT_COUNT) : turret.getAmmoInventory();

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 5; column++) {
                // column + row * 5 numbers the grid row by row; for example, row 2 column 1 is
                // container slot 11 at x = 26, y = 44.
                this.m_38897_(new Slot(this.ammoInventory, column + row * 5,
                        TURRET_STORAGE_X + column * 18, TURRET_STORAGE_Y + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        // Without a turret nothing can be placed.
                        return turret != null && turret.matchesSelectedAmmo(stack);
                    }
                });
            }
        }

        // The last turret slot selects which ammo type the storage accepts
        this.m_38897_(new Slot(this.ammoInventory, TURRET_SLOT_COUNT - 1, AMMO_SELECTOR_X, AMMO_SELECTOR_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Takes any ammo item the turret's storage can use, and m_6641_ limits it to one.
                return turret != null
                        && WarTurretEntity.isAmmoItem(stack)
                        && turret.storageCanUseAmmo(stack);
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9,
                        PLAYER_INVENTORY_X + column * 18, PLAYER_INVENTORY_Y + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(playerInventory, column, PLAYER_INVENTORY_X + column * 18, PLAYER_HOTBAR_Y));
        }
    }

    private static WarTurretEntity findTurret(Inventory inventory, int entityId) {
        Entity entity = inventory.f_35978_.m_9236_().m_6815_(entityId);
        return entity instanceof WarTurretEntity warTurret ? warTurret : null;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        if (index < TURRET_SLOT_COUNT) {
            // Turret items go to the player slots, filled from the last slot backwards.
            if (!this.m_38903_(stack, PLAYER_INVENTORY_START, PLAYER_SLOT_END, true)) {
                return ItemStack.f_41583_;
            }
        } else if (WarTurretEntity.isAmmoItem(stack)) {
            // An empty selector is filled first from the clicked ammo, provided the storage can
            // use that ammo.
            if (this.ammoInventory.m_8020_(TURRET_SLOT_COUNT - 1).m_41619_()
                    && this.turret != null
                    && this.turret.storageCanUseAmmo(stack)) {
                this.m_38903_(stack, TURRET_SLOT_COUNT - 1, TURRET_SLOT_COUNT, false);
            }
            // The rest goes into storage only if it matches the selected ammo. Otherwise the click
            // counts only if the selector took something.
            if (!stack.m_41619_() && this.turret != null && this.turret.matchesSelectedAmmo(stack)) {
                if (!this.m_38903_(stack, 0, TURRET_SLOT_COUNT - 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (stack.m_41613_() == original.m_41613_()) {
                return ItemStack.f_41583_;
            }
        } else if (index < PLAYER_HOTBAR_START) {
            // Non-ammo items swap between the main inventory and the hotbar.
            if (!this.m_38903_(stack, PLAYER_HOTBAR_START, PLAYER_SLOT_END, false)) {
                return ItemStack.f_41583_;
            }
        } else if (!this.m_38903_(stack, PLAYER_INVENTORY_START, PLAYER_HOTBAR_START, false)) {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // An unchanged count means nothing moved, so the empty result stops the shift-click from
        // repeating.
        if (stack.m_41613_() == original.m_41613_()) {
            return ItemStack.f_41583_;
        }

        slot.m_142406_(player, stack);
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open only while the turret exists, is alive and within 8 blocks; 64 is
        // the squared distance.
        return this.turret != null && this.turret.m_6084_() && player.m_20280_(this.turret) <= 64.0D;
    }
}
