// Stand-in for Minecraft's BlockGetter, written for this mod.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    // Walks the segment in tenths of a block and stops in the first block that is not air.
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 delta = context.getTo().m_82546_(from);
        int steps = Math.max(1, (int) Math.ceil(delta.length() * 10.0D));
        for (int step = 0; step <= steps; step++) {
            Vec3 point = from.m_82520_(delta.f_82479_ * step / steps, delta.f_82480_ * step / steps, delta.f_82481_ * step / steps);
            BlockPos pos = BlockPos.containing(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!m_8055_(pos).m_60713_(Blocks.AIR)) {
                return new BlockHitResult(point, Direction.UP, pos, false);
            }
        }
        Vec3 to = context.getTo();
        return new BlockHitResult(to, Direction.UP, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_), true);
    }
}
