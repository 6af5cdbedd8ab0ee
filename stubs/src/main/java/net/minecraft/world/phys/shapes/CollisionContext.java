// Stand-in for Minecraft's CollisionContext, written for this mod.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
