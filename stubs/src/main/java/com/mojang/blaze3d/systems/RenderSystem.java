// Stand-in for Blaze3D's RenderSystem, written for this mod.
package com.mojang.blaze3d.systems;

// Nothing is drawn in colour here, so the shader colour is not kept.
public final class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
