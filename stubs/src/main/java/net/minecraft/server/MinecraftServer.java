// Stand-in for Minecraft's MinecraftServer, written for this mod.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.DimensionDataStorage;

// The integrated server: one level, its players and its commands. A new server starts on what the previous one saved.
public class MinecraftServer {
    private final ServerLevel overworld;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer(MinecraftServer previous) {
        this.overworld = new ServerLevel(this, new DimensionDataStorage(previous == null ? Map.of() : previous.overworld.m_8895_().save()));
        if (previous != null) {
            overworld.loadBlocks(previous.overworld);
        }
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public List<ServerPlayer> getPlayerList() {
        return players;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return commands;
    }
}
