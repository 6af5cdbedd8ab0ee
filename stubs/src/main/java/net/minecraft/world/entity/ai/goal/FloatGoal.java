// Stand-in for Minecraft's FloatGoal, written for this mod.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

// Does nothing in the stand-in.
public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {
    }
}
