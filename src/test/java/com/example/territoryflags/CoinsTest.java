/*
 * Drives a started Host through joins, operator grants and commands, then compares the chat lines
 * each player received and the draw calls the client HUD produced. The first test covers the
 * 1000-coin cap, the bounds and permission on /coins add, and how /economy enable and disable show
 * or hide the balance, including after a restart and a respawn. The second checks that logging out
 * clears the coin and hardcore values the client holds.
 */
package com.example.territoryflags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.territoryflags.client.ClientCoinState;
import com.example.territoryflags.client.ClientHardcoreState;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Host;

class CoinsTest {
    /**
     * The icon is a 16 by 16 blit at (309, 220), and the balance text follows 18 to the right at
     * (327, 224).
     */
    private static final List<String> HUD = List.of("blit territoryflags:textures/gui/currency_coin.png 309 220 0 0 16 16", "text 1000 327 224");

    @Test
    void coinsAreCappedAndTheEconomyShowsTheBalanceOnTheClient() {
        Host host = Host.start();
        ServerPlayer alice = host.join("Alice", 0, 64, 0);
        ServerPlayer bob = host.join("Bob", 3, 64, 0);
        host.op(alice);
        host.command(alice, "/coins add Alice 250");
        // 250 plus 900 would be 1150, so the balance stops at the 1000 cap, as the second message
        // shows.
        host.command(alice, "/coins add Alice 900");
        assertEquals(0, host.command(alice, "/coins add Alice 0"));
        // Bob is not an operator, so the command is unknown to him and returns 0.
        assertEquals(0, host.command(bob, "/coins add Bob 5"));
        assertEquals(List.of("Added 250 coins to Alice. Balance: 250/1000", "Added 900 coins to Alice. Balance: 1000/1000",
                "Integer must not be less than 1, found 0"), host.messages(alice));
        assertEquals(List.of("Unknown or incomplete command"), host.messages(bob));
        // Coins alone draw nothing; the HUD appears once the economy is enabled.
        assertEquals(List.of(), host.render());

        host.command(alice, "/economy enable Alice");
        assertEquals("Enabled economy for 1 player(s).", host.messages(alice).get(3));
        assertTrue(ClientCoinState.isEnabled());
        assertEquals(HUD, host.render());
        host.command(alice, "/economy disable @a");
        assertEquals("Disabled economy for 2 player(s).", host.messages(alice).get(4));
        assertEquals(List.of(), host.render());

        host.command(alice, "/economy enable Alice");
        // restart hands back a new Host, so Alice must join again and the old ServerPlayer is no
        // longer used.
        host = host.restart();
        assertFalse(ClientCoinState.isEnabled(), "logging out resets the client");
        alice = host.join("Alice", 0, 64, 0);
        assertEquals(HUD, host.render());
        host.kill(alice);
        // Clearing the client between death and respawn shows that the respawn itself sends the
        // balance again.
        ClientCoinState.reset();
        host.respawn(alice);
        assertEquals(1000, ClientCoinState.getCoins());
    }

    @Test
    void loggingOutResetsTheCoinsAndDeathsTheHudShows() {
        Host host = Host.start();
        ServerPlayer alice = host.join("Alice", 0, 64, 0);
        host.op(alice);
        host.command(alice, "/coins add Alice 7");
        host.command(alice, "/economy enable Alice");
        host.command(alice, "/hardcore enable Alice");
        host.kill(alice);
        assertEquals(List.of(7, true, 1, true), List.of(ClientCoinState.getCoins(), ClientCoinState.isEnabled(),
                ClientHardcoreState.getDeaths(), ClientHardcoreState.isEnabled()));
        host.logout(alice);
        assertEquals(List.of(0, false, 0, false), List.of(ClientCoinState.getCoins(), ClientCoinState.isEnabled(),
                ClientHardcoreState.getDeaths(), ClientHardcoreState.isEnabled()));
    }
}
