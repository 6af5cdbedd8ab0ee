/*
 * On login and on respawn, sends a ServerPlayer their current coin balance and economy flag
 * through ModNetwork.syncCoins. Both values are read from the CoinData of the MinecraftServer held
 * in the player's f_8924_, and any other entity is ignored.
 */
package com.example.territoryflags.coin;

import com.example.territoryflags.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class CoinEvents {
    private CoinEvents() {
    }

    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        sync(event);
    }

    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        sync(event);
    }

    private static void sync(PlayerEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CoinData data = CoinData.get(player.f_8924_);
            ModNetwork.syncCoins(player, data.getBalance(player.m_20148_()), data.isEnabled(player.m_20148_()));
        }
    }
}
