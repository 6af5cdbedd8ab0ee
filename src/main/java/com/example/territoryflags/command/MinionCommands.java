/*
 * Registers a /minion command tree whose leaves all lead into summonMinion. That method builds a
 * red or blue minion at the command source's position and can charge its explosive ability before
 * it enters the world. registerCommands takes the dispatcher from the Forge registration event,
 * and register can also be called directly with any dispatcher. Both colours share one spawning
 * path because the blue entity class extends the red minion class.
 */
package com.example.territoryflags.command;

import com.example.territoryflags.entity.RedMinionEntity;
import com.example.territoryflags.registry.ModEntities;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class MinionCommands {

    /**
     * Holds only static members and is never instantiated.
     */
    private MinionCommands() {
    }

    public static void registerCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Both word orders reach the same call for a charged summon: "summon red charged" and
        // "summon charged red" both pass charged as true, so a change to one path should be copied
        // to the other. The requires check on the root "minion" node covers every subcommand
        // beneath it.
        dispatcher.register(Commands.m_82127_("minion")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("summon")
                        .then(Commands.m_82127_("red")
                                .executes(context -> summonMinion(context.getSource(),
                                        ModEntities.RED_MINION.get(),
                                        "red",
                                        false))
                                .then(Commands.m_82127_("charged")
                                        .executes(context -> summonMinion(context.getSource(),
                                                ModEntities.RED_MINION.get(),
                                                "red",
                                                true))))
                        .then(Commands.m_82127_("blue")
                                .executes(context -> summonMinion(context.getSource(),
                                        ModEntities.BLUE_MINION.get(),
                                        "blue",
                                        false))
                                .then(Commands.m_82127_("charged")
                                        .executes(context -> summonMinion(context.getSource(),
                                                ModEntities.BLUE_MINION.get(),
                                                "blue",
                                                true))))
                        .then(Commands.m_82127_("charged")
                                .then(Commands.m_82127_("red")
                                        .executes(context -> summonMinion(context.getSource(),
                                                ModEntities.RED_MINION.get(),
                                                "red",
                                                true)))
                                .then(Commands.m_82127_("blue")
                                        .executes(context -> summonMinion(context.getSource(),
                                                ModEntities.BLUE_MINION.get(),
                                                "blue",
                                                true))))));
    }

    /**
     * Returns 1 on success and 0 when no entity could be created, and that number is the command's
     * result. The colour string only feeds the chat messages, and the entity type alone decides
     * which minion is built.
     */
    private static int summonMinion(CommandSourceStack source, EntityType<? extends RedMinionEntity> entityType, String color, boolean charged) {
        ServerLevel level = source.m_81372_();
        RedMinionEntity minion = entityType.m_20615_(level);
        // If the type yields no instance, the handler reports a failure and spawns nothing.
        if (minion == null) {
            source.m_81352_(Component.m_237113_("Could not create " + color + " minion."));
            return 0;
        }

        Vec3 position = source.m_81371_();
        // Places the minion at the source's exact coordinates. It takes one angle from the
        // source's rotation and passes 0 for the last angle.
        minion.m_7678_(position.f_82479_, position.f_82480_, position.f_82481_, source.m_81376_().f_82471_, 0.0F);
        // This is the same call the entity makes when it is charged or when a player interacts
        // with it.
        minion.m_21530_();
        // Charging happens before the entity is added, so its first tick already sees the ability
        // set, and the upgrade timer returns early.
        if (charged) {
            minion.chargeExplosiveAbility();
        }
        level.m_7967_(minion);
        // For example, a charged blue summon reports "Summoned charged blue minion." and passes
        // true for the broadcast flag.
        source.m_288197_(() -> Component.m_237113_("Summoned " + (charged ? "charged " : "") + color + " minion."), true);
        return 1;
    }
}
