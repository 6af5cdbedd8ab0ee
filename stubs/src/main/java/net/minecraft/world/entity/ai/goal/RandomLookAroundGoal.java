// Stand-in for Minecraft's RandomLookAroundGoal, written for this mod.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

// Does nothing in the stand-in.
public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {
    }
}
