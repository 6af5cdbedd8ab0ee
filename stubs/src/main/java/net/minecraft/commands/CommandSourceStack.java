// Stand-in for Minecraft's CommandSourceStack, written for this mod.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

// A command's source: here always a player, with that player's permission level.
public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer m_81377_() {
        return player.f_8924_;
    }

    public ServerLevel m_81372_() {
        return (ServerLevel) player.m_9236_();
    }

    public ServerPlayer m_81375_() {
        return player;
    }

    public Vec3 m_81371_() {
        return player.m_20182_();
    }

    public Vec2 m_81376_() {
        return new Vec2(player.getXRot(), player.getYRot());
    }

    /**
     * broadcastToAdmins is ignored and only this player is told, while Minecraft can also pass the
     * message on to other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        player.m_213846_(message.get());
    }

    public void m_81352_(Component message) {
        player.m_213846_(message);
    }
}
