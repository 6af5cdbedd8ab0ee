/*
 * Handlers for Forge's death, login and respawn events. A death adds one to the stored count only
 * for players whose hardcore flag is set. Login and respawn resend the stored count and flag to
 * the player through ModNetwork.syncDeaths.
 */
package com.example.territoryflags.hardcore;

import com.example.territoryflags.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class HardcoreDeathEvents {
    private HardcoreDeathEvents() {
    }

    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            HardcoreData data = HardcoreData.get(player.f_8924_);
            // A death of a player without the flag is neither counted nor sent.
            if (data.isEnabled(player.m_20148_())) {
                // addDeath returns the new count, already capped, so the client never receives
                // more than MAX_DEATHS.
                ModNetwork.syncDeaths(player, data.addDeath(player.m_20148_()), true);
            }
        }
    }

    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        sync(event);
    }

    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        sync(event);
    }

    /**
     * The flag is sent even when it is false, so a disabled player still receives the stored
     * count.
     */
    private static void sync(PlayerEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            HardcoreData data = HardcoreData.get(player.f_8924_);
            ModNetwork.syncDeaths(player, data.getDeaths(player.m_20148_()), data.isEnabled(player.m_20148_()));
        }
    }
}
