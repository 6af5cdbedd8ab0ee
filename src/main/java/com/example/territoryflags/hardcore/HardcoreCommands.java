/*
 * Registers the hardcore command, which is offered only to sources for which m_6761_(2) holds. Its
 * enable and disable branches each take a targets player argument and run setEnabled. setEnabled
 * sets or clears each target's flag in HardcoreData and sends that player the stored death count
 * with the new flag through ModNetwork.syncDeaths.
 */
package com.example.territoryflags.hardcore;

import com.example.territoryflags.network.ModNetwork;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class HardcoreCommands {
    private HardcoreCommands() {
    }

    public static void registerCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("hardcore")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("enable")
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .executes(context -> setEnabled(context.getSource(), EntityArgument.m_91477_(context, "targets"), true))))
            .then(Commands.m_82127_("disable")
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .executes(context -> setEnabled(context.getSource(), EntityArgument.m_91477_(context, "targets"), false)))));
    }

    private static int setEnabled(CommandSourceStack source, Collection<ServerPlayer> players, boolean enabled) {
        // The data is fetched once and used for every target in the loop.
        HardcoreData data = HardcoreData.get(source.m_81377_());
        for (ServerPlayer player : players) {
            data.setEnabled(player.m_20148_(), enabled);
            // The death count is not changed: enabling or disabling only flips the flag, and the
            // client receives the count it already had together with the new flag.
            ModNetwork.syncDeaths(player, data.getDeaths(player.m_20148_()), enabled);
        }

        // The feedback reports players.size(); for example, two targets give "Enabled hardcore for
        // 2 player(s).".
        source.m_288197_(() -> Component.m_237113_((enabled ? "Enabled" : "Disabled") + " hardcore for " + players.size() + " player(s)."), true);
        // The number of players changed is returned as the command's result.
        return players.size();
    }
}
