/*
 * Covers territory flags and the barriers they form: the first flag of a colour waits, a second
 * matching flag turns the pair into a rectangular barrier, breaking a flag removes its barrier,
 * and both waiting flags and barriers persist across a restart. The barrier keeps players outside
 * its group from crossing its edges in either direction. Saved data that lacks a group takes it
 * from the flag block at the stored position.
 */
package com.example.territoryflags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.territoryflags.barrier.TerritoryBarrierData;
import com.example.territoryflags.block.TerritoryFlagBlock;
import com.example.territoryflags.block.entity.TerritoryFlagBlockEntity;
import com.example.territoryflags.group.TerritoryGroup;
import com.example.territoryflags.registry.ModBlocks;
import com.example.territoryflags.registry.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

class TerritoryFlagsTest {
    /**
     * host is not final because a restart hands back a new Host.
     */
    private Host host = Host.start();
    private final ServerPlayer alice = host.join("Alice", -3, 64, -3);

    private void place(Item flag, int x, int z) {
        // Using the flag on the top of the block at y 63 puts the flag at y 64.
        host.useItemOn(alice, new ItemStack(flag), new BlockPos(x, 63, z), Direction.UP);
    }

    private List<TerritoryBarrierData.TerritoryBarrier> barriers() {
        return TerritoryBarrierData.get(host.level()).getBarriers(host.level());
    }

    @Test
    void matchingFlagsMakeABarrierThatBreakingAFlagRemoves() {
        // With this yaw, the placed flag faces EAST.
        alice.setYRot(90.0F);
        place(ModItems.TERRITORY_FLAG.get(), 0, 0);
        // A blue flag does not pair with the waiting red one; it waits for a blue partner of its
        // own.
        place(ModItems.BLUE_TERRITORY_FLAG.get(), 3, 3);
        place(ModItems.TERRITORY_FLAG.get(), 10, 6);
        assertEquals(List.of("First red territory flag placed. Place a second matching flag to create a barrier.",
                "First blue territory flag placed. Place a second matching flag to create a barrier.",
                "Rectangular red territory barrier created between the two flags."), host.messages(alice));
        BlockPos flag = new BlockPos(10, 64, 6);
        assertEquals(Direction.EAST, host.level().m_8055_(flag).m_61143_(TerritoryFlagBlock.FACING));
        assertEquals("red", ((TerritoryFlagBlockEntity) host.level().m_7702_(flag)).getGroupId());
        TerritoryBarrierData.TerritoryBarrier barrier = barriers().get(0);
        // Flags at (0, 0) and (10, 6) give x 0 to 11 and z 0 to 7: the max side is one past the
        // second flag, so its whole block is inside.
        assertEquals(List.of(TerritoryGroup.RED, 0, 11, 0, 7), List.of(barrier.group(), barrier.minX(), barrier.maxX(), barrier.minZ(), barrier.maxZ()));

        host = host.restart();
        host.join("Alice", -3, 64, -3);
        assertEquals(1, barriers().size());
        // This pairs with the blue flag placed at (3, 3) before the restart, so waiting flags were
        // saved too.
        place(ModItems.BLUE_TERRITORY_FLAG.get(), 8, 8);
        assertEquals(2, barriers().size());
        host.breakBlock(alice, flag);
        // Breaking the red flag at (10, 64, 6) removes only the red barrier.
        assertEquals(List.of(TerritoryGroup.BLUE), barriers().stream().map(TerritoryBarrierData.TerritoryBarrier::group).toList());
    }

