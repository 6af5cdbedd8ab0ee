/*
 * Carries a player's coin count and an enabled flag from server to client, where the handler
 * stores both in ClientCoinState. ModNetwork registers encode, decode and handle as the codec and
 * consumer for message id 1.
 */
package com.example.territoryflags.network;

import com.example.territoryflags.client.ClientCoinState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record CoinBalanceSyncPacket(int coins, boolean enabled) {
    public static void encode(CoinBalanceSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.coins);
        buffer.writeBoolean(packet.enabled);
    }

    /**
     * Reads the fields in the same order encode writes them, coins first and then the flag, so
     * changing one side alone breaks the stream.
     */
    public static CoinBalanceSyncPacket decode(FriendlyByteBuf buffer) {
        return new CoinBalanceSyncPacket(buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(CoinBalanceSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientCoinState.set(packet.coins, packet.enabled)));
        context.setPacketHandled(true);
    }
}
