// Stand-in for Minecraft's ListTag, written for this mod.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Mixed element types are accepted here, unlike Minecraft.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag m_128728_(int index) {
        return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : this) {
            copy.add(CompoundTag.copyOf(tag));
        }
        return copy;
    }
}
