/*
 * Two groups, RED and BLUE, each with a string id that byId turns back into its constant.
 */
package com.example.territoryflags.group;

import java.util.Arrays;
import java.util.Optional;

public enum TerritoryGroup {
    RED("red"),
    BLUE("blue");

    private final String id;

    TerritoryGroup(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The match is exact and case-sensitive, so a null or unknown id gives an empty Optional.
     */
    public static Optional<TerritoryGroup> byId(String id) {
        return Arrays.stream(values())
                .filter(group -> group.id.equals(id))
                .findFirst();
    }
}
