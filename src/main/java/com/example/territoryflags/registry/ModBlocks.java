/*
 * Declares the mod's three blocks, two team flags and a time bomb, in a deferred register that
 * creates them once register hands it to the mod event bus. Each is built inside a supplier, so
 * nothing is constructed at class load.
 */
package com.example.territoryflags.registry;

import com.example.territoryflags.block.TerritoryFlagBlock;
import com.example.territoryflags.block.TimeBombBlock;
import com.example.territoryflags.group.TerritoryGroup;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "territoryflags");

    /**
     * The red flag differs from the blue one only in the TerritoryGroup passed, so a property
     * change meant for flags has to be made to both chains.
     */
    public static final RegistryObject<Block> TERRITORY_FLAG =
            BLOCKS.register("territory_flag", () -> new TerritoryFlagBlock(
                    TerritoryGroup.RED,
                    BlockBehaviour.Properties.m_284310_()
                            .m_60913_(-1.0F, 3600000.0F)
                            .m_60918_(SoundType.f_56736_)
                            .m_60955_()
            ));

    public static final RegistryObject<Block> BLUE_TERRITORY_FLAG =
            BLOCKS.register("blue_territory_flag", () -> new TerritoryFlagBlock(
                    TerritoryGroup.BLUE,
                    BlockBehaviour.Properties.m_284310_()
                            .m_60913_(-1.0F, 3600000.0F)
                            .m_60918_(SoundType.f_56736_)
                            .m_60955_()
            ));

    /**
     * TimeBombBlock takes no group, unlike the flags, and its property chain uses its own values.
     */
    public static final RegistryObject<Block> TIME_BOMB =
            BLOCKS.register("time_bomb", () -> new TimeBombBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60913_(2.0F, 6.0F)
                            .m_60918_(SoundType.f_56743_)
                            .m_60955_()
            ));

    private ModBlocks() {
    }

    /**
     * Must be called with the mod event bus, or the get() calls in ModBlockEntities and ModItems
     * find no block.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
