/*
 * Keeps at most one group for each player, keyed by UUID, as saved data stored under DATA_NAME.
 * load rebuilds the map from a Players list of Player/Group compounds, and m_7176_ writes the same
 * shape back out. setGroup and clearGroup call m_77762_ after every change, which the getGroup
 * methods never do; a second setGroup replaces the first group.
 */
package com.example.territoryflags.group;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;

public final class TerritoryGroupData extends SavedData {
    private static final String DATA_NAME = "territoryflags_groups";

    private final Map<UUID, TerritoryGroup> groups = new HashMap<>();

    public static TerritoryGroupData get(MinecraftServer server) {
        // m_164861_ is given load for an existing saved tag and the no-argument constructor for an
        // empty map, both under DATA_NAME.
        return server.m_129783_().m_8895_().m_164861_(TerritoryGroupData::load, TerritoryGroupData::new, DATA_NAME);
    }

    public static TerritoryGroupData load(CompoundTag tag) {
        TerritoryGroupData data = new TerritoryGroupData();
        // Type 10 asks for a list of compounds; a missing or differently typed Players entry gives
        // an empty list, so load returns an empty map.
        ListTag players = tag.m_128437_("Players", 10);
        for (int i = 0; i < players.size(); i++) {
            CompoundTag playerTag = players.m_128728_(i);
            // Entries without a Player UUID are skipped.
            if (playerTag.m_128403_("Player")) {
                UUID playerId = playerTag.m_128342_("Player");
                // A Group string that byId does not know leaves that player out of the map instead
                // of failing the load.
                TerritoryGroup.byId(playerTag.m_128461_("Group"))
                        .ifPresent(group -> data.groups.put(playerId, group));
            }
        }
        return data;
    }

    public Optional<TerritoryGroup> getGroup(Player player) {
        return this.getGroup(player.m_20148_());
    }

    public Optional<TerritoryGroup> getGroup(UUID playerId) {
        // A player missing from the map gives an empty Optional rather than null.
        return Optional.ofNullable(this.groups.get(playerId));
    }

    public void setGroup(ServerPlayer player, TerritoryGroup group) {
        this.groups.put(player.m_20148_(), group);
        this.m_77762_();
    }

    /**
     * Removing a player who has no group still calls m_77762_.
     */
    public void clearGroup(ServerPlayer player) {
        this.groups.remove(player.m_20148_());
        this.m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag players = new ListTag();
        // Iteration follows HashMap order, so entries in the written list can come out in a
        // different order from one save to the next.
        for (Map.Entry<UUID, TerritoryGroup> entry : this.groups.entrySet()) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.m_128362_("Player", entry.getKey());
            playerTag.m_128359_("Group", entry.getValue().getId());
            players.add(playerTag);
        }

        // The list goes into the tag that was passed in, and that same tag is returned.
        tag.m_128365_("Players", players);
        return tag;
    }
}
