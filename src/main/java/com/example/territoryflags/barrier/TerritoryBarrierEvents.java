/*
 * Keeps players from walking across barriers that belong to other groups. On each server player
 * tick it compares the player's position with the one stored on the previous tick. If the
 * horizontal path between them cuts an edge of a barrier rectangle in the player's dimension, it
 * puts the player back. LAST_POSITIONS is the only state; all players share it, keyed by UUID, and
 * respawn and dimension change clear a player's entry.
 */
package com.example.territoryflags.barrier;

import com.example.territoryflags.group.TerritoryGroup;
import com.example.territoryflags.group.TerritoryGroupData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class TerritoryBarrierEvents {
    /**
     * The tolerance for floating-point comparisons: products or differences within it count as
     * zero.
     */
    private static final double EPSILON = 0.000001D;
    private static final Map<UUID, Vec3> LAST_POSITIONS = new HashMap<>();

    private TerritoryBarrierEvents() {
    }

    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        Vec3 current = player.m_20182_();
        // When no entry was stored, this tick only records the position.
        Vec3 previous = LAST_POSITIONS.put(player.m_20148_(), current);
        if (previous == null || !(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // A player without a group gets null, and since getBarriers gives every barrier it returns
        // a group, such a player is blocked by all of them.
        TerritoryGroup playerGroup = TerritoryGroupData.get(player.f_8924_)
                .getGroup(player)
                .orElse(null);

        for (TerritoryBarrierData.TerritoryBarrier barrier : TerritoryBarrierData.get(level).getBarriers(level)) {
            if (barrier.group() == playerGroup) {
                continue;
            }
            if (crossedRectangularBarrier(previous, current, barrier)) {
                // Sends the player back to the previous position and keeps that position stored,
                // so the next tick measures from there; one crossing ends the check.
                player.m_6021_(previous.f_82479_, previous.f_82480_, previous.f_82481_);
                LAST_POSITIONS.put(player.m_20148_(), previous);
                return;
            }
        }
    }

    // A respawn or a change of dimension is no move across a barrier: the next tick starts from the new position.
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        LAST_POSITIONS.remove(event.getEntity().m_20148_());
    }

    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        LAST_POSITIONS.remove(event.getEntity().m_20148_());
    }

    /**
     * Only X and Z matter, so the barrier acts as a wall of any height; a move that stays inside
     * or outside without touching an edge is no crossing.
     */
    private static boolean crossedRectangularBarrier(Vec3 previous, Vec3 current,
            TerritoryBarrierData.TerritoryBarrier barrier) {
        if (samePoint(previous.f_82479_, previous.f_82481_, current.f_82479_, current.f_82481_)) {
            return false;
        }

        double minX = barrier.minX();
        double maxX = barrier.maxX();
        double minZ = barrier.minZ();
        double maxZ = barrier.maxZ();
        if (minX == maxX || minZ == maxZ) {
            return false;
        }

        // Tests the movement segment against each of the four edges, going around the rectangle.
        return segmentsIntersect(previous.f_82479_, previous.f_82481_, current.f_82479_, current.f_82481_, minX, minZ, maxX, minZ)
                || segmentsIntersect(previous.f_82479_, previous.f_82481_, current.f_82479_, current.f_82481_, maxX, minZ, maxX, maxZ)
                || segmentsIntersect(previous.f_82479_, previous.f_82481_, current.f_82479_, current.f_82481_, maxX, maxZ, minX, maxZ)
                || segmentsIntersect(previous.f_82479_, previous.f_82481_, current.f_82479_, current.f_82481_, minX, maxZ, minX, minZ);
    }

    // Two segments intersect when each one's endpoints lie on opposite sides of (or on) the other.
    private static boolean segmentsIntersect(double ax, double az, double bx, double bz, double cx, double cz,
            double dx, double dz) {
        // Example: moving from (-1,3) to (1,3) against the edge (0,0)-(0,6) gives abC -6, abD 6,
        // cdA 6 and cdB -6, so both products are -36 and the segments intersect; touching or
        // collinear cases give products near zero and count too.
        double abC = side(ax, az, bx, bz, cx, cz);
        double abD = side(ax, az, bx, bz, dx, dz);
        double cdA = side(cx, cz, dx, dz, ax, az);
        double cdB = side(cx, cz, dx, dz, bx, bz);
        return abC * abD <= EPSILON && cdA * cdB <= EPSILON;
    }

    // Cross product sign telling which side of line AB the point P lies on.
    private static double side(double ax, double az, double bx, double bz, double px, double pz) {
        return (bx - ax) * (pz - az) - (bz - az) * (px - ax);
    }

    /**
     * Compares only X and Z, so a purely vertical move never counts as a crossing.
     */
    private static boolean samePoint(double ax, double az, double bx, double bz) {
        return Math.abs(ax - bx) <= EPSILON && Math.abs(az - bz) <= EPSILON;
    }
}
