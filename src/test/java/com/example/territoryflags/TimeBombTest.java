/*
 * Places a time bomb, opens its screen and follows the countdown on its digit sprites, then checks
 * that the screen closes when the player walks away and that the countdown, carried across a
 * restart, ends in an explosion.
 */
package com.example.territoryflags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.territoryflags.registry.ModBlocks;
import com.example.territoryflags.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

class TimeBombTest {
    private static final String TEXTURE = "blit territoryflags:textures/gui/time_bomb.png ";

    // The screen is 176 x 48 at (125, 96); the digits stand at y 19 of it, sprites 1-9 then 0 from v 49.
    private static List<String> screen(String... digitSprites) {
        // Left offsets of the four digits inside the screen; each digit is an 18 by 18 blit at y
        // 96 + 19 = 115.
        int[] digitX = {44, 66, 99, 121};
        List<String> lines = new ArrayList<>(List.of(TEXTURE + "125 96 0 0 176 48"));
        for (int i = 0; i < 4; i++) {
            lines.add(TEXTURE + (125 + digitX[i]) + " 115 " + digitSprites[i] + " 18 18");
        }
        return lines;
    }

    @Test
    void theBombCountsDownOnItsScreenThenExplodes() {
        Host host = Host.start();
        ServerPlayer player = host.join("Player", 2, 64, 0);
        BlockPos bomb = new BlockPos(0, 64, 0);
        // Using the item on the block below the chosen spot places the bomb at (0, 64, 0).
        host.useItemOn(player, new ItemStack(ModItems.TIME_BOMB.get()), bomb.m_121945_(Direction.DOWN), Direction.UP);
        host.useBlock(player, bomb);
        assertEquals(screen("0 49", "72 67", "72 67", "72 67"), host.render());
        host.tick(1200);
        // After 1200 ticks, only the second digit has changed.
        assertEquals(screen("72 67", "54 67", "72 67", "72 67"), host.render());

        // Moving the player to x 9, 9 blocks from the bomb, closes the open screen.
        host.move(player, 9, 64, 0);
        host.tick(1);
        assertNull(Minecraft.m_91087_().screen);

        host = host.restart();
        // 1200 ticks before the restart plus 10798 after still leave the bomb in place; one more
        // tick sets it off.
        host.tick(10798);
        assertEquals(ModBlocks.TIME_BOMB.get(), host.level().m_8055_(bomb).m_60734_());
        host.tick(1);
        assertEquals(Blocks.AIR, host.level().m_8055_(bomb).m_60734_());
        Level.Explosion explosion = host.level().explosions.get(0);
        // The blast is centred on the bomb's block with power 16.
        assertEquals(List.of(0.5, 64.5, 0.5, 16.0F), List.of(explosion.x(), explosion.y(), explosion.z(), explosion.power()));
    }
}
