/*
 * Draws the shop container screen, switching between a plain texture and a category texture
 * according to the menu's isCategoryPage. Only on the category page does m_280003_ add text. For
 * each of the ShopData.ITEMS_PER_TAB slots, it asks the menu for the displayed price and writes
 * each positive one as a number centred over that slot. Label positions come from ShopMenu's
 * CATEGORY_SLOT_X and CATEGORY_SLOT_SPACING, so changing those constants moves the labels too.
 */
package com.example.territoryflags.client.screen;

import com.example.territoryflags.menu.ShopMenu;
import com.example.territoryflags.shop.ShopData;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ShopScreen extends AbstractContainerScreen<ShopMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("territoryflags", "textures/gui/shop.png");
    private static final ResourceLocation CATEGORY_TEXTURE = new ResourceLocation("territoryflags", "textures/gui/shop_categories.png");
    private static final int TEXTURE_SIZE = 256;

    public ShopScreen(ShopMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        ResourceLocation texture = this.f_97732_.isCategoryPage() ? CATEGORY_TEXTURE : TEXTURE;
        graphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // The plain page draws no price labels at all.
        if (!this.f_97732_.isCategoryPage()) {
            return;
        }
        for (int i = 0; i < ShopData.ITEMS_PER_TAB; i++) {
            int price = this.f_97732_.getDisplayedPrice(i);
            // Prices of zero or less get no label, but the loop still walks every index.
            if (price <= 0) {
                continue;
            }
            String text = Integer.toString(price);
            // Price is centered above its 18px slot
            int centerX = ShopMenu.CATEGORY_SLOT_X + i * ShopMenu.CATEGORY_SLOT_SPACING + 8;
            // Subtracting half of m_92895_'s value for the text uses integer division: a value of
            // 11 puts x at centerX minus 5.
            int x = centerX - this.f_96547_.m_92895_(text) / 2;
            graphics.m_280056_(this.f_96547_, text, x, 28, 0xFFD24A, false);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
