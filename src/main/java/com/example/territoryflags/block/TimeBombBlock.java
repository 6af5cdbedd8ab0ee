/*
 * A block backed by a TimeBombBlockEntity. m_142194_ builds a fresh entity for the given pos and
 * state, and that entity is ticked through TimeBombBlockEntity::serverTick only on a level whose
 * f_46443_ is false. Using the block opens the entity's screen for the ServerPlayer who used it,
 * through NetworkHooks.openScreen.
 */
package com.example.territoryflags.block;

import com.example.territoryflags.block.entity.TimeBombBlockEntity;
import com.example.territoryflags.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class TimeBombBlock extends BaseEntityBlock {

    public TimeBombBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // MODEL is needed because BaseEntityBlock returns INVISIBLE here, so without this override
        // the block would not be drawn.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TimeBombBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // m_152132_, BaseEntityBlock's helper, gives serverTick only when the requested type is
        // ModBlockEntities.TIME_BOMB's type, and null for any other type; when f_46443_ is true no
        // ticker is handed out at all.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.TIME_BOMB.get(), TimeBombBlockEntity::serverTick);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The screen opens only if f_46443_ is false, the player is a ServerPlayer and the block
        // entity at pos is a TimeBombBlockEntity; if any check fails nothing opens, but the same
        // result is still returned.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof TimeBombBlockEntity bomb) {
            // pos is passed as extra data, which Forge writes into the opening packet for the menu
            // on the receiving side to read.
            NetworkHooks.openScreen(serverPlayer, bomb, pos);
        }
        // The result depends only on f_46443_ through m_19078_, not on whether a screen opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
