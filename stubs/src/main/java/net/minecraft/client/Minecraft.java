// Stand-in for Minecraft's Minecraft, written for this mod.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

// The local client. Its player is the integrated server's player object: the stand-in keeps no separate client world.
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public Player f_91074_;
    public Screen screen;
    private final Window window = new Window();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public AbstractContainerMenu getOpenMenu() {
        return screen instanceof AbstractContainerScreen<?> containerScreen ? containerScreen.getMenu() : null;
    }
}
