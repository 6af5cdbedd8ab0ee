// Stand-in for Minecraft's EntityDataSerializer, written for this mod.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