    @Test
    void aBarrierPutsBackWhoeverIsOutsideItsGroupWhenTheyCrossAnEdgeOrCorner() {
        host.op(alice);
        ServerPlayer bob = host.join("Bob", -2, 64, 3);
        ServerPlayer carol = host.join("Carol", 5, 64, 3);
        host.command(alice, "/group set Alice red");
        host.command(alice, "/group set Bob blue");
        host.tick(1);
        place(ModItems.TERRITORY_FLAG.get(), 0, 0);
        place(ModItems.TERRITORY_FLAG.get(), 10, 6);

        // Each row walks outside the barrier to its first point, then tries to cross into it: an edge, a corner,
        // the far edges (the barrier takes in the whole block of the second flag).
        double[][] crossings = {{-2, 3, 2, 3}, {-1, -1, 1, 1}, {12, -1, 11.5, 3, 10.5, 3}, {12, 8, -1, 8, -1, 7.5, 3, 6.5}};
        for (double[] crossing : crossings) {
            for (int i = 0; i < crossing.length; i += 2) {
                host.move(bob, crossing[i], 64, crossing[i + 1]);
                host.tick(1);
            }
            // The last pair is the crossing attempt, so the pair before it is where Bob should
            // stay; in the third row he is held at x 11.5, just past maxX 11, when he tries 10.5.
            int last = crossing.length - 4;
            assertEquals(List.of(crossing[last], crossing[last + 1]), List.of(bob.m_20185_(), bob.m_20189_()));
        }
        host.move(bob, -1, 64, 8);
        host.tick(1);
        assertEquals(8, bob.m_20189_(), "moving along the outside of an edge crosses nothing");
        // Carol starts inside the barrier at x 5 and tries to walk out to x 13.
        host.move(carol, 13, 64, 3);
        host.tick(1);
        assertEquals(5, carol.m_20185_(), "a player in no group is kept inside too");
        host.kill(bob);
        host.move(bob, 5, 64, 3);
        host.respawn(bob);
        host.tick(1);
        assertEquals(5, bob.m_20185_(), "respawning inside is no crossing from the death spot");

        // Alice is red, so she walks in freely.
        host.move(alice, 5, 64, 3);
        host.tick(1);
        assertEquals(5, alice.m_20185_());
        // With the flag at (0, 64, 0) broken, the barrier is gone and Carol can leave.
        host.breakBlock(alice, new BlockPos(0, 64, 0));
        host.move(carol, 13, 64, 3);
        host.tick(1);
        assertEquals(13, carol.m_20185_());
    }

    @Test
    void flagsAndBarriersSavedWithoutAGroupTakeTheGroupOfTheBlockAtTheirPosition() {
        // The saved flag and barrier below carry no group, so the blue blocks at their positions
        // decide it.
        host.level().m_7731_(new BlockPos(0, 64, 0), ModBlocks.BLUE_TERRITORY_FLAG.get().m_49966_(), 3);
        host.level().m_7731_(new BlockPos(20, 64, 0), ModBlocks.BLUE_TERRITORY_FLAG.get().m_49966_(), 3);
        CompoundTag saved = new CompoundTag();
        ListTag pending = new ListTag();
        CompoundTag flag = new CompoundTag();
        flag.m_128359_("Dimension", "minecraft:overworld");
        flag.m_128356_("Pos", new BlockPos(20, 64, 0).m_121878_());
        pending.add(flag);
        ListTag barriers = new ListTag();
        CompoundTag barrier = new CompoundTag();
        barrier.m_128362_("Id", UUID.randomUUID());
        barrier.m_128359_("Dimension", "minecraft:overworld");
        barrier.m_128356_("First", new BlockPos(0, 64, 0).m_121878_());
        barrier.m_128356_("Second", new BlockPos(4, 64, 4).m_121878_());
        barriers.add(barrier);
        saved.m_128365_("PendingFlags", pending);
        saved.m_128365_("Barriers", barriers);

        TerritoryBarrierData data = TerritoryBarrierData.load(saved);
        assertEquals(TerritoryGroup.BLUE, data.getBarriers(host.level()).get(0).group());
        // addFlag returns a value, so the loaded waiting flag at (20, 64, 0) counted as blue.
        assertTrue(data.addFlag(host.level(), new BlockPos(24, 64, 4), TerritoryGroup.BLUE).isPresent());
    }
}
