/*
 * Registers "/group set <player> red|blue" and "/group clear <player>" behind a level-2 source
 * check. Each subcommand writes to the server-wide TerritoryGroupData. It also provides static
 * lookups that other code can use to read a player's group. Each subcommand resolves a single
 * target player, updates the stored data, and broadcasts a confirmation to the source. getGroup
 * turns the stored Optional into null for an unassigned player, and isRed and isBlue compare
 * against that, so both return false when the player has no group.
 */
package com.example.territoryflags.command;

import com.example.territoryflags.group.TerritoryGroup;
import com.example.territoryflags.group.TerritoryGroupData;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

public class TerritoryGroupCommands {

    public static void registerCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * The red and blue branches differ only in the enum value and the message text. The argument
     * is registered as "player", and each handler looks it up under that same name, so a rename
     * must change both places.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("group")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82127_("red")
                                                .executes(context -> {
                                                    ServerPlayer player =
                                                            EntityArgument.m_91474_(context, "player");

                                                    // The data is fetched from the source's server on
                                                    // each run. The assignment then takes effect for
                                                    // minion targeting, because the minions read the
                                                    // same TerritoryGroupData.
                                                    TerritoryGroupData.get(context.getSource().m_81377_())
                                                            .setGroup(player, TerritoryGroup.RED);

                                                    context.getSource().m_288197_(
                                                            () -> Component.m_237113_(player.m_7755_().getString() + " assigned to RED group"),
                                                            true
                                                    );
                                                    return 1;
                                                }))
                                        .then(Commands.m_82127_("blue")
                                                .executes(context -> {
                                                    ServerPlayer player =
                                                            EntityArgument.m_91474_(context, "player");

                                                    TerritoryGroupData.get(context.getSource().m_81377_())
                                                            .setGroup(player, TerritoryGroup.BLUE);

                                                    context.getSource().m_288197_(
                                                            () -> Component.m_237113_(player.m_7755_().getString() + " assigned to BLUE group"),
                                                            true
                                                    );
                                                    return 1;
                                                }))
                                )
                        )
                        .then(Commands.m_82127_("clear")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> {
                                            ServerPlayer player =
                                                    EntityArgument.m_91474_(context, "player");

                                            // Clearing leaves the player with no stored group, so
                                            // getGroup returns null for them afterwards.
                                            TerritoryGroupData.get(context.getSource().m_81377_())
                                                    .clearGroup(player);

                                            // The broadcast flag is true here, as it is in the set
                                            // branches, and the message uses the player's name as
                                            // a string.
                                            context.getSource().m_288197_(
                                                    () -> Component.m_237113_(player.m_7755_().getString() + " removed from all groups"),
                                                    true
                                            );
                                            return 1;
                                        })
                                )
                        )
        );
    }

    /**
     * Reads the group from the player's own server. Returns null rather than an empty Optional
     * when the player has no assignment, so callers that dereference the result must check for
     * null first.
     */
    public static TerritoryGroup getGroup(ServerPlayer player) {
        return TerritoryGroupData.get(player.f_8924_)
                .getGroup(player)
                .orElse(null);
    }

    /**
     * Returns false for an unassigned player, because null never equals RED.
     */
    public static boolean isRed(ServerPlayer player) {
        return getGroup(player) == TerritoryGroup.RED;
    }

    /**
     * Returns false for an unassigned player in the same way.
     */
    public static boolean isBlue(ServerPlayer player) {
        return getGroup(player) == TerritoryGroup.BLUE;
    }

}
