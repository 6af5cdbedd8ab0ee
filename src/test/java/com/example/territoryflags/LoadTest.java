/*
 * Starts a Host and checks that the mod's registries, creative tab, entity attributes, network
 * channel and commands are all in place.
 */
package com.example.territoryflags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.territoryflags.registry.ModBlockEntities;
import com.example.territoryflags.registry.ModBlocks;
import com.example.territoryflags.registry.ModCreativeTabs;
import com.example.territoryflags.registry.ModEntities;
import com.example.territoryflags.registry.ModItems;
import com.example.territoryflags.registry.ModMenus;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Host;

class LoadTest {
    @Test
    void theModLoadsItsRegistriesSubscribersAndCommands() throws IllegalAccessException {
        Host host = Host.start();
        int filled = 0;
        for (Class<?> registry : List.of(ModBlocks.class, ModItems.class, ModEntities.class, ModBlockEntities.class, ModMenus.class, ModCreativeTabs.class)) {
            // getFields yields only public fields, and get(null) reads static ones; any field that
            // is not a RegistryObject is skipped by the pattern match.
            for (Field field : registry.getFields()) {
                if (field.get(null) instanceof RegistryObject<?> object) {
                    // The registry id is the failure message, so a missing entry is named in the
                    // report.
                    assertTrue(object.isPresent(), object.getId().toString());
                    filled++;
                }
            }
        }
        // The expected count adds up the RegistryObject fields of each class in list order: 3
        // blocks, 9 items, 4 entities, 2 block entities, 4 menus and 1 creative tab, 23 in all.
        assertEquals(3 + 9 + 4 + 2 + 4 + 1, filled);
        assertEquals(8, ModCreativeTabs.TERRITORY_FLAGS.get().getDisplayItems().size());
        assertEquals("Territory Flags", ModCreativeTabs.TERRITORY_FLAGS.get().getDisplayName().getString());
        assertEquals(7.0D, DefaultAttributes.getSupplier(ModEntities.RED_MINION.get()).getValue(Attributes.f_22281_));
        assertEquals(20.0D, DefaultAttributes.getSupplier(ModEntities.BLUE_MINION.get()).getValue(Attributes.f_22276_));
        // The main channel of the territoryflags namespace must carry exactly two message types.
        assertEquals(2, NetworkRegistry.CHANNELS.get(new ResourceLocation("territoryflags", "main")).messageCount());

        ServerPlayer player = host.join("Player", 0, 64, 0);
        host.op(player);
        // Running /group right after start shows that the commands were registered too.
        assertEquals(1, host.command(player, "/group set Player blue"));
        assertEquals(List.of("Player assigned to BLUE group"), host.messages(player));
    }
}
