/*
 * Supplies attributes for both minion types on the mod event bus. Both use the set from
 * RedMinionEntity.createAttributes, so changing those values affects red and blue minions alike.
 */
package com.example.territoryflags.entity;

import com.example.territoryflags.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "territoryflags", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityEvents {

    private ModEntityEvents() {
    }

    @SubscribeEvent
    public static void onCreateAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.RED_MINION.get(), RedMinionEntity.createAttributes().m_22265_());
        event.put(ModEntities.BLUE_MINION.get(), RedMinionEntity.createAttributes().m_22265_());
    }
}
