/*
 * Draws the screen for a MinionUpgradeMenu. The whole panel comes from one of two textures, chosen
 * by the menu's isArmed flag. While the menu is not armed, a left-hand slice of the arrow region
 * is copied from the complete texture in proportion to getProgressFraction. The menu is read on
 * every draw, so the picture follows its current state.
 */
package com.example.territoryflags.client.screen;

import com.example.territoryflags.menu.MinionUpgradeMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MinionUpgradeScreen extends AbstractContainerScreen<MinionUpgradeMenu> {
    private static final ResourceLocation INCOMPLETE = new ResourceLocation("territoryflags", "textures/gui/minion_incomplete.png");
    private static final ResourceLocation COMPLETE = new ResourceLocation("territoryflags", "textures/gui/minion_complete.png");
    private static final int TEXTURE_SIZE = 256;
    /**
     * The arrow region sits at the same offset on screen and in the complete texture, so these
     * values serve as both destination offset and source UV.
     */
    private static final int ARROW_X = 38;
    private static final int ARROW_Y = 32;
    private static final int ARROW_WIDTH = 24;
    private static final int ARROW_HEIGHT = 15;

    public MinionUpgradeScreen(MinionUpgradeMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 176 by 164 pixels, and m_7286_ draws exactly that area from the top-left of
        // the 256-square texture.
        this.f_97726_ = 176;
        this.f_97727_ = 164;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        ResourceLocation panel = this.f_97732_.isArmed() ? COMPLETE : INCOMPLETE;
        graphics.m_280163_(panel, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, TEXTURE_SIZE, TEXTURE_SIZE);

        if (!this.f_97732_.isArmed()) {
            // Progress arrow is copied from the same spot of the completed panel
            int filledWidth = Math.round(ARROW_WIDTH * this.f_97732_.getProgressFraction());
            // Math.round turns the scaled fraction into whole pixels: a fraction of 0.5 fills 12
            // of the 24 columns, while any fraction below 1/48 rounds to 0 and nothing is drawn.
            if (filledWidth > 0) {
                graphics.m_280163_(COMPLETE, this.f_97735_ + ARROW_X, this.f_97736_ + ARROW_Y,
                    ARROW_X, ARROW_Y, filledWidth, ARROW_HEIGHT, TEXTURE_SIZE, TEXTURE_SIZE);
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
