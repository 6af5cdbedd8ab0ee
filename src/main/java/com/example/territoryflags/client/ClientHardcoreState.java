package com.example.territoryflags.client;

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
        deaths = Math.min(10, Math.max(0, value));
    }

    public static void set(int value, boolean hardcore) {
        enabled = hardcore;
        setDeaths(value);
    }

    public static void reset() {
        deaths = 0;
        enabled = false;
    }
}
