/*
 * Registers two commands gated by source.m_6761_(2): coins add grants coins to one player, and
 * economy enable or disable sets the economy flag for a group of players. Each handler first
 * changes the server-wide CoinData. It then calls ModNetwork.syncCoins with the resulting balance
 * and flag, so each affected client gets the new state right away.
 */
package com.example.territoryflags.coin;

import com.example.territoryflags.network.ModNetwork;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class CoinCommands {
    private CoinCommands() {
    }

    public static void registerCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("coins")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("add")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, CoinData.MAX_COINS))
                        .executes(context -> {
                            ServerPlayer player = EntityArgument.m_91474_(context, "player");
                            int amount = IntegerArgumentType.getInteger(context, "amount");
                            CoinData data = CoinData.get(context.getSource().m_81377_());
                            // addCoins returns the clamped total: adding 600 to a balance of 700
                            // stores and reports 1000, while the message still quotes the
                            // requested 600.
                            int balance = data.addCoins(player.m_20148_(), amount);
                            ModNetwork.syncCoins(player, balance, data.isEnabled(player.m_20148_()));
                            context.getSource().m_288197_(() -> Component.m_237113_(
                                "Added " + amount + " coins to " + player.m_7755_().getString() + ". Balance: " + balance + "/" + CoinData.MAX_COINS
                            ), true);
                            // The new balance becomes the command's integer result.
                            return balance;
                        })))));

        dispatcher.register(Commands.m_82127_("economy")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("enable")
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .executes(context -> setEnabled(context.getSource(), EntityArgument.m_91477_(context, "targets"), true))))
            .then(Commands.m_82127_("disable")
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .executes(context -> setEnabled(context.getSource(), EntityArgument.m_91477_(context, "targets"), false)))));
    }

    /**
     * Applies the flag to every selected player and syncs each one with their unchanged balance.
     * It then reports and returns how many players were selected, whether or not their flag
     * already had that value.
     */
    private static int setEnabled(CommandSourceStack source, Collection<ServerPlayer> players, boolean enabled) {
        CoinData data = CoinData.get(source.m_81377_());
        for (ServerPlayer player : players) {
            data.setEnabled(player.m_20148_(), enabled);
            ModNetwork.syncCoins(player, data.getBalance(player.m_20148_()), enabled);
        }

        source.m_288197_(() -> Component.m_237113_((enabled ? "Enabled" : "Disabled") + " economy for " + players.size() + " player(s)."), true);
        return players.size();
    }
}
