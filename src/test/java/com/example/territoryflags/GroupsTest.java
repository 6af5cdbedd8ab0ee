/*
 * Checks that only operators can assign a player to a territory group, that a second /group set
 * replaces the first, that the assignment is still there after a restart, and that /group clear
 * and an unknown name give the expected messages.
 */
package com.example.territoryflags;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.territoryflags.group.TerritoryGroup;
import com.example.territoryflags.group.TerritoryGroupData;

import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Host;

class GroupsTest {
    @Test
    void operatorsSetAndClearGroupsThatStandAcrossARestart() {
        Host host = Host.start();
        ServerPlayer admin = host.join("Admin", 0, 64, 0);
        ServerPlayer alice = host.join("Alice", 2, 64, 0);
        host.op(admin);

        assertEquals(0, host.command(alice, "/group set Alice red"));
        assertEquals(List.of("Unknown or incomplete command"), host.messages(alice));
        // A successful command returns 1; TerritoryGroupData is read straight from the server to
        // see the stored group.
        assertEquals(1, host.command(admin, "/group set Alice red"));
        assertEquals(Optional.of(TerritoryGroup.RED), TerritoryGroupData.get(host.server()).getGroup(alice));
        host.command(admin, "/group set Alice blue");
        assertEquals(Optional.of(TerritoryGroup.BLUE), TerritoryGroupData.get(host.server()).getGroup(alice));

        host = host.restart();
        alice = host.join("Alice", 2, 64, 0);
        admin = host.join("Admin", 0, 64, 0);
        host.op(admin);
        assertEquals(Optional.of(TerritoryGroup.BLUE), TerritoryGroupData.get(host.server()).getGroup(alice));
        host.command(admin, "/group clear Alice");
        assertEquals(Optional.empty(), TerritoryGroupData.get(host.server()).getGroup(alice.m_20148_()));
        assertEquals(0, host.command(admin, "/group set Nobody red"));
        // Only two lines appear because the admin's message list starts over with the new host
        // after the restart.
        assertEquals(List.of("Alice removed from all groups", "No player was found"), host.messages(admin));
    }
}
