// Stand-in for Forge's NetworkHooks, written for this mod.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

// Opens the server's menu for the player; for the local player, the client builds its own copy of the menu
// from the extra data and shows the screen registered for the menu type.
public final class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        AbstractContainerMenu menu = provider.m_7208_(player.nextContainerCounter(), player.m_150109_(), player);
        player.containerMenu = menu;
        if (player == Minecraft.m_91087_().f_91074_) {
            FriendlyByteBuf extraData = new FriendlyByteBuf();
            extraDataWriter.accept(extraData);
            openClientScreen(menu.getType(), menu.containerId, player.m_150109_(), extraData, provider.m_5446_());
            menu.sendTo(Minecraft.m_91087_().getOpenMenu());
        }
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buffer -> buffer.m_130064_(pos));
    }

    private static <T extends AbstractContainerMenu> void openClientScreen(MenuType<T> type, int containerId, Inventory inventory,
            FriendlyByteBuf extraData, Component title) {
        T menu = type.create(containerId, inventory, extraData);
        Screen screen = MenuScreens.create(type, menu, inventory, title);
        Minecraft minecraft = Minecraft.m_91087_();
        screen.init(minecraft.getWindow().m_85445_(), minecraft.getWindow().m_85446_());
        minecraft.screen = screen;
    }
}
