/*
 * Sets up the mod when Forge constructs it. The constructor hands the mod event bus to each
 * registry holder and sets up networking. It then subscribes handlers on the global Forge event
 * bus: five add chat commands, and the rest react to player logins, respawns, deaths, ticks and
 * dimension changes. All setup happens once, in the constructor, and the class holds no state
 * besides the mod id.
 */
package com.example.territoryflags;

import com.example.territoryflags.barrier.TerritoryBarrierEvents;
import com.example.territoryflags.coin.CoinCommands;
import com.example.territoryflags.coin.CoinEvents;
import com.example.territoryflags.command.MinionCommands;
import com.example.territoryflags.command.ShopCommands;
import com.example.territoryflags.command.TerritoryGroupCommands;
import com.example.territoryflags.hardcore.HardcoreCommands;
import com.example.territoryflags.hardcore.HardcoreDeathEvents;
import com.example.territoryflags.network.ModNetwork;
import com.example.territoryflags.registry.ModBlockEntities;
import com.example.territoryflags.registry.ModBlocks;
import com.example.territoryflags.registry.ModCreativeTabs;
import com.example.territoryflags.registry.ModEntities;
import com.example.territoryflags.registry.ModItems;
import com.example.territoryflags.registry.ModMenus;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(TerritoryFlagsMod.MOD_ID)
public class TerritoryFlagsMod {
    public static final String MOD_ID = "territoryflags";

    public TerritoryFlagsMod() {
        // The mod-specific bus carries registration events, unlike MinecraftForge.EVENT_BUS below,
        // which carries gameplay events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each registry holder attaches its entries to the mod bus so they are registered when
        // Forge fires the registration events.
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModNetwork.register();

        // Forge subscribes each method reference by its parameter's event type, so each handler
        // receives only that event.
        MinecraftForge.EVENT_BUS.addListener(TerritoryGroupCommands::registerCommands);
        MinecraftForge.EVENT_BUS.addListener(MinionCommands::registerCommands);
        MinecraftForge.EVENT_BUS.addListener(ShopCommands::registerCommands);
        MinecraftForge.EVENT_BUS.addListener(CoinCommands::registerCommands);
        MinecraftForge.EVENT_BUS.addListener(HardcoreCommands::registerCommands);
        MinecraftForge.EVENT_BUS.addListener(CoinEvents::onPlayerLogin);
        MinecraftForge.EVENT_BUS.addListener(CoinEvents::onPlayerRespawn);
        // The barrier handlers track movement each tick, and the two after it reset that tracking
        // on respawn or dimension change.
        MinecraftForge.EVENT_BUS.addListener(TerritoryBarrierEvents::onPlayerTick);
        MinecraftForge.EVENT_BUS.addListener(TerritoryBarrierEvents::onPlayerRespawn);
        MinecraftForge.EVENT_BUS.addListener(TerritoryBarrierEvents::onPlayerChangedDimension);
        MinecraftForge.EVENT_BUS.addListener(HardcoreDeathEvents::onPlayerDeath);
        MinecraftForge.EVENT_BUS.addListener(HardcoreDeathEvents::onPlayerLogin);
        MinecraftForge.EVENT_BUS.addListener(HardcoreDeathEvents::onPlayerRespawn);

    }
}
