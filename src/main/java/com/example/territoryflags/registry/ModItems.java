/*
 * Declares the mod's items in a deferred register: block items for the three blocks, the turret
 * item, three plain items and two minion spawn eggs. All are built in suppliers and created once
 * register hands the register to the mod event bus.
 */
package com.example.territoryflags.registry;

import com.example.territoryflags.item.WarTurretItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "territoryflags");

    /**
     * Each BlockItem calls get() on its block inside the supplier, so ModBlocks must be registered
     * on the same bus; Forge registers blocks before items.
     */
    public static final RegistryObject<Item> TERRITORY_FLAG =
            ITEMS.register("territory_flag", () ->
                    new BlockItem(ModBlocks.TERRITORY_FLAG.get(), new Item.Properties()));

    public static final RegistryObject<Item> BLUE_TERRITORY_FLAG =
            ITEMS.register("blue_territory_flag", () ->
                    new BlockItem(ModBlocks.BLUE_TERRITORY_FLAG.get(), new Item.Properties()));

    public static final RegistryObject<Item> TIME_BOMB =
            ITEMS.register("time_bomb", () ->
                    new BlockItem(ModBlocks.TIME_BOMB.get(), new Item.Properties()));

    public static final RegistryObject<Item> WAR_TURRET =
            ITEMS.register("war_turret", () ->
                    new WarTurretItem(new Item.Properties()));

    /**
     * These three are plain Items with default properties and no behaviour of their own.
     */
    public static final RegistryObject<Item> WAR_TURRET_BULLET =
            ITEMS.register("war_turret_bullet", () ->
                    new Item(new Item.Properties()));

    public static final RegistryObject<Item> STANDARD_ROUNDS =
            ITEMS.register("standard_rounds", () ->
                    new Item(new Item.Properties()));

    public static final RegistryObject<Item> INCENDIARY =
            ITEMS.register("incendiary", () ->
                    new Item(new Item.Properties()));

    /**
     * The egg takes the RegistryObject itself rather than get(), because entity types register
     * after items and the spawn egg resolves the type later.
     */
    public static final RegistryObject<Item> RED_MINION_SPAWN_EGG =
            ITEMS.register("red_minion_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.RED_MINION, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));

    public static final RegistryObject<Item> BLUE_MINION_SPAWN_EGG =
            ITEMS.register("blue_minion_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.BLUE_MINION, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));

    private ModItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
