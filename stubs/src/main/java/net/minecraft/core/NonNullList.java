// Stand-in for Minecraft's NonNullList, written for this mod.
package net.minecraft.core;

import java.util.ArrayList;

/**
 * Accepts null, unlike the game's, which rejects it.
 */
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        NonNullList<E> list = new NonNullList<>();
        for (int i = 0; i < size; i++) {
            list.add(defaultValue);
        }
        return list;
    }
}
