// Stand-in for Blaze3D's Window, written for this mod.
package com.mojang.blaze3d.platform;

// The game window at its GUI scale.
public class Window {
    public int m_85445_() {
        return 427;
    }

    public int m_85446_() {
        return 240;
    }
}
