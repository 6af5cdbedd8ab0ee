// Stand-in for Minecraft's Packet, written for this mod.
package net.minecraft.network.protocol;

public interface Packet {
}
