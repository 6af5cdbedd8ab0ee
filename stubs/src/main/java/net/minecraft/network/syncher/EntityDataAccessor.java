// Stand-in for Minecraft's EntityDataAccessor, written for this mod.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
