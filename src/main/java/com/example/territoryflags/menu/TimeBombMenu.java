/*
 * Shows a time bomb's countdown and has no item slots. The client constructor finds the block
 * entity at the position read from the buffer. One DataSlot copies the bomb's remaining seconds
 * from the server into remainingSeconds, which the screen reads through getRemainingSeconds. The
 * menu closes once the bomb is missing, removed, or more than 8 blocks from the player.
 */
package com.example.territoryflags.menu;

import com.example.territoryflags.block.entity.TimeBombBlockEntity;
import com.example.territoryflags.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TimeBombMenu extends AbstractContainerMenu {
    private final TimeBombBlockEntity bomb;
    private int remainingSeconds;

    public TimeBombMenu(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        // If the position holds no time bomb, this gives null; the data slot and the validity
        // check both handle that case.
        this(containerId, inventory, getBomb(inventory, extraData.m_130135_()));
    }

    public TimeBombMenu(int containerId, Inventory inventory, TimeBombBlockEntity bomb) {
        super(ModMenus.TIME_BOMB.get(), containerId);
        this.bomb = bomb;
        this.m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return bomb == null ? 0 : bomb.getRemainingSeconds();
            }

            @Override
            public void m_6422_(int value) {
                remainingSeconds = value;
            }
        });
    }

    private static TimeBombBlockEntity getBomb(Inventory inventory, BlockPos pos) {
        BlockEntity blockEntity = inventory.f_35978_.m_9236_().m_7702_(pos);
        return blockEntity instanceof TimeBombBlockEntity timeBomb ? timeBomb : null;
    }

    public int getRemainingSeconds() {
        // Holds the last synced value and stays 0 wherever no sync arrives.
        return remainingSeconds;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // There are no slots, so a shift-click moves nothing.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Measures the squared distance to the block's centre, so 64 means 8 blocks.
        return this.bomb != null
                && !this.bomb.m_58901_()
                && player.m_20275_(
                        this.bomb.m_58899_().m_123341_() + 0.5D,
                        this.bomb.m_58899_().m_123342_() + 0.5D,
                        this.bomb.m_58899_().m_123343_() + 0.5D) <= 64.0D;
    }
}
