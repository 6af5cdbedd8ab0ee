// Stand-in for Minecraft's ItemInput, written for this mod.
package net.minecraft.commands.arguments.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemInput(Item item) {
    public ItemStack m_120980_(int count, boolean allowOversizedStacks) {
        return new ItemStack(item, count);
    }
}
