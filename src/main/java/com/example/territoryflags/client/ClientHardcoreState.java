/*
 * Holds the death count and hardcore flag that the HUD heart reads; every stored count is clamped
 * to 0 through HardcoreData.MAX_DEATHS, and reset clears both.
 */
package com.example.territoryflags.client;

import com.example.territoryflags.hardcore.HardcoreData;

public final class ClientHardcoreState {

    private static int deaths;
    private static boolean enabled;

    private ClientHardcoreState() {}

    public static int getDeaths() {
        return deaths;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setDeaths(int value) {
        deaths = Math.min(HardcoreData.MAX_DEATHS, Math.max(0, value));
    }

    /**
     * Stores the flag first, then the clamped count.
     */
    public static void set(int value, boolean hardcore) {
        enabled = hardcore;
        setDeaths(value);
    }

    public static void reset() {
        deaths = 0;
        enabled = false;
    }
}
