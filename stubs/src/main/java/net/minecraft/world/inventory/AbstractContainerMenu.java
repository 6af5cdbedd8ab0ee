// Stand-in for Minecraft's AbstractContainerMenu, written for this mod.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = new NonNullList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public ItemStack getCarried() {
        return carried;
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    // A left click picks a stack up, puts the carried stack down, tops a stack up or swaps; a shift click moves
    // the slot's stack while anything of it moves.
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Clicks outside the slots do nothing, where Minecraft's outside click drops the carried
        // stack.
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        // Only quick-move and pickup clicks are handled; other click types do nothing here.
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && slot.m_7993_().m_150930_(moved.m_41720_())) {
                moved = m_7648_(player, slotId);
            }
        } else if (clickType == ClickType.PICKUP) {
            // The button is ignored, so a right click acts as a left one, unlike Minecraft, where
            // it picks up half or places one.
            ItemStack held = slot.m_7993_();
            if (carried.m_41619_()) {
                if (!held.m_41619_() && slot.m_8010_(player)) {
                    carried = slot.remove(held.m_41613_());
                    slot.m_142406_(player, carried);
                }
            } else if (slot.m_5857_(carried)) {
                int room = slot.getMaxStackSize(carried) - held.m_41613_();
                if (held.m_41619_()) {
                    slot.m_5852_(carried.split(room));
                } else if (ItemStack.m_150942_(held, carried)) {
                    held.setCount(held.m_41613_() + carried.split(room).m_41613_());
                    slot.m_6654_();
                } else if (carried.m_41613_() <= slot.getMaxStackSize(carried) && slot.m_8010_(player)) {
                    slot.m_5852_(carried);
                    carried = held;
                }
            }
        }
    }

    // Merges into stacks of the same item first, then fills the first empty slot that takes it.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
            ItemStack held = slot.m_7993_();
            if (!held.m_41619_() && ItemStack.m_150942_(held, stack)) {
                int added = Math.min(stack.m_41613_(), slot.getMaxStackSize(stack) - held.m_41613_());
                if (added > 0) {
                    held.setCount(held.m_41613_() + added);
                    stack.m_41774_(added);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.split(slot.getMaxStackSize(stack)));
                return true;
            }
        }
        return moved;
    }

    // What the server sends the client's copy of the menu: every slot's stack and every data slot's value.
    public void sendTo(AbstractContainerMenu client) {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            Slot target = client.f_38839_.get(i);
            if (target.m_7993_() != stack) {
                target.m_5852_(stack.m_41777_());
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            client.dataSlots.get(i).m_6422_(dataSlots.get(i).m_6501_());
        }
    }
}
