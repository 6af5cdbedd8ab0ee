// Stand-in for Minecraft's Inventory, written for this mod.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

// The player's 36 item slots: 0 to 8 the hotbar, 9 to 35 the rest.
public class Inventory extends SimpleContainer {
    public final Player f_35978_;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    // Merges into matching stacks, then fills empty slots; true when any of the stack went in.
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
            ItemStack held = m_8020_(slot);
            if (!held.m_41619_() && ItemStack.m_150942_(held, stack)) {
                int moved = Math.min(stack.m_41613_(), stack.getMaxStackSize() - held.m_41613_());
                held.setCount(held.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
            if (m_8020_(slot).m_41619_()) {
                m_6836_(slot, stack.split(stack.m_41613_()));
            }
        }
        return stack.m_41613_() < before;
    }
}
