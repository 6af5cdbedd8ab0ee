/*
 * Builds the screen for upgrading a RedMinionEntity. It has two single-item input slots backed by
 * the minion's upgrade inventory, then 27 main-inventory slots and 9 hotbar slots. On the client
 * the minion is found from an entity id in the buffer. If that lookup fails, a fresh two-slot
 * container is used and both data slots report zero. Two DataSlots copy the minion's upgrade
 * progress and explosive flag from the server into progress and armed, which getProgressFraction
 * and isArmed read. Once the minion is armed, both input slots refuse new items.
 */
package com.example.territoryflags.menu;

import com.example.territoryflags.entity.RedMinionEntity;
import com.example.territoryflags.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MinionUpgradeMenu extends AbstractContainerMenu {
    /**
     * Menu indices 0 and 1 are the inputs, so player slots start at 2. The main inventory covers 2
     * to 28 and the hotbar 29 to 37, which is where the literal 29 in m_7648_ comes from.
     */
    private static final int INPUT_SLOTS = 2;
    private final RedMinionEntity minion;
    /**
     * These fields are only written by the DataSlot setters, so they stay 0 wherever no sync
     * arrives.
     */
    private int progress;
    private int armed;

    public MinionUpgradeMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // The id may not resolve to a RedMinionEntity in the player's level, in which case
        // findMinion gives null and the null branches below take over.
        this(containerId, playerInventory, findMinion(playerInventory, extraData.readInt()));
    }

    public MinionUpgradeMenu(int containerId, Inventory playerInventory, RedMinionEntity minion) {
        super(ModMenus.MINION_UPGRADE.get(), containerId);
        this.minion = minion;
        // With a minion present, the slots share its own container, so items put in here are
        // stored on the minion itself.
        SimpleContainer container = minion == null ? new SimpleContainer(INPUT_SLOTS) : minion.getUpgradeInventory();
        this.m_38897_(new Slot(container, 0, 15, 12) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Accepts only one specific item, and nothing once armed; m_6641_ below caps the
                // slot at one item.
                return !isArmed() && stack.m_150930_(Items.f_41996_);
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });
        this.m_38897_(new Slot(container, 1, 15, 48) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return !isArmed() && stack.m_150930_(Items.f_42585_);
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // The slot index column + row * 9 + 9 skips the nine hotbar entries; for example,
                // row 1 column 2 maps to inventory slot 20 at x = 44, y = 100.
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9,
                        8 + column * 18, 82 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(playerInventory, column, 8 + column * 18, 140));
        }

        this.m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                // Read from the minion on the server and pushed to the client's progress field.
                return minion == null ? 0 : minion.getUpgradeProgress();
            }

            @Override
            public void m_6422_(int value) {
                progress = value;
            }
        });
        this.m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                // Encoded as 1 or 0 because data slots carry ints.
                return minion != null && minion.hasExplosiveAbility() ? 1 : 0;
            }

            @Override
            public void m_6422_(int value) {
                armed = value;
            }
        });
    }

    private static RedMinionEntity findMinion(Inventory inventory, int entityId) {
        Entity entity = inventory.f_35978_.m_9236_().m_6815_(entityId);
        return entity instanceof RedMinionEntity redMinion ? redMinion : null;
    }

    public float getProgressFraction() {
        // Clamped at 1 so the bar never overruns; for example, progress equal to half of
        // UPGRADE_TICKS gives 0.5.
        return Math.min(1.0F, progress / (float) RedMinionEntity.UPGRADE_TICKS);
    }

    public boolean isArmed() {
        // Checks the synced flag and, when the minion is known, the minion's own ability, so the
        // answer holds on both sides even where armed was never written.
        return armed != 0 || minion != null && minion.hasExplosiveAbility();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // Items in the input slots go to the player slots, filled from the last slot backwards.
        if (index < INPUT_SLOTS) {
            if (!this.m_38903_(stack, INPUT_SLOTS, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else if (stack.m_150930_(Items.f_41996_)) {
            if (!this.m_38903_(stack, 0, 1, false)) {
                return ItemStack.f_41583_;
            }
        } else if (stack.m_150930_(Items.f_42585_)) {
            if (!this.m_38903_(stack, 1, 2, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index < 29) {
            if (!this.m_38903_(stack, 29, this.f_38839_.size(), false)) {
                return ItemStack.f_41583_;
            }
        } else if (!this.m_38903_(stack, INPUT_SLOTS, 29, false)) {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // If the count did not change, nothing moved, and the empty result stops the shift-click
        // from repeating.
        if (stack.m_41613_() == original.m_41613_()) {
            return ItemStack.f_41583_;
        }
        slot.m_142406_(player, stack);
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open only while the minion exists, is alive and within 8 blocks; 64 is
        // the squared distance.
        return minion != null && minion.m_6084_() && player.m_20280_(minion) <= 64.0D;
    }
}
