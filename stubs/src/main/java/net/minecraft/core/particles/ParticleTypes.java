// Stand-in for Minecraft's ParticleTypes, written for this mod.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions() {
    };
}
