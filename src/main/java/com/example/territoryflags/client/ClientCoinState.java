/*
 * Holds the coin count and economy flag that the HUD reads, clamping every stored count to the
 * range 0 to CoinData.MAX_COINS; reset clears both on logout.
 */
package com.example.territoryflags.client;

import com.example.territoryflags.coin.CoinData;

public final class ClientCoinState {

    private static int coins;
    private static boolean enabled;

    private ClientCoinState() {}

    public static int getCoins() {
        return coins;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Clamps out-of-range input, so -5 is stored as 0.
     */
    public static void setCoins(int value) {
        coins = Math.min(CoinData.MAX_COINS, Math.max(0, value));
    }

    public static void set(int value, boolean economy) {
        enabled = economy;
        setCoins(value);
    }

    public static void reset() {
        coins = 0;
        enabled = false;
    }
}
