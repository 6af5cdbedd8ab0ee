// Stand-in for Minecraft's Font, written for this mod.
package net.minecraft.client.gui;

// Every glyph is 6 pixels wide.
public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
