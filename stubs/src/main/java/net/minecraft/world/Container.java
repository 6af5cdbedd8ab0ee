// Stand-in for Minecraft's Container, written for this mod.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    ItemStack m_7407_(int slot, int count);

    void m_6836_(int slot, ItemStack stack);

    void m_6596_();

    void m_6211_();

    default int getMaxStackSize() {
        return 64;
    }
}
