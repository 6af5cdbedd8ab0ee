/*
 * An item that, when used on a block, spawns a WarTurretEntity centred on the block next to the
 * clicked face. The turret is turned toward the player and owned by them, and one item is then
 * used up unless the player's m_150110_().f_35937_ is set.
 */
package com.example.territoryflags.item;

import com.example.territoryflags.entity.WarTurretEntity;
import com.example.territoryflags.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class WarTurretItem extends Item {

    public WarTurretItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // On the f_46443_ side the method returns SUCCESS without spawning anything.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        WarTurretEntity turret = ModEntities.WAR_TURRET.get().m_20615_(level);
        // If m_20615_ yields null, FAIL is returned and no item is used.
        if (turret == null) {
            return InteractionResult.FAIL;
        }

        // Placed on the clicked face, turned toward the player who placed it
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        // Only x and z are centred, while y stays at the block's base; for example, a block at (3,
        // 64, -2) gives (3.5, 64, -1.5).
        double x = pos.m_123341_() + 0.5D;
        double z = pos.m_123343_() + 0.5D;
        Player player = context.m_43723_();
        // The radians from m_14136_ of the z and x offsets are turned into degrees and then
        // shifted by 90, so a result of π/2 gives 90 - 90 = 0. With no player the yaw is 0.
        float yaw = player == null ? 0.0F
                : (float) (Mth.m_14136_(player.m_20189_() - z, player.m_20185_() - x) * (180.0D / Math.PI)) - 90.0F;
        turret.m_7678_(x, pos.m_123342_(), z, yaw, 0.0F);
        if (player != null) {
            turret.setOwnerUuid(player.m_20148_());
        }
        level.m_7967_(turret);

        // With no player the item is still used up.
        if (player == null || !player.m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
