// Stand-in for Minecraft's ItemBlockRenderTypes, written for this mod.
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.Block;

// Render layers only matter to the game's chunk renderer, which the stand-in does not have.
public final class ItemBlockRenderTypes {
    public static void setRenderLayer(Block block, RenderType type) {
    }
}
