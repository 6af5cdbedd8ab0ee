// Stand-in for Minecraft's MenuProvider, written for this mod.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface MenuProvider extends MenuConstructor {
    Component m_5446_();
}
