// Stand-in for Minecraft's GuiGraphics, written for this mod.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

// Records each draw as a line: "blit <texture> x y u v width height" or "text <string> x y".
public class GuiGraphics {
    private final List<String> lines;
    private int offsetX;
    private int offsetY;

    public GuiGraphics(List<String> lines) {
        this.lines = lines;
    }

    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        if (GuiGraphics.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        lines.add("blit " + texture + " " + (x + offsetX) + " " + (y + offsetY) + " " + (int) u + " " + (int) v + " " + width + " " + height);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        lines.add("text " + text + " " + (x + offsetX) + " " + (y + offsetY));
        return x + font.m_92895_(text);
    }
}
