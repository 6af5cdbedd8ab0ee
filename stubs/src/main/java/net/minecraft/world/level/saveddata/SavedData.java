// Stand-in for Minecraft's SavedData, written for this mod.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public abstract CompoundTag m_7176_(CompoundTag tag);

    // The stand-in saves every SavedData on restart, changed or not.
    public void m_77762_() {
    }
}
