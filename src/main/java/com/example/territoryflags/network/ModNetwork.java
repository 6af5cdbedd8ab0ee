/*
 * Owns the mod's single play channel, registers the two server-to-client sync packets on it, and
 * offers helpers that each send one packet to one player. register must run before any sync call,
 * or the channel has no message for the packet class.
 */
package com.example.territoryflags.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    /**
     * Both peers accept only this exact string, so a client and server whose values differ are
     * refused the channel.
     */
    private static final String PROTOCOL_VERSION = "2";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("territoryflags", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private ModNetwork() {
    }

    public static void register() {
        // Ids 0 and 1 must stay unique and equal on both sides; PLAY_TO_CLIENT means these packets
        // are only accepted when sent from server to client.
        CHANNEL.messageBuilder(DeathCountSyncPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(DeathCountSyncPacket::encode)
                .decoder(DeathCountSyncPacket::decode)
                .consumerMainThread(DeathCountSyncPacket::handle)
                .add();
        CHANNEL.messageBuilder(CoinBalanceSyncPacket.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CoinBalanceSyncPacket::encode)
                .decoder(CoinBalanceSyncPacket::decode)
                .consumerMainThread(CoinBalanceSyncPacket::handle)
                .add();
    }

    public static void syncDeaths(ServerPlayer player, int deaths, boolean enabled) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DeathCountSyncPacket(deaths, enabled));
    }

    public static void syncCoins(ServerPlayer player, int coins, boolean enabled) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CoinBalanceSyncPacket(coins, enabled));
    }
}
