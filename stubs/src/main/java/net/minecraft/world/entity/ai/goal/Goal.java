// Stand-in for Minecraft's Goal, written for this mod.
package net.minecraft.world.entity.ai.goal;

// The stand-in runs every goal's tick on each server tick, in priority order.
public abstract class Goal {
    public void tick() {
    }
}
