/*
 * Declares the block entity types for the flag and time bomb blocks in a deferred register that is
 * filled once register is called with the mod event bus.
 */
package com.example.territoryflags.registry;

import com.example.territoryflags.block.entity.TerritoryFlagBlockEntity;
import com.example.territoryflags.block.entity.TimeBombBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "territoryflags");

    /**
     * One type serves both the red and blue flag blocks, so a new flag block must be added to this
     * array or it cannot host a TerritoryFlagBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<TerritoryFlagBlockEntity>> TERRITORY_FLAG =
            BLOCK_ENTITIES.register("territory_flag", () ->
                    BlockEntityType.Builder.m_155273_(
                            TerritoryFlagBlockEntity::new,
                            new Block[]{ModBlocks.TERRITORY_FLAG.get(), ModBlocks.BLUE_TERRITORY_FLAG.get()}
                    ).m_58966_(null));

    /**
     * ModBlocks.TIME_BOMB.get() runs only when this supplier does, at block entity registration,
     * so ModBlocks must also be registered on the same bus.
     */
    public static final RegistryObject<BlockEntityType<TimeBombBlockEntity>> TIME_BOMB =
            BLOCK_ENTITIES.register("time_bomb", () ->
                    BlockEntityType.Builder.m_155273_(
                            TimeBombBlockEntity::new,
                            new Block[]{ModBlocks.TIME_BOMB.get()}
                    ).m_58966_(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
