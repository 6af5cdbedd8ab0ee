/*
 * Keeps every player's coin balance and economy flag for the whole server as saved data. get
 * fetches the shared instance under DATA_NAME, passing load for stored data and the constructor
 * for a new instance. m_7176_ writes one Players list entry per player, and load reads those
 * entries back. Balances are held between 0 and MAX_COINS.
 */
package com.example.territoryflags.coin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class CoinData extends SavedData {
    public static final int MAX_COINS = 1000;

    private static final String DATA_NAME = "territoryflags_coins";

    /**
     * Holds only positive balances, and a missing key reads as 0 through getBalance.
     */
    private final Map<UUID, Integer> balances = new HashMap<>();
    private final Set<UUID> enabledPlayers = new HashSet<>();

    public static CoinData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(CoinData::load, CoinData::new, DATA_NAME);
    }

    public static CoinData load(CompoundTag tag) {
        CoinData data = new CoinData();
        ListTag players = tag.m_128437_("Players", 10);
        for (int i = 0; i < players.size(); i++) {
            CompoundTag playerTag = players.m_128728_(i);
            // Entries without a Player UUID are skipped. Stored coins outside 0 to MAX_COINS are
            // clamped, and a clamped 0 is left out of the map.
            if (playerTag.m_128403_("Player")) {
                UUID playerId = playerTag.m_128342_("Player");
                int balance = clamp(playerTag.m_128451_("Coins"));
                if (balance > 0) {
                    data.balances.put(playerId, balance);
                }
                if (playerTag.m_128471_("Enabled")) {
                    data.enabledPlayers.add(playerId);
                }
            }
        }
        return data;
    }

    public int getBalance(UUID playerId) {
        return this.balances.getOrDefault(playerId, 0);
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

    public int addCoins(UUID playerId, int amount) {
        // Negative amounts subtract: 950 plus 100 stores 1000, and 30 minus 50 stores 0, which
        // removes the entry instead of keeping a zero.
        int balance = clamp(this.getBalance(playerId) + amount);
        if (balance == 0) {
            this.balances.remove(playerId);
        } else {
            this.balances.put(playerId, balance);
        }
        this.m_77762_();
        return balance;
    }

    private static int clamp(int value) {
        return Math.min(MAX_COINS, Math.max(0, value));
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag players = new ListTag();
        // Writes every player who has the flag or has coins, so a flagged player with no coins is
        // saved with Coins 0 and keeps the flag on reload.
        Set<UUID> playerIds = new HashSet<>(this.enabledPlayers);
        playerIds.addAll(this.balances.keySet());

        for (UUID playerId : playerIds) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.m_128362_("Player", playerId);
            playerTag.m_128405_("Coins", this.getBalance(playerId));
            playerTag.m_128379_("Enabled", this.isEnabled(playerId));
            players.add(playerTag);
        }

        tag.m_128365_("Players", players);
        return tag;
    }
}
