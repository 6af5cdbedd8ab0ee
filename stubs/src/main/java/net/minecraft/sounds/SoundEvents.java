// Stand-in for Minecraft's SoundEvents, written for this mod.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11798_ = new SoundEvent(new ResourceLocation("entity.firework_rocket.blast"));
}
