/*
 * Defines a directional territory flag block whose placement and removal update the shared
 * TerritoryBarrierData for the server level. Each block instance is bound to one TerritoryGroup at
 * construction. When a flag is placed on the server, that group's id is copied into the new
 * TerritoryFlagBlockEntity, and the position is registered through TerritoryBarrierData.addFlag,
 * whose optional result picks the chat message the placer gets. When the block at a position stops
 * passing the state check against its replacement, the position is removed from the same data. The
 * outline and collision shapes both come from shapeForFacing, so they match the FACING value.
 */
package com.example.territoryflags.block;

import com.example.territoryflags.barrier.TerritoryBarrierData;
import com.example.territoryflags.block.entity.TerritoryFlagBlockEntity;
import com.example.territoryflags.group.TerritoryGroup;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TerritoryFlagBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * POST_SHAPE and BASE_SHAPE are shared by all four facing shapes below, which differ only in
     * the flag panel they add.
     */
    private static final VoxelShape POST_SHAPE = Block.m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 16.0D, 9.0D);
    private static final VoxelShape BASE_SHAPE = Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 2.0D, 10.0D);

    // Post and base plus the flag panel, one shape per facing.
    private static final VoxelShape FLAG_NORTH = Shapes.m_83124_(
            POST_SHAPE,
            BASE_SHAPE,
            Block.m_49796_(8.0D, 10.0D, 2.0D, 9.0D, 15.0D, 8.0D)
    );

    /**
     * Each facing adds the same panel, with the 10 to 15 range unchanged, on a different side of
     * the post; from NORTH to EAST the 6-wide span moves from the third number pair (2 to 8) to
     * the first (8 to 14).
     */
    private static final VoxelShape FLAG_EAST = Shapes.m_83124_(
            POST_SHAPE,
            BASE_SHAPE,
            Block.m_49796_(8.0D, 10.0D, 8.0D, 14.0D, 15.0D, 9.0D)
    );

    private static final VoxelShape FLAG_SOUTH = Shapes.m_83124_(
            POST_SHAPE,
            BASE_SHAPE,
            Block.m_49796_(7.0D, 10.0D, 8.0D, 8.0D, 15.0D, 14.0D)
    );

    private static final VoxelShape FLAG_WEST = Shapes.m_83124_(
            POST_SHAPE,
            BASE_SHAPE,
            Block.m_49796_(2.0D, 10.0D, 7.0D, 8.0D, 15.0D, 8.0D)
    );

    /**
     * The group this block type belongs to; its id is written into each placed flag's block entity
     * and handed to addFlag along with the position.
     */
    private final TerritoryGroup group;

    public TerritoryFlagBlock(TerritoryGroup group, BlockBehaviour.Properties properties) {
        super(properties);
        this.group = group;
        // The default state faces NORTH, which shapeForFacing also uses as its fallback.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The placed flag's FACING is taken from the direction the placement context reports,
        // passed through m_122424_, rather than a fixed value.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Both shape methods return the same facing-dependent shape, so the outline and the
        // collision box stay identical; changing one without the other makes them diverge.
        return shapeForFacing(state.m_61143_(FACING));
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeForFacing(state.m_61143_(FACING));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Returning MODEL has the block drawn through its block model.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every flag gets a TerritoryFlagBlockEntity; its group id is filled in later by the
        // placement hook, not here.
        return new TerritoryFlagBlockEntity(pos, state);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // All work here runs only on the server, so on a client level the method does nothing, and
        // both the group id and the barrier data are set from the server side.
        if (level instanceof ServerLevel serverLevel) {
            BlockEntity blockEntity = level.m_7702_(pos);
            // If the block entity at pos is missing or of another type, the group id is skipped,
            // but the flag is still registered below.
            if (blockEntity instanceof TerritoryFlagBlockEntity flag) {
                flag.setGroupId(group.getId());
            }

            // addFlag's optional result decides the message: a present value sends the
            // barrier-created message, and an empty one sends the first-flag message asking for a
            // second matching flag.
            TerritoryBarrierData.get(serverLevel)
                    .addFlag(serverLevel, pos, group)
                    .ifPresentOrElse(
                            barrier -> {
                                // A placement with a null placer still registers the flag but
                                // sends no message.
                                if (placer != null) {
                                    placer.m_213846_(Component.m_237113_(
                                            "Rectangular " + group.getId() + " territory barrier created between the two flags."
                                    ));
                                }
                            },
                            () -> {
                                if (placer != null) {
                                    placer.m_213846_(Component.m_237113_(
                                            "First " + group.getId() + " territory flag placed. Place a second matching flag to create a barrier."
                                    ));
                                }
                            }
                    );
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Unregistering happens only on the server and only when the state check against
        // newState's block fails, so state changes that pass it leave the registration in place.
        if (!state.m_60713_(newState.m_60734_()) && level instanceof ServerLevel serverLevel) {
            TerritoryBarrierData.get(serverLevel).removeFlag(serverLevel, pos);
        }
        // The super call runs whether or not the flag was unregistered, after the barrier data
        // update.
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotation and mirroring only rewrite FACING, so a rotated or mirrored flag picks the
        // matching shape through shapeForFacing.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here for the constructor and the placement code to set it on
        // states.
        builder.m_61104_(FACING);
    }

    private static VoxelShape shapeForFacing(Direction facing) {
        // NORTH, and any value not listed, falls to the default branch and gets FLAG_NORTH.
        return switch (facing) {
            case EAST -> FLAG_EAST;
            case SOUTH -> FLAG_SOUTH;
            case WEST -> FLAG_WEST;
            default -> FLAG_NORTH;
        };
    }
}
