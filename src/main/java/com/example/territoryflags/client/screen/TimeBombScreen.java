/*
 * Draws a countdown screen for a TimeBombMenu as four digit sprites showing minutes and seconds.
 * m_7286_ draws the 176 by 48 panel from the top of a 176 by 256 texture. It then splits the
 * menu's remaining seconds into two-digit minutes and seconds and hands each digit to drawDigit.
 * drawDigit maps each digit to a sprite cut from the texture below the panel area.
 */
package com.example.territoryflags.client.screen;

import com.example.territoryflags.menu.TimeBombMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class TimeBombScreen extends AbstractContainerScreen<TimeBombMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("territoryflags", "textures/gui/time_bomb.png");
    private static final int TEXTURE_WIDTH = 176;
    private static final int TEXTURE_HEIGHT = 256;
    private static final int DIGIT_SIZE = 18;
    private static final int DIGIT_Y = 19;
    /**
     * Left edge of each digit slot in display order: minute tens, minute units, second tens,
     * second units.
     */
    private static final int[] DIGIT_X = {44, 66, 99, 121};

    public TimeBombScreen(TimeBombMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 48;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        graphics.m_280163_(TEXTURE, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, TEXTURE_WIDTH, TEXTURE_HEIGHT);

        // Capped at 99:59 so it fits the four-digit display
        int secondsLeft = Math.min(5999, this.f_97732_.getRemainingSeconds());
        // For example, 754 seconds gives 12 minutes and 34 seconds, drawn as the digits 1, 2, 3
        // and 4.
        int minutes = secondsLeft / 60;
        int seconds = secondsLeft % 60;

        this.drawDigit(graphics, 0, minutes / 10);
        this.drawDigit(graphics, 1, minutes % 10);
        this.drawDigit(graphics, 2, seconds / 10);
        this.drawDigit(graphics, 3, seconds % 10);
    }

    private void drawDigit(GuiGraphics graphics, int position, int digit) {
        // Digit sprites are laid out 1-9 then 0, five per row
        int spriteIndex = digit == 0 ? 9 : digit - 1;
        // Digit 3 becomes index 2, with source at 36, 49. Digit 0 becomes index 9, the last sprite
        // of the second row, with source at 72, 67.
        int sourceX = (spriteIndex % 5) * DIGIT_SIZE;
        // Sprite rows start at y 49, just below the 48-pixel panel drawn from the top of the same
        // texture.
        int sourceY = 49 + (spriteIndex / 5) * DIGIT_SIZE;
        graphics.m_280163_(TEXTURE, this.f_97735_ + DIGIT_X[position], this.f_97736_ + DIGIT_Y,
            sourceX, sourceY, DIGIT_SIZE, DIGIT_SIZE, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
