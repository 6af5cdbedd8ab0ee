/*
 * Stores territory barriers as saved data and pairs flags per dimension and group. The first flag
 * placed waits in a pending map until a second flag of the same group in the same dimension turns
 * the pair into a rectangular barrier. Records read without a group get one later, from the flag
 * block at their position: a pending record when a flag is added in its dimension, a barrier when
 * that dimension's barriers are queried. load and m_7176_ use the same tag layout, and each method
 * that changes the state calls m_77762_ afterwards.
 */
package com.example.territoryflags.barrier;

import com.example.territoryflags.group.TerritoryGroup;
import com.example.territoryflags.registry.ModBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class TerritoryBarrierData extends SavedData {
    private static final String DATA_NAME = "territoryflags_barriers";

    /**
     * Holds at most one pending corner per dimension and group; the key's group is null only for
     * entries loaded without a Group tag.
     */
    private final Map<PendingFlagKey, BlockPos> pendingFlags = new HashMap<>();
    private final List<TerritoryBarrier> barriers = new ArrayList<>();

    public static TerritoryBarrierData get(ServerLevel level) {
        // The instance is either read with load or created empty with the constructor, and it is
        // kept under DATA_NAME.
        return level.m_7654_().m_129783_().m_8895_().m_164861_(TerritoryBarrierData::load, TerritoryBarrierData::new, DATA_NAME);
    }

    public static TerritoryBarrierData load(CompoundTag tag) {
        TerritoryBarrierData data = new TerritoryBarrierData();
        ListTag pending = tag.m_128437_("PendingFlags", 10);
        ListTag savedBarriers = tag.m_128437_("Barriers", 10);
        for (int i = 0; i < pending.size(); i++) {
            CompoundTag flag = pending.m_128728_(i);
            // A missing Group tag yields null, which marks a legacy entry to migrate later; an
            // unrecognised group id falls back to RED.
            TerritoryGroup group = flag.m_128425_("Group", 8)
                    ? TerritoryGroup.byId(flag.m_128461_("Group")).orElse(TerritoryGroup.RED)
                    : null;
            data.pendingFlags.put(new PendingFlagKey(flag.m_128461_("Dimension"), group),
                    BlockPos.m_122022_(flag.m_128454_("Pos")));
        }
        for (int i = 0; i < savedBarriers.size(); i++) {
            CompoundTag barrier = savedBarriers.m_128728_(i);
            // Barrier entries without an Id are dropped, not given a new one.
            if (barrier.m_128403_("Id")) {
                data.barriers.add(new TerritoryBarrier(
                        barrier.m_128342_("Id"),
                        barrier.m_128461_("Dimension"),
                        BlockPos.m_122022_(barrier.m_128454_("First")),
                        BlockPos.m_122022_(barrier.m_128454_("Second")),
                        barrier.m_128425_("Group", 8)
                                ? TerritoryGroup.byId(barrier.m_128461_("Group")).orElse(TerritoryGroup.RED)
                                : null));
            }
        }
        return data;
    }

    /**
     * Returns the new barrier when this flag completes a pair, otherwise empty. Example: a red
     * flag at (0,64,0) with no red flag pending is stored as pending; a red flag at (10,64,5) then
     * takes it and yields a barrier from (0,64,0) to (10,64,5). A blue flag placed in between
     * stays pending on its own and pairs with neither.
     */
    public Optional<TerritoryBarrier> addFlag(ServerLevel level, BlockPos pos, TerritoryGroup group) {
        String dimension = dimensionId(level.m_46472_());
        // This runs first so that a legacy pending flag in this dimension gets its group key and
        // can pair with this placement.
        migrateLegacyPendingFlag(level, dimension);
        PendingFlagKey key = new PendingFlagKey(dimension, group);
        BlockPos flagPos = pos.m_7949_();
        // The pending slot is emptied up front whether or not a barrier results; the branch below
        // puts a position back when no pair forms.
        BlockPos first = pendingFlags.remove(key);
        // A second placement at the same position does not form a zero-size pair; the position
        // simply stays pending.
        if (first == null || first.equals(flagPos)) {
            pendingFlags.put(key, flagPos);
            m_77762_();
            return Optional.empty();
        }

        TerritoryBarrier barrier = new TerritoryBarrier(UUID.randomUUID(), dimension, first, flagPos, group);
        barriers.add(barrier);
        m_77762_();
        return Optional.of(barrier);
    }

    /**
     * Counts the pending entries of any group at this position and every barrier with a corner
     * here in this dimension; the barrier's other flag does not go back to pending.
     */
    public int removeFlag(ServerLevel level, BlockPos pos) {
        String dimension = dimensionId(level.m_46472_());
        BlockPos flagPos = pos.m_7949_();
        int removed = 0;
        int pendingBefore = pendingFlags.size();
        pendingFlags.entrySet().removeIf(entry -> entry.getKey().dimension().equals(dimension)
                && entry.getValue().equals(flagPos));
        removed += pendingBefore - pendingFlags.size();

        int barriersBefore = barriers.size();
        barriers.removeIf(barrier -> barrier.isAttachedTo(dimension, flagPos));
        removed += barriersBefore - barriers.size();
        if (removed > 0) {
            m_77762_();
        }
        return removed;
    }

    /**
     * Only barriers of this level's dimension are migrated and returned; Stream.toList gives an
     * unmodifiable snapshot, so callers cannot change the stored list through it.
     */
    public List<TerritoryBarrier> getBarriers(ServerLevel level) {
        String dimension = dimensionId(level.m_46472_());
        boolean migrated = false;
        for (int i = 0; i < barriers.size(); i++) {
            TerritoryBarrier barrier = barriers.get(i);
            if (barrier.group() == null && barrier.dimension().equals(dimension)) {
                // The group is inferred from the block at the first corner only.
                barriers.set(i, new TerritoryBarrier(barrier.id(), barrier.dimension(), barrier.first(),
                        barrier.second(), inferGroup(level, barrier.first())));
                migrated = true;
            }
        }
        if (migrated) {
            m_77762_();
        }
        return barriers.stream()
                .filter(barrier -> barrier.dimension().equals(dimension))
                .toList();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag pending = new ListTag();
        ListTag savedBarriers = new ListTag();
        for (Map.Entry<PendingFlagKey, BlockPos> entry : pendingFlags.entrySet()) {
            CompoundTag flag = new CompoundTag();
            flag.m_128359_("Dimension", entry.getKey().dimension());
            if (entry.getKey().group() != null) {
                flag.m_128359_("Group", entry.getKey().group().getId());
            }
            flag.m_128356_("Pos", entry.getValue().m_121878_());
            pending.add(flag);
        }
        for (TerritoryBarrier barrier : barriers) {
            CompoundTag tagBarrier = new CompoundTag();
            tagBarrier.m_128362_("Id", barrier.id());
            tagBarrier.m_128359_("Dimension", barrier.dimension());
            tagBarrier.m_128356_("First", barrier.first().m_121878_());
            tagBarrier.m_128356_("Second", barrier.second().m_121878_());
            if (barrier.group() != null) {
                tagBarrier.m_128359_("Group", barrier.group().getId());
            }
            savedBarriers.add(tagBarrier);
        }
        tag.m_128365_("PendingFlags", pending);
        tag.m_128365_("Barriers", savedBarriers);
        return tag;
    }

    private static String dimensionId(ResourceKey<Level> dimension) {
        // Dimension ids are kept as strings so keys and records compare with equals and survive a
        // save and load.
        return dimension.m_135782_().toString();
    }

    // Pending flags saved without a group get one inferred from the block placed at their position.
    private void migrateLegacyPendingFlag(ServerLevel level, String dimension) {
        // Only the first legacy key found is rekeyed per call; a later call handles any other.
        PendingFlagKey legacy = pendingFlags.keySet().stream()
                .filter(key -> key.dimension().equals(dimension) && key.group() == null)
                .findFirst()
                .orElse(null);
        if (legacy != null) {
            BlockPos pos = pendingFlags.remove(legacy);
            pendingFlags.put(new PendingFlagKey(dimension, inferGroup(level, pos)), pos);
            m_77762_();
        }
    }

    /**
     * Any block other than the blue flag, including air once the flag is gone, counts as RED.
     */
    private static TerritoryGroup inferGroup(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60713_(ModBlocks.BLUE_TERRITORY_FLAG.get())
                ? TerritoryGroup.BLUE
                : TerritoryGroup.RED;
    }

    /**
     * A record gives value equality, so keys with the same dimension and group hit the same map
     * slot.
     */
    private record PendingFlagKey(String dimension, TerritoryGroup group) {
    }

    public record TerritoryBarrier(UUID id, String dimension, BlockPos first, BlockPos second, TerritoryGroup group) {
        public boolean isAttachedTo(String dimension, BlockPos pos) {
            return this.dimension.equals(dimension)
                    && (first.equals(pos) || second.equals(pos));
        }

        /**
         * The max edges add 1 so the rectangle covers the whole far block: corners (0,_,0) and
         * (10,_,5) span X 0 to 11 and Z 0 to 6, and Y is ignored.
         */
        public int minX() {
            return Math.min(first.m_123341_(), second.m_123341_());
        }

        public int maxX() {
            return Math.max(first.m_123341_(), second.m_123341_()) + 1;
        }

        public int minZ() {
            return Math.min(first.m_123343_(), second.m_123343_());
        }

        public int maxZ() {
            return Math.max(first.m_123343_(), second.m_123343_()) + 1;
        }
    }
}
