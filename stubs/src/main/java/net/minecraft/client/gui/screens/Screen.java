// Stand-in for Minecraft's Screen, written for this mod.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Font f_96547_;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.f_96547_ = Minecraft.m_91087_().f_91062_;
    }

    /**
     * Draws nothing; the game's draws the screen's widgets.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    // The game darkens the world behind the screen; the record has no line for a fill.
    public void m_280273_(GuiGraphics graphics) {
    }
}
