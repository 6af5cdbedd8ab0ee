// Stand-in for Minecraft's Attribute, written for this mod.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) {
}
