/*
 * Carries a player's death count and an enabled flag from server to client, where the handler
 * stores both in ClientHardcoreState. ModNetwork registers encode, decode and handle as the codec
 * and consumer for message id 0.
 */
package com.example.territoryflags.network;

import com.example.territoryflags.client.ClientHardcoreState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record DeathCountSyncPacket(int deaths, boolean enabled) {
    public static void encode(DeathCountSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.deaths);
        buffer.writeBoolean(packet.enabled);
    }

    public static DeathCountSyncPacket decode(FriendlyByteBuf buffer) {
        return new DeathCountSyncPacket(buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(DeathCountSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // DistExecutor runs the setter only on a physical client, so a dedicated server never
        // loads ClientHardcoreState, and enqueueWork defers the update to the main thread.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHardcoreState.set(packet.deaths, packet.enabled)));
        context.setPacketHandled(true);
    }
}
