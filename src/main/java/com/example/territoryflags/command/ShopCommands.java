/*
 * Registers two commands. /shop has no requires check and opens the shop menu for the player who
 * runs it. /add, behind a level-2 source check, adds an item to a shop tab at a price or updates
 * it. The add handler parses the item, tab and price, passes them to the server's ShopData, and
 * turns the returned AddResult into a failure or success message. The tab range is bounded by
 * ShopData.TAB_COUNT and the price range by CoinData.MAX_COINS, so the parser rejects out-of-range
 * numbers before ShopData sees them.
 */
package com.example.territoryflags.command;

import com.example.territoryflags.coin.CoinData;
import com.example.territoryflags.menu.ShopMenu;
import com.example.territoryflags.shop.ShopData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.network.NetworkHooks;

public final class ShopCommands {

    private ShopCommands() {
    }

    /**
     * The build context from the event is passed on because the item argument needs it to resolve
     * item ids.
     */
    public static void registerCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher(), event.getBuildContext());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext) {
        // /shop has no requires check, unlike /add, so any source that reaches the handler can use
        // it.
        dispatcher.register(Commands.m_82127_("shop")
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    // The menu is built from only the container id and the player inventory. The
                    // buffer callback writes a single 0 into the data sent with the open-screen
                    // request.
                    NetworkHooks.openScreen(player, new SimpleMenuProvider(
                            (containerId, inventory, openedPlayer) -> new ShopMenu(containerId, inventory),
                            Component.m_237115_("container.territoryflags.shop")
                    ), buffer -> buffer.m_130130_(0));
                    return 1;
                })
        );

        // The full syntax is "/add <item> tab <tab> price <price>". For example, "/add
        // minecraft:diamond tab 2 price 50" stores a diamond in tab 2 for 50 coins, as long as 2
        // and 50 are within the argument bounds.
        dispatcher.register(Commands.m_82127_("add")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("item", ItemArgument.m_235279_(buildContext))
                        .then(Commands.m_82127_("tab")
                                .then(Commands.m_82129_("tab", IntegerArgumentType.integer(1, ShopData.TAB_COUNT))
                                        .then(Commands.m_82127_("price")
                                                .then(Commands.m_82129_("price", IntegerArgumentType.integer(1, CoinData.MAX_COINS))
                                                        .executes(context -> {
                                                            ItemInput itemInput = ItemArgument.m_120963_(context, "item");
                                                            // Builds a one-item stack. Only its Item goes to
                                                            // ShopData, and the stack is kept so the success
                                                            // message can show its display name.
                                                            ItemStack stack = itemInput.m_120980_(1, false);
                                                            Item item = stack.m_41720_();
                                                            int tab = IntegerArgumentType.getInteger(context, "tab");
                                                            int price = IntegerArgumentType.getInteger(context, "price");

                                                            ShopData.AddResult result = ShopData.get(context.getSource().m_81377_())
                                                                    .addOrUpdate(tab, item, price);

                                                            // Only FULL and INVALID are treated as failures.
                                                            // Each returns 0 so the command reports no success.
                                                            if (result == ShopData.AddResult.FULL) {
                                                                context.getSource().m_81352_(Component.m_237113_("Shop tab " + tab + " is full."));
                                                                return 0;
                                                            }
                                                            if (result == ShopData.AddResult.INVALID) {
                                                                context.getSource().m_81352_(Component.m_237113_("Could not add that item to the shop."));
                                                                return 0;
                                                            }

                                                            // UPDATED reads "Updated", and any other result that
                                                            // is not a failure reads "Added". An example message
                                                            // is "Added Diamond to shop tab 2 for 50 coins."
                                                            String action = result == ShopData.AddResult.UPDATED ? "Updated" : "Added";
                                                            context.getSource().m_288197_(() -> Component.m_237113_(action + " " + stack.m_41786_().getString()
                                                                    + " to shop tab " + tab + " for " + price + " coins."), true);
                                                            return 1;
                                                        })))))));
    }
}
