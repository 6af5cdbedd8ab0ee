/*
 * Kills and respawns players to check that deaths are counted only for players with hardcore
 * enabled, that the count stops at ten, survives a restart and reaches the client, and that the
 * HUD heart empties as deaths add up.
 */
package com.example.territoryflags;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.territoryflags.client.ClientHardcoreState;
import com.example.territoryflags.hardcore.HardcoreData;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Host;

class HardcoreTest {
    /**
     * The empty heart outline, 18 by 17 at (10, 10), is drawn first whenever the hardcore heart is
     * shown.
     */
    private static final String EMPTY_HEART = "blit territoryflags:textures/gui/emptyhart_texture.png 10 10 0 0 18 17";

    private static void die(Host host, ServerPlayer player, int times) {
        for (int i = 0; i < times; i++) {
            host.kill(player);
            host.respawn(player);
        }
    }

    @Test
    void deathsInHardcoreAreCountedUpToTenAndEmptyTheHeart() {
        Host host = Host.start();
        ServerPlayer player = host.join("Player", 0, 64, 0);
        ServerPlayer bob = host.join("Bob", 3, 64, 0);
        host.op(player);
        host.command(player, "/hardcore enable Player");
        die(host, player, 3);
        die(host, bob, 2);
        assertEquals(List.of("Enabled hardcore for 1 player(s)."), host.messages(player));
        assertEquals(List.of(3, true), List.of(ClientHardcoreState.getDeaths(), ClientHardcoreState.isEnabled()));
        // After 3 deaths the fill loses rows from the top: it starts 5 lower at y 15 and v 5, and
        // is 12 tall instead of 17.
        assertEquals(List.of(EMPTY_HEART, "blit territoryflags:textures/gui/fullhart_texture.png 10 15 0 5 18 12"), host.render());
        assertEquals(0, HardcoreData.get(host.server()).getDeaths(bob.m_20148_()));

        die(host, player, 8);
        // 3 earlier deaths plus 8 more would make 11, but the stored count stops at 10, and only
        // the empty heart is left.
        assertEquals(10, HardcoreData.get(host.server()).getDeaths(player.m_20148_()));
        assertEquals(List.of(EMPTY_HEART), host.render());

        host = host.restart();
        player = host.join("Player", 0, 64, 0);
        host.op(player);
        assertEquals(10, ClientHardcoreState.getDeaths());
        host.command(player, "/hardcore disable Player");
        assertEquals(List.of(), host.render());
    }
}
