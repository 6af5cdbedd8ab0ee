// Stand-in for Minecraft's Registry, written for this mod.
package net.minecraft.core;

public interface Registry<T> {
}
