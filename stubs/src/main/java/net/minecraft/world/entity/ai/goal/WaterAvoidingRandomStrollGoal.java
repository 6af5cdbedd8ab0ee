// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal, written for this mod.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

// Does nothing in the stand-in.
public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(Mob mob, double speedModifier) {
    }
}
