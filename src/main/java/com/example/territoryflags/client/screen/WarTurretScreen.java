/*
 * Draws the war turret container screen as one 176 by 166 panel taken from the top-left of a
 * 256-square texture, with no further drawing of its own.
 */
package com.example.territoryflags.client.screen;

import com.example.territoryflags.menu.WarTurretMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class WarTurretScreen extends AbstractContainerScreen<WarTurretMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("territoryflags", "textures/gui/war_turret.png");
    private static final int TEXTURE_SIZE = 256;

    public WarTurretScreen(WarTurretMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // The shader colour is reset to opaque white before the draw, so a tint or transparency
        // left by earlier rendering does not carry into the panel.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        graphics.m_280163_(TEXTURE, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, TEXTURE_SIZE, TEXTURE_SIZE);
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
