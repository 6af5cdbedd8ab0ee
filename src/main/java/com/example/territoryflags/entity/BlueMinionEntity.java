/*
 * Reuses every red minion behaviour and changes only the target group. Targeting and attacks both
 * go through getTargetGroup, so it hunts only RED players.
 */
package com.example.territoryflags.entity;

import com.example.territoryflags.group.TerritoryGroup;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class BlueMinionEntity extends RedMinionEntity {

    public BlueMinionEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected TerritoryGroup getTargetGroup() {
        return TerritoryGroup.RED;
    }
}
