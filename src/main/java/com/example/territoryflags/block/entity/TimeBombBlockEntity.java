/*
 * Runs a countdown fuse for a bomb block, which removes the block and triggers an explosion when
 * the count reaches zero. serverTick decrements remainingTicks once per call and is the only place
 * the fuse advances. The count is saved and restored under RemainingTicks, so a reload resumes it.
 * The entity also serves as a MenuProvider, opening a TimeBombMenu bound to this entity.
 */
package com.example.territoryflags.block.entity;

import com.example.territoryflags.menu.TimeBombMenu;
import com.example.territoryflags.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TimeBombBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * 12000 ticks, which getRemainingSeconds reports as 600.
     */
    public static final int FUSE_TICKS = 12000;
    private static final float EXPLOSION_POWER = 16.0F;

    private int remainingTicks = FUSE_TICKS;

    public TimeBombBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TIME_BOMB.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TimeBombBlockEntity bomb) {
        if (bomb.remainingTicks > 0) {
            bomb.remainingTicks--;
            // m_6596_ is called only when the new count is a multiple of 20, so once every 20
            // ticks rather than every tick.
            if (bomb.remainingTicks % 20 == 0) {
                bomb.m_6596_();
            }
        }
        // This is a separate check, not an else: the tick that drops the count from 1 to 0 also
        // detonates, and a count loaded as zero or negative detonates on the first tick without
        // decrementing.
        if (bomb.remainingTicks <= 0) {
            level.m_7471_(pos, false);
            // The explosion is centred on the middle of the block by adding 0.5 to each
            // coordinate, after the block at pos has been removed.
            level.m_254849_(null, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, EXPLOSION_POWER, Level.ExplosionInteraction.BLOCK);
        }
    }

    public int getRemainingSeconds() {
        // Rounds up to whole seconds: 12000 gives 600, 21 gives 2, 1 gives 1 and 0 gives 0;
        // Math.max holds very negative counts, such as -40, which would give -1, at 0.
        return Math.max(0, (remainingTicks + 19) / 20);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.territoryflags.time_bomb");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new TimeBombMenu(containerId, inventory, this);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing key restores a full fuse.
        remainingTicks = tag.m_128441_("RemainingTicks") ? tag.m_128451_("RemainingTicks") : FUSE_TICKS;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("RemainingTicks", remainingTicks);
    }
}
