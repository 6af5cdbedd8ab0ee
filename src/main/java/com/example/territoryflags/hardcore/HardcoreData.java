/*
 * Tracks, for each player UUID, a death count capped at MAX_DEATHS and a flag that says whether
 * hardcore counting is on, kept as saved data under DATA_NAME. load reads the Players list,
 * clamping counts into range and dropping zero counts. m_7176_ writes one entry for each player
 * who has a flag or a count. setEnabled and addDeath call m_77762_ after each change. Counts are
 * kept while a player is disabled, so turning the flag back on continues from the old count.
 */
package com.example.territoryflags.hardcore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class HardcoreData extends SavedData {
    public static final int MAX_DEATHS = 10;

    private static final String DATA_NAME = "territoryflags_hardcore";

    /**
     * Only counts from 1 to MAX_DEATHS are stored, and a missing key reads as 0 through getDeaths.
     */
    private final Map<UUID, Integer> deaths = new HashMap<>();
    private final Set<UUID> enabledPlayers = new HashSet<>();

    public static HardcoreData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(HardcoreData::load, HardcoreData::new, DATA_NAME);
    }

    public static HardcoreData load(CompoundTag tag) {
        HardcoreData data = new HardcoreData();
        ListTag players = tag.m_128437_("Players", 10);
        for (int i = 0; i < players.size(); i++) {
            CompoundTag playerTag = players.m_128728_(i);
            if (playerTag.m_128403_("Player")) {
                UUID playerId = playerTag.m_128342_("Player");
                // A saved count outside 0..MAX_DEATHS is clamped: 15 loads as 10, and -3 loads as
                // 0, which the check below then skips.
                int count = clamp(playerTag.m_128451_("Deaths"));
                if (count > 0) {
                    data.deaths.put(playerId, count);
                }
                // A missing Enabled key reads as false, so that player loads disabled.
                if (playerTag.m_128471_("Enabled")) {
                    data.enabledPlayers.add(playerId);
                }
            }
        }
        return data;
    }

    public int getDeaths(UUID playerId) {
        return this.deaths.getOrDefault(playerId, 0);
    }

    public boolean isEnabled(UUID playerId) {
        return this.enabledPlayers.contains(playerId);
    }

    public void setEnabled(UUID playerId, boolean enabled) {
        if (enabled) {
            this.enabledPlayers.add(playerId);
        } else {
            this.enabledPlayers.remove(playerId);
        }
        this.m_77762_();
    }

    public int addDeath(UUID playerId) {
        // At the cap the count stays put: with 10 deaths, 10 + 1 clamps back to 10, yet the data
        // is still marked and 10 is returned.
        int count = clamp(this.getDeaths(playerId) + 1);
        this.deaths.put(playerId, count);
        this.m_77762_();
        return count;
    }

    private static int clamp(int value) {
        return Math.min(MAX_DEATHS, Math.max(0, value));
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag players = new ListTag();
        // The union of both sets means a disabled player who has deaths, and an enabled player
        // with none, each get an entry, and a player in both sets is written once.
        Set<UUID> playerIds = new HashSet<>(this.enabledPlayers);
        playerIds.addAll(this.deaths.keySet());

        for (UUID playerId : playerIds) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.m_128362_("Player", playerId);
            // An enabled player who has never died is written with Deaths 0.
            playerTag.m_128405_("Deaths", this.getDeaths(playerId));
            playerTag.m_128379_("Enabled", this.isEnabled(playerId));
            players.add(playerTag);
        }

        tag.m_128365_("Players", players);
        return tag;
    }
}
